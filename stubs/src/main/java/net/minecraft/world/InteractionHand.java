// Stand-in for Minecraft/Forge (not the real game): a plain InteractionHand that lets Havoc run here.
package net.minecraft.world;

import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public enum InteractionHand {
    MAIN_HAND, OFF_HAND;
}
