// Stand-in for Minecraft/Forge (not the real game): a plain RelativeMovement that lets Havoc run here.
package net.minecraft.world.entity;

import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public enum RelativeMovement {
    X, Y, Z, Y_ROT, X_ROT;
}
