// Stand-in for Minecraft/Forge (not the real game): a plain SoundEvent that lets Havoc run here.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

/** A sound, by id. */
public class SoundEvent {
    private final ResourceLocation location;

    public SoundEvent(ResourceLocation location) { this.location = location; }

    /** createVariableRangeEvent(id). */
    public static SoundEvent createVariableRangeEvent(ResourceLocation id) { return new SoundEvent(id); }

    public ResourceLocation m_11660_() { return location; }

    @Override
    public String toString() { return location.toString(); }
}
