// Stand-in for Minecraft/Forge (not the real game): a plain CombatRules that lets Havoc run here.
package net.minecraft.world.damagesource;

/** How armour and protection reduce damage. */
public class CombatRules {
    /** Damage after protection enchantments (each point takes 4%, at most 20 points). */
    public static float m_19269_(float damage, float protection) {
        float p = Math.max(0f, Math.min(protection, 20f));
        return damage * (1.0f - p / 25.0f);
    }

    /** Damage after armour: each effective armour point takes 4%; toughness keeps big hits from piercing it. */
    public static float m_19272_(float damage, float armor, float toughness) {
        float f = 2.0f + toughness / 4.0f;
        float effective = Math.max(armor * 0.2f, Math.min(armor - damage / f, 20.0f));
        return damage * (1.0f - effective / 25.0f);
    }

}
