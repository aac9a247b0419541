// Stand-in for Minecraft/Forge (not the real game): a plain PotionUtils that lets Havoc run here.
package net.minecraft.world.item.alchemy;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.effect.MobEffectInstance;
import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public class PotionUtils {
    public static List<MobEffectInstance> m_43547_(ItemStack a0) { return null; }
    public static ItemStack m_43552_(ItemStack a0, Collection<MobEffectInstance> a1) { return null; }
    public PotionUtils() {}
}
