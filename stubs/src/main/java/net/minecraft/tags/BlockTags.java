// Stand-in for Minecraft/Forge (not the real game): a plain BlockTags that lets Havoc run here.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

/** Block tag keys (their members are bound in Blocks). */
public class BlockTags {
    /** LEAVES. */
    public static final TagKey<Block> f_13035_ = create("leaves");
    /** LOGS. */
    public static final TagKey<Block> f_13106_ = create("logs");
    /** STONE_ORE_REPLACEABLES. */
    public static final TagKey<Block> f_144266_ = create("stone_ore_replaceables");
    /** DEEPSLATE_ORE_REPLACEABLES. */
    public static final TagKey<Block> f_144267_ = create("deepslate_ore_replaceables");
    /** DIRT. */
    public static final TagKey<Block> f_144274_ = create("dirt");
    /** SAPLINGS. */
    public static final TagKey<Block> SAPLINGS = create("saplings");

    /**
     * Public here, while the game's create(String) is private, so calls to it compile only against
     * this stub.
     */
    public static TagKey<Block> create(String path) { return TagKey.create(Registries.BLOCK, new ResourceLocation("minecraft", path)); }

}
