// Stand-in for Minecraft/Forge (not the real game): a plain FoodProperties that lets Havoc run here.
package net.minecraft.world.food;

import net.minecraft.world.effect.MobEffectInstance;
import com.mojang.datafixers.util.Pair;
import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public class FoodProperties {
    public int m_38744_() { return 0; }
    public float m_38745_() { return 0f; }
    public List<Pair<MobEffectInstance, Float>> m_38749_() { return null; }
    public FoodProperties() {}
}
