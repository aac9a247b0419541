// Stand-in for Minecraft/Forge (not the real game): a plain BuiltInRegistries that lets Havoc run here.
package net.minecraft.core.registries;

import net.minecraft.core.DefaultedRegistry;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.material.Fluid;

/**
 * The game's static registries. Fluids, Blocks, Items, EntityType and Enchantments register their
 * constants here (Registry.register) when their classes load; the first query of any registry loads
 * them all, so iterating a registry always sees every constant.
 */
public class BuiltInRegistries {
    /** ENTITY_TYPE. */
    public static final DefaultedRegistry<EntityType<?>> f_256780_ = registry(Registries.ENTITY_TYPE, "pig");
    /** ENCHANTMENT. */
    public static final Registry<Enchantment> f_256876_ = registry(Registries.ENCHANTMENT, null);
    /** BLOCK. */
    public static final DefaultedRegistry<Block> f_256975_ = registry(Registries.BLOCK, "air");
    /** ITEM. */
    public static final DefaultedRegistry<Item> f_257033_ = registry(Registries.ITEM, "air");
    /** FLUID. */
    public static final DefaultedRegistry<Fluid> FLUID = registry(Registries.FLUID, "empty");

    private static <T> MappedRegistry<T> registry(net.minecraft.resources.ResourceKey<? extends Registry<T>> key, String defaultId) {
        return new MappedRegistry<>(key, defaultId == null ? null : new ResourceLocation("minecraft", defaultId))
                .loadedBy(BuiltInRegistries::loadAll);
    }

    /** Loads the classes whose constants fill the registries (run before a registry's first query). */
    private static void loadAll() {
        // Minecraft fills these registries during its bootstrap and then freezes them, after which
        // registering fails. Here they stay open, and the fill happens on the first query of any
        // registry.
        for (String name : new String[] {
                "net.minecraft.world.level.material.Fluids",
                "net.minecraft.world.level.block.Blocks",
                "net.minecraft.world.item.Items",
                "net.minecraft.world.entity.EntityType",
                "net.minecraft.world.item.enchantment.Enchantments"}) {
            try {
                Class.forName(name, true, BuiltInRegistries.class.getClassLoader());
            } catch (ClassNotFoundException e) {
                // A class not in this stand-in registers nothing.
            }
        }
    }

}
