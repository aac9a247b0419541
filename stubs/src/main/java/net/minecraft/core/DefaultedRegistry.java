// Stand-in for Minecraft/Forge (not the real game): a plain DefaultedRegistry that lets Havoc run here.
package net.minecraft.core;

import net.minecraft.resources.ResourceLocation;

/** A registry with a default entry (used for unknown values and ids). */
public interface DefaultedRegistry<T> extends Registry<T> {
    /** The default entry's id. */
    ResourceLocation getDefaultKey();
}
