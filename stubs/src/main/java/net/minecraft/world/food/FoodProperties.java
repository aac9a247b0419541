// Stand-in for Minecraft/Forge (not the real game): a plain FoodProperties that lets Havoc run here.
package net.minecraft.world.food;

import com.mojang.datafixers.util.Pair;
import net.minecraft.world.effect.MobEffectInstance;
import java.util.*;

/** What eating an item gives: nutrition, saturation, and effects with their chances. */
public class FoodProperties {
    private final int nutrition;
    private final float saturationModifier;
    private final boolean canAlwaysEat;
    private final List<Pair<MobEffectInstance, Float>> effects;

    public FoodProperties(int nutrition, float saturationModifier, boolean canAlwaysEat, List<Pair<MobEffectInstance, Float>> effects) {
        this.nutrition = nutrition;
        this.saturationModifier = saturationModifier;
        this.canAlwaysEat = canAlwaysEat;
        this.effects = List.copyOf(effects);
    }

    public FoodProperties(int nutrition, float saturationModifier) { this(nutrition, saturationModifier, false, List.of()); }

    public int m_38744_() { return nutrition; }
    public float m_38745_() { return saturationModifier; }
    public boolean canAlwaysEat() { return canAlwaysEat; }
    public List<Pair<MobEffectInstance, Float>> m_38749_() { return effects; }
}
