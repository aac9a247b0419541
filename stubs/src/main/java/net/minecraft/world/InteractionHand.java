// Stand-in for Minecraft/Forge (not the real game): a plain InteractionHand that lets Havoc run here.
package net.minecraft.world;

/** Which hand. */
public enum InteractionHand {
    MAIN_HAND, OFF_HAND;
}
