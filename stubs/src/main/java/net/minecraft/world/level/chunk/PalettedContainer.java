// Stand-in for Minecraft/Forge (not the real game): a plain PalettedContainer that lets Havoc run here.
package net.minecraft.world.level.chunk;

import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

/** The distinct values (palette) of a section. */
public class PalettedContainer<T> {
    private final List<T> palette;

    /**
     * Holds only the distinct values, with no per-position storage as Minecraft's container has.
     */
    public PalettedContainer(Set<T> palette) { this.palette = List.copyOf(palette); }

    /** maybeHas(predicate): some palette value passes. */
    public boolean m_63109_(Predicate<T> a0) {
        for (T t : palette) if (a0.test(t)) return true;
        return false;
    }

    /** The palette. */
    public List<T> palette() { return palette; }
}
