// Stand-in for Minecraft/Forge (not the real game): a plain Attributes that lets Havoc run here.
package net.minecraft.world.entity.ai.attributes;

/** The attribute kinds. Defaults are a player's base values. */
public class Attributes {
    /**
     * Speed and damage default differently in Minecraft (0.7 and 2.0).
     */
    public static final Attribute MAX_HEALTH = new Attribute("generic.max_health", 20.0);
    public static final Attribute ARMOR = new Attribute("generic.armor", 0.0);
    /** Movement speed. */
    public static Attribute f_22279_ = new Attribute("generic.movement_speed", 0.1);
    /** Attack damage. */
    public static Attribute f_22281_ = new Attribute("generic.attack_damage", 1.0);
    /** Attack speed (attacks per second at full strength). */
    public static Attribute f_22283_ = new Attribute("generic.attack_speed", 4.0);
    /** Armor toughness. */
    public static Attribute f_22285_ = new Attribute("generic.armor_toughness", 0.0);
}
