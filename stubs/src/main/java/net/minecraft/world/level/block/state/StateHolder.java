// Stand-in for Minecraft/Forge (not the real game): a plain StateHolder that lets Havoc run here.
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.block.state.properties.Property;
import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public abstract class StateHolder<O, S> {
    public boolean m_61138_(Property<?> a0) { return false; }
    public <T extends Comparable<T>> T m_61143_(Property<T> a0) { return null; }
    public StateHolder() {}
}
