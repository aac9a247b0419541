// Stand-in for Minecraft/Forge (not the real game): a plain ForgeRegistries that lets Havoc run here.
package net.minecraftforge.registries;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.effect.MobEffect;
import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public class ForgeRegistries {
    public static IForgeRegistry<Block> BLOCKS;
    public static IForgeRegistry<Item> ITEMS;
    public static IForgeRegistry<Enchantment> ENCHANTMENTS;
    public static IForgeRegistry<EntityType<?>> ENTITY_TYPES;
    public static IForgeRegistry<MobEffect> MOB_EFFECTS;
    public ForgeRegistries() {}
}
