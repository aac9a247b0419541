// Stand-in for Minecraft/Forge (not the real game): a plain OwnableEntity that lets Havoc run here.
package net.minecraft.world.entity;

import java.util.UUID;

/** An entity a player can own (tamed animals). */
public interface OwnableEntity {
    /** The owner's id, or null when it has none. */
    UUID m_21805_();
}
