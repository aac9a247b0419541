// Stand-in for Minecraft/Forge (not the real game): a plain ItemTags that lets Havoc run here.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

/** Item tag keys (SAPLINGS holds every registered item whose id ends in "_sapling"). */
public class ItemTags {
    /** SAPLINGS. */
    public static final TagKey<Item> f_13180_ = TagKey.create(Registries.ITEM, new ResourceLocation("minecraft", "saplings"));
}
