// Stand-in for Minecraft/Forge (not the real game): a plain MobEffects that lets Havoc run here.
package net.minecraft.world.effect;

import java.util.*;

/** The status effect kinds. */
public class MobEffects {
    /** Every effect, in order. */
    public static final List<MobEffect> ALL = new ArrayList<>();

    /** Slow falling. */
    public static MobEffect f_19591_ = make("slow_falling", "Slow Falling", MobEffectCategory.BENEFICIAL);
    /** Dolphin's grace. */
    public static MobEffect f_19593_ = make("dolphins_grace", "Dolphin's Grace", MobEffectCategory.BENEFICIAL);
    /** Speed. */
    public static MobEffect f_19596_ = make("speed", "Speed", MobEffectCategory.BENEFICIAL);
    /** Slowness. */
    public static MobEffect f_19597_ = make("slowness", "Slowness", MobEffectCategory.HARMFUL);
    /** Instant health. */
    public static MobEffect f_19601_ = make("instant_health", "Instant Health", MobEffectCategory.BENEFICIAL);
    /** Regeneration. */
    public static MobEffect f_19605_ = make("regeneration", "Regeneration", MobEffectCategory.BENEFICIAL);
    /** Resistance. */
    public static MobEffect f_19606_ = make("resistance", "Resistance", MobEffectCategory.BENEFICIAL);
    /** Blindness. */
    public static MobEffect f_19610_ = make("blindness", "Blindness", MobEffectCategory.HARMFUL);
    /** Night vision. */
    public static MobEffect f_19611_ = make("night_vision", "Night Vision", MobEffectCategory.BENEFICIAL);
    /** Levitation. */
    public static MobEffect f_19620_ = make("levitation", "Levitation", MobEffectCategory.HARMFUL);
    /** Darkness. */
    public static MobEffect f_216964_ = make("darkness", "Darkness", MobEffectCategory.HARMFUL);
    public static final MobEffect HUNGER = make("hunger", "Hunger", MobEffectCategory.HARMFUL);
    public static final MobEffect ABSORPTION = make("absorption", "Absorption", MobEffectCategory.BENEFICIAL);
    public static final MobEffect FIRE_RESISTANCE = make("fire_resistance", "Fire Resistance", MobEffectCategory.BENEFICIAL);

    /**
     * Adds to a plain list, not the game's effect registry, and ids are bare strings.
     */
    private static MobEffect make(String id, String name, MobEffectCategory category) {
        MobEffect e = new MobEffect(id, name, category);
        ALL.add(e);
        return e;
    }

}
