// Stand-in for Minecraft/Forge (not the real game): a plain InteractionResult that lets Havoc run here.
package net.minecraft.world;

/** The outcome of using or interacting. */
public enum InteractionResult {
    SUCCESS, CONSUME, CONSUME_PARTIAL, PASS, FAIL;
    /** Whether something happened (the use is not passed on). */
    public boolean m_19077_() { return this == SUCCESS || this == CONSUME || this == CONSUME_PARTIAL; }
    /** Whether the arm swings. */
    public boolean m_19080_() { return this == SUCCESS; }
}
