// Stand-in for Minecraft/Forge (not the real game): a plain Difficulty that lets Havoc run here.
package net.minecraft.world;

import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public enum Difficulty {
    PEACEFUL, EASY, HARD, NORMAL;
}
