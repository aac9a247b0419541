// Stand-in for Minecraft/Forge (not the real game): a plain ChestType that lets Havoc run here.
package net.minecraft.world.level.block.state.properties;

import net.minecraft.util.StringRepresentable;
import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public enum ChestType implements StringRepresentable {
    LEFT, RIGHT, SINGLE;
}
