// Stand-in for Minecraft/Forge (not the real game): a plain MobType that lets Havoc run here.
package net.minecraft.world.entity;

/** A creature category, compared by identity. */
public class MobType {
    /** No particular category. */
    public static MobType f_21640_ = new MobType();
    /**
     * Lacks Minecraft's ILLAGER and WATER categories.
     */
    public static final MobType UNDEAD = new MobType();
    public static final MobType ARTHROPOD = new MobType();
}
