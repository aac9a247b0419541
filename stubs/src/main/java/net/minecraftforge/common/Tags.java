// Stand-in for Minecraft/Forge (not the real game): a plain Tags that lets Havoc run here.
package net.minecraftforge.common;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;

/** Forge's common tags. */
public class Tags {
    public static class Blocks {
        /**
         * Not final here, unlike Forge's.
         */
        public static TagKey<Block> ORES = TagKey.create(Registries.BLOCK, new ResourceLocation("forge", "ores"));
    }
}
