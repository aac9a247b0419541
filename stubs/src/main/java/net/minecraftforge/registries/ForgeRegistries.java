// Stand-in for Minecraft/Forge (not the real game): a plain ForgeRegistries that lets Havoc run here.
package net.minecraftforge.registries;

import net.minecraft.core.MappedRegistry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffects;

/** Forge's registries, over the game's: blocks, items, enchantments, entity types, mob effects. */
public class ForgeRegistries {
    /**
     * These fields are not final here, unlike Forge's, so any code can reassign them.
     */
    public static IForgeRegistry<Block> BLOCKS = new ForgeRegistry<>(BuiltInRegistries.f_256975_);
    public static IForgeRegistry<Item> ITEMS = new ForgeRegistry<>(BuiltInRegistries.f_257033_);
    public static IForgeRegistry<Enchantment> ENCHANTMENTS = new ForgeRegistry<>(BuiltInRegistries.f_256876_);
    public static IForgeRegistry<EntityType<?>> ENTITY_TYPES = new ForgeRegistry<>(BuiltInRegistries.f_256780_);
    /**
     * Forge wraps the game's own mob effect registry, while this stub builds a separate one from
     * MobEffects.ALL.
     */
    public static IForgeRegistry<MobEffect> MOB_EFFECTS = new ForgeRegistry<>(mobEffects());

    private static MappedRegistry<MobEffect> mobEffects() {
        MappedRegistry<MobEffect> r = new MappedRegistry<>(ResourceKey.createRegistryKey(new ResourceLocation("minecraft", "mob_effect")));
        for (MobEffect e : MobEffects.ALL) r.register(new ResourceLocation("minecraft", e.getId()), e);
        return r;
    }
}
