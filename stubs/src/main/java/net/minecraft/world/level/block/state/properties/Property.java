// Stand-in for Minecraft/Forge (not the real game): a plain Property that lets Havoc run here.
package net.minecraft.world.level.block.state.properties;

import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public abstract class Property<T extends Comparable<T>> {
    public Property() {}
}
