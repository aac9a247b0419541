// Stand-in for Minecraft/Forge (not the real game): a plain GameType that lets Havoc run here.
package net.minecraft.world.level;

/** Game modes. */
public enum GameType {
    SURVIVAL, CREATIVE, ADVENTURE, SPECTATOR;

    /** getName(). */
    public String getName() { return name().toLowerCase(java.util.Locale.ROOT); }

    /** isCreative(). */
    public boolean isCreative() { return this == CREATIVE; }

    /** isSurvival(). */
    public boolean isSurvival() { return this == SURVIVAL || this == ADVENTURE; }
}
