// Stand-in for Minecraft/Forge (not the real game): a plain ItemDisplayContext that lets Havoc run here.
package net.minecraft.world.item;

import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public enum ItemDisplayContext {
    /**
     * The order differs from the game's enum, which starts with NONE.
     */
    GUI, NONE, THIRD_PERSON_LEFT_HAND, THIRD_PERSON_RIGHT_HAND, FIRST_PERSON_LEFT_HAND, FIRST_PERSON_RIGHT_HAND, HEAD, GROUND, FIXED;
}
