// Stand-in for Minecraft/Forge (not the real game): a plain Blocks that lets Havoc run here.
package net.minecraft.world.level.block;

import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.entity.BarrelBlockEntity;
import net.minecraft.world.level.block.entity.EnderChestBlockEntity;
import net.minecraft.world.level.block.entity.ShulkerBoxBlockEntity;
import net.minecraft.world.level.block.entity.SignBlockEntity;
import net.minecraft.world.level.material.Fluids;

/**
 * The block constants, each a Block with plain data, registered in BuiltInRegistries.BLOCK under
 * its id. The SRG-named constants are the ones Havoc names; the plainly named ones (STONE, DIRT,
 * ...) are extra blocks the stand-in offers for building worlds.
 */
public class Blocks {
    // --- air and fluids ---
    /** air. */
    public static final Block f_50016_ = reg("air", new Block(p().air()));
    /** void_air. */
    public static final Block f_50626_ = reg("void_air", new Block(p().air()));
    /** cave_air. */
    public static final Block f_50627_ = reg("cave_air", new Block(p().air()));
    /** water. */
    public static final Block f_49990_ = reg("water", new LiquidBlock(Fluids.WATER, p().noCollission().strength(100.0F).replaceable()));
    /** lava. */
    public static final Block f_49991_ = reg("lava", new LiquidBlock(Fluids.LAVA, p().noCollission().strength(100.0F).replaceable().lightLevel(15)));

    // --- plain terrain (extra) ---
    /** stone. */
    public static final Block f_50069_ = reg("stone", new Block(p().strength(1.5F).requiresCorrectToolForDrops()));
    public static final Block STONE = f_50069_;
    public static final Block GRANITE = reg("granite", new Block(p().strength(1.5F).requiresCorrectToolForDrops()));
    public static final Block DIORITE = reg("diorite", new Block(p().strength(1.5F).requiresCorrectToolForDrops()));
    public static final Block ANDESITE = reg("andesite", new Block(p().strength(1.5F).requiresCorrectToolForDrops()));
    public static final Block DEEPSLATE = reg("deepslate", new Block(p().strength(3.0F).requiresCorrectToolForDrops()));
    public static final Block TUFF = reg("tuff", new Block(p().strength(1.5F).requiresCorrectToolForDrops()));
    /**
     * GRASS_BLOCK is a plain Block in this stub, whereas the game builds it as a GrassBlock
     * subclass with its own snowy state and spreading behaviour.
     */
    public static final Block GRASS_BLOCK = reg("grass_block", new Block(p().strength(0.6F)));
    public static final Block DIRT = reg("dirt", new Block(p().strength(0.5F)));
    public static final Block COARSE_DIRT = reg("coarse_dirt", new Block(p().strength(0.5F)));
    public static final Block PODZOL = reg("podzol", new Block(p().strength(0.5F)));
    public static final Block ROOTED_DIRT = reg("rooted_dirt", new Block(p().strength(0.5F)));
    public static final Block MYCELIUM = reg("mycelium", new Block(p().strength(0.6F)));
    public static final Block OAK_LOG = reg("oak_log", new Block(p().strength(2.0F)));
    public static final Block SPRUCE_LOG = reg("spruce_log", new Block(p().strength(2.0F)));
    public static final Block BIRCH_LOG = reg("birch_log", new Block(p().strength(2.0F)));
    public static final Block OAK_WOOD = reg("oak_wood", new Block(p().strength(2.0F)));
    public static final Block OAK_LEAVES = reg("oak_leaves", new LeavesBlock(p().strength(0.2F).noOcclusion().noSpawn()));
    public static final Block SPRUCE_LEAVES = reg("spruce_leaves", new LeavesBlock(p().strength(0.2F).noOcclusion().noSpawn()));
    public static final Block BIRCH_LEAVES = reg("birch_leaves", new LeavesBlock(p().strength(0.2F).noOcclusion().noSpawn()));
    /**
     * Saplings are plain Blocks here, whereas the game uses SaplingBlock, which carries a stage
     * property and can grow into a tree.
     */
    public static final Block OAK_SAPLING = reg("oak_sapling", new Block(p().noCollission().instabreak().box(2, 0, 2, 14, 12, 14).noCollission()));
    public static final Block BIRCH_SAPLING = reg("birch_sapling", new Block(p().noCollission().instabreak().box(2, 0, 2, 14, 12, 14).noCollission()));
    public static final Block WHEAT = reg("wheat", new CropBlock(p().noCollission().instabreak().box(0, 0, 0, 16, 8, 16).noCollission()));
    public static final Block FARMLAND = reg("farmland", new FarmBlock(p().strength(0.6F).box(0, 0, 0, 16, 15, 16)));
    public static final Block COAL_ORE = reg("coal_ore", new Block(p().strength(3.0F).requiresCorrectToolForDrops()));
    public static final Block IRON_ORE = reg("iron_ore", new Block(p().strength(3.0F).requiresCorrectToolForDrops()));
    public static final Block GOLD_ORE = reg("gold_ore", new Block(p().strength(3.0F).requiresCorrectToolForDrops()));
    public static final Block REDSTONE_ORE = reg("redstone_ore", new Block(p().strength(3.0F).requiresCorrectToolForDrops()));
    public static final Block NETHER_QUARTZ_ORE = reg("nether_quartz_ore", new Block(p().strength(3.0F).requiresCorrectToolForDrops()));
    public static final Block ANCIENT_DEBRIS = reg("ancient_debris", new Block(p().strength(30.0F).requiresCorrectToolForDrops()));
    public static final Block WHITE_CONCRETE = reg("white_concrete", new Block(p().strength(1.8F).requiresCorrectToolForDrops()));
    public static final Block WHITE_WOOL = reg("white_wool", new Block(p().strength(0.8F)));
    /**
     * The shulker box is a generic ContainerBlock here, so it has no facing property, unlike the
     * game's ShulkerBoxBlock.
     */
    public static final Block SHULKER_BOX = reg("shulker_box", new ContainerBlock(p().strength(2.0F).noOcclusion().menu(), ShulkerBoxBlockEntity::new));
    /**
     * The sign is a generic ContainerBlock here with no rotation or waterlogged property, unlike
     * the game's StandingSignBlock, which also takes a wood type.
     */
    public static final Block OAK_SIGN = reg("oak_sign", new ContainerBlock(p().noCollission().strength(1.0F).box(4, 0, 4, 12, 16, 12).noCollission(), SignBlockEntity::new));
    public static final Block WHITE_BED = reg("white_bed", new BedBlock(p().strength(0.2F).box(0, 0, 0, 16, 9, 16)));
    public static final Block TNT = reg("tnt", new TntBlock(p().instabreak()));
    public static final Block GLOWSTONE = reg("glowstone", new Block(p().strength(0.3F).lightLevel(15)));

    // --- ores and stone replacements (OreSim) ---
    /** diamond_ore. */
    public static final Block f_50089_ = reg("diamond_ore", new Block(p().strength(3.0F).requiresCorrectToolForDrops()));
    /** deepslate_diamond_ore. */
    public static final Block f_152474_ = reg("deepslate_diamond_ore", new Block(p().strength(4.5F).requiresCorrectToolForDrops()));
    /** lapis_ore. */
    public static final Block f_50059_ = reg("lapis_ore", new Block(p().strength(3.0F).requiresCorrectToolForDrops()));
    /** deepslate_lapis_ore. */
    public static final Block f_152472_ = reg("deepslate_lapis_ore", new Block(p().strength(4.5F).requiresCorrectToolForDrops()));
    /** copper_ore. */
    public static final Block f_152505_ = reg("copper_ore", new Block(p().strength(3.0F).requiresCorrectToolForDrops()));
    /** deepslate_copper_ore. */
    public static final Block f_152506_ = reg("deepslate_copper_ore", new Block(p().strength(4.5F).requiresCorrectToolForDrops()));
    /** emerald_ore. */
    public static final Block f_50264_ = reg("emerald_ore", new Block(p().strength(3.0F).requiresCorrectToolForDrops()));
    /** deepslate_emerald_ore. */
    public static final Block f_152479_ = reg("deepslate_emerald_ore", new Block(p().strength(4.5F).requiresCorrectToolForDrops()));
    /** infested_stone. */
    public static final Block f_50226_ = reg("infested_stone", new Block(p().strength(0.75F)));
    /** infested_deepslate. */
    public static final Block f_152596_ = reg("infested_deepslate", new Block(p().strength(1.5F)));
    /** sculk. */
    public static final Block f_220855_ = reg("sculk", new Block(p().strength(0.2F)));
    /** moss_block. */
    public static final Block f_152544_ = reg("moss_block", new Block(p().strength(0.1F)));
    /** dripstone_block. */
    public static final Block f_152537_ = reg("dripstone_block", new Block(p().strength(1.5F).requiresCorrectToolForDrops()));

    // --- cave plants (OreSim) ---
    /** glow_lichen. */
    public static final Block f_152475_ = reg("glow_lichen", new Block(p().noCollission().strength(0.2F).replaceable().lightLevel(7).box(0, 0, 0, 16, 1, 16).noCollission()));
    /** cave_vines. */
    public static final Block f_152538_ = reg("cave_vines", new CaveVinesBlock(p().noCollission().instabreak().box(1, 0, 1, 15, 16, 15).noCollission()));
    /** cave_vines_plant. */
    public static final Block f_152539_ = reg("cave_vines_plant", new CaveVinesPlantBlock(p().noCollission().instabreak().box(1, 0, 1, 15, 16, 15).noCollission()));
    /** spore_blossom. */
    public static final Block f_152540_ = reg("spore_blossom", new Block(p().noCollission().instabreak().box(2, 13, 2, 14, 16, 14).noCollission()));
    /** big_dripleaf. */
    public static final Block f_152541_ = reg("big_dripleaf", new Block(p().strength(0.1F).box(0, 11, 0, 16, 15, 16)));
    /** big_dripleaf_stem. */
    public static final Block f_152542_ = reg("big_dripleaf_stem", new Block(p().noCollission().strength(0.1F).box(5, 0, 5, 11, 16, 11).noCollission()));
    /** moss_carpet. */
    public static final Block f_152543_ = reg("moss_carpet", new Block(p().strength(0.1F).box(0, 0, 0, 16, 1, 16)));
    /** azalea. */
    public static final Block f_152545_ = reg("azalea", new Block(p().instabreak().box(0, 8, 0, 16, 16, 16)));
    /** flowering_azalea. */
    public static final Block f_152546_ = reg("flowering_azalea", new Block(p().instabreak().box(0, 8, 0, 16, 16, 16)));
    /** small_dripleaf. */
    public static final Block f_152547_ = reg("small_dripleaf", new Block(p().noCollission().instabreak().replaceable().box(2, 0, 2, 14, 13, 14).noCollission()));
    /** hanging_roots. */
    public static final Block f_152548_ = reg("hanging_roots", new Block(p().noCollission().instabreak().replaceable().box(2, 10, 2, 14, 16, 14).noCollission()));
    /** pointed_dripstone. */
    public static final Block f_152588_ = reg("pointed_dripstone", new Block(p().strength(1.5F).box(5, 0, 5, 11, 16, 11)));
    /** sculk_vein. */
    public static final Block f_220856_ = reg("sculk_vein", new Block(p().noCollission().strength(0.2F).replaceable().box(0, 0, 0, 16, 1, 16).noCollission()));

    // --- structure markers (Clues) ---
    /** blue_terracotta (desert temple floor centre). */
    public static final Block f_50298_ = reg("blue_terracotta", new Block(p().strength(1.25F).requiresCorrectToolForDrops()));
    /** orange_terracotta. */
    public static final Block f_50288_ = reg("orange_terracotta", new Block(p().strength(1.25F).requiresCorrectToolForDrops()));
    /** potted_red_mushroom (witch hut). */
    public static final Block f_50245_ = reg("potted_red_mushroom", new FlowerPotBlock(p().instabreak().box(5, 0, 5, 11, 6, 11)));
    /** sticky_piston (jungle temple). */
    public static final Block f_50032_ = reg("sticky_piston", new Block(p().strength(1.5F)));
    /** mossy_cobblestone. */
    public static final Block f_50079_ = reg("mossy_cobblestone", new Block(p().strength(2.0F).requiresCorrectToolForDrops()));
    /** chiseled_stone_bricks. */
    public static final Block f_50225_ = reg("chiseled_stone_bricks", new Block(p().strength(1.5F).requiresCorrectToolForDrops()));

    // --- player-made blocks (BaseFinder) ---
    /** beacon. */
    public static final Block f_50273_ = reg("beacon", new ContainerBlock(p().strength(3.0F).lightLevel(15).noOcclusion().menu(), null));
    /** ender_chest. */
    public static final Block f_50265_ = reg("ender_chest", new ContainerBlock(p().strength(22.5F).requiresCorrectToolForDrops().box(1, 0, 1, 15, 14, 15).lightLevel(7).menu(), EnderChestBlockEntity::new));
    /** enchanting_table. */
    public static final Block f_50201_ = reg("enchanting_table", new ContainerBlock(p().strength(5.0F).requiresCorrectToolForDrops().box(0, 0, 0, 16, 12, 16).lightLevel(7).menu(), null));
    /** hopper. */
    public static final Block f_50332_ = reg("hopper", new ContainerBlock(p().strength(3.0F).requiresCorrectToolForDrops().box(0, 10, 0, 16, 16, 16).menu(), null));
    /** dropper. */
    public static final Block f_50286_ = reg("dropper", new ContainerBlock(p().strength(3.5F).requiresCorrectToolForDrops().menu(), null));
    /** observer. */
    public static final Block f_50455_ = reg("observer", new Block(p().strength(3.0F).requiresCorrectToolForDrops()));
    /** piston. */
    public static final Block f_50039_ = reg("piston", new Block(p().strength(1.5F)));
    /** piston_head. */
    public static final Block f_50040_ = reg("piston_head", new Block(p().strength(1.5F).box(0, 12, 0, 16, 16, 16)));
    /** comparator. */
    public static final Block f_50328_ = reg("comparator", new DiodeBlock(p().instabreak().box(0, 0, 0, 16, 2, 16)) {});
    /** daylight_detector. */
    public static final Block f_50329_ = reg("daylight_detector", new ContainerBlock(p().strength(0.2F).box(0, 0, 0, 16, 6, 16), null));
    /** note_block. */
    public static final Block f_50065_ = reg("note_block", new NoteBlock(p().strength(0.8F)));
    /** jukebox. */
    public static final Block f_50131_ = reg("jukebox", new ContainerBlock(p().strength(2.0F), null));
    /** diamond_block. */
    public static final Block f_50090_ = reg("diamond_block", new Block(p().strength(5.0F).requiresCorrectToolForDrops()));
    /** emerald_block. */
    public static final Block f_50268_ = reg("emerald_block", new Block(p().strength(5.0F).requiresCorrectToolForDrops()));
    /** iron_block. */
    public static final Block f_50075_ = reg("iron_block", new Block(p().strength(5.0F).requiresCorrectToolForDrops()));
    /** redstone_block. */
    public static final Block f_50330_ = reg("redstone_block", new Block(p().strength(5.0F).requiresCorrectToolForDrops()));
    /** lapis_block. */
    public static final Block f_50060_ = reg("lapis_block", new Block(p().strength(3.0F).requiresCorrectToolForDrops()));
    /** netherite_block. */
    public static final Block f_50721_ = reg("netherite_block", new Block(p().strength(50.0F).requiresCorrectToolForDrops()));
    /** respawn_anchor. */
    public static final Block f_50724_ = reg("respawn_anchor", new RespawnAnchorBlock(p().strength(50.0F).requiresCorrectToolForDrops()));
    /** lodestone. */
    public static final Block f_50729_ = reg("lodestone", new Block(p().strength(3.5F).requiresCorrectToolForDrops()));
    /** target. */
    public static final Block f_50716_ = reg("target", new Block(p().strength(0.5F)));
    /** nether_portal. */
    public static final Block f_50142_ = reg("nether_portal", new Block(p().noCollission().strength(-1.0F).lightLevel(11).box(0, 0, 6, 16, 16, 10).noCollission()));
    /** scaffolding. */
    public static final Block f_50616_ = reg("scaffolding", new FallingBlock(p().instabreak().box(0, 14, 0, 16, 16, 16)));
    /** ladder: a thin board on the block's south side (climbable, see LivingEntity.onClimbable). */
    public static final Block LADDER = reg("ladder", new Block(p().strength(0.4F).noOcclusion().box(0, 0, 13, 16, 16, 16)));
    /** slime_block. */
    public static final Block f_50374_ = reg("slime_block", new Block(p().instabreak().noOcclusion()));
    /** honey_block. */
    public static final Block f_50719_ = reg("honey_block", new Block(p().instabreak().noOcclusion().box(1, 0, 1, 15, 15, 15)));
    /** brewing_stand. */
    public static final Block f_50255_ = reg("brewing_stand", new ContainerBlock(p().strength(0.5F).requiresCorrectToolForDrops().lightLevel(1).box(7, 0, 7, 9, 14, 9).menu(), null));
    /** cake. */
    public static final Block f_50145_ = reg("cake", new CakeBlock(p().strength(0.5F).box(1, 0, 1, 15, 8, 15)));
    /** anvil. */
    public static final Block f_50322_ = reg("anvil", new FallingBlock(p().strength(5.0F).requiresCorrectToolForDrops().box(2, 0, 2, 14, 16, 14).menu()));
    /** chipped_anvil. */
    public static final Block f_50323_ = reg("chipped_anvil", new FallingBlock(p().strength(5.0F).requiresCorrectToolForDrops().box(2, 0, 2, 14, 16, 14).menu()));
    /** damaged_anvil. */
    public static final Block f_50324_ = reg("damaged_anvil", new FallingBlock(p().strength(5.0F).requiresCorrectToolForDrops().box(2, 0, 2, 14, 16, 14).menu()));

    // --- village blocks (BaseFinder) ---
    /** crafting_table. */
    public static final Block f_50091_ = reg("crafting_table", new Block(p().strength(2.5F).menu()));
    /** furnace. */
    public static final Block f_50094_ = reg("furnace", new ContainerBlock(p().strength(3.5F).requiresCorrectToolForDrops().menu(), null));
    /** blast_furnace. */
    public static final Block f_50620_ = reg("blast_furnace", new ContainerBlock(p().strength(3.5F).requiresCorrectToolForDrops().menu(), null));
    /** smoker. */
    public static final Block f_50619_ = reg("smoker", new ContainerBlock(p().strength(3.5F).requiresCorrectToolForDrops().menu(), null));
    /** chest. */
    public static final Block f_50087_ = reg("chest", new ChestBlock(p().strength(2.5F).box(1, 0, 1, 15, 14, 15).menu()));
    /** trapped_chest. */
    public static final Block f_50325_ = reg("trapped_chest", new ChestBlock(p().strength(2.5F).box(1, 0, 1, 15, 14, 15).menu()));
    /** barrel. */
    public static final Block f_50618_ = reg("barrel", new ContainerBlock(p().strength(2.5F).menu(), BarrelBlockEntity::new));
    /** torch. */
    public static final Block f_50081_ = reg("torch", new Block(p().noCollission().instabreak().lightLevel(14).box(6, 0, 6, 10, 10, 10).noCollission()));
    /** wall_torch. */
    public static final Block f_50082_ = reg("wall_torch", new Block(p().noCollission().instabreak().lightLevel(14).box(5, 3, 11, 11, 13, 16).noCollission()));
    /** glass. */
    public static final Block f_50058_ = reg("glass", new Block(p().strength(0.3F).noOcclusion().noSpawn()));
    /** glass_pane. */
    public static final Block f_50185_ = reg("glass_pane", new Block(p().strength(0.3F).box(7, 0, 7, 9, 16, 9)));
    /** bookshelf. */
    public static final Block f_50078_ = reg("bookshelf", new Block(p().strength(1.5F)));
    /** lectern. */
    public static final Block f_50624_ = reg("lectern", new ContainerBlock(p().strength(2.5F).box(0, 0, 0, 16, 14, 16).menu(), null));
    /** loom. */
    public static final Block f_50617_ = reg("loom", new Block(p().strength(2.5F).menu()));
    /** cartography_table. */
    public static final Block f_50621_ = reg("cartography_table", new Block(p().strength(2.5F).menu()));
    /** fletching_table. */
    public static final Block f_50622_ = reg("fletching_table", new Block(p().strength(2.5F)));
    /** grindstone. */
    public static final Block f_50623_ = reg("grindstone", new Block(p().strength(2.0F).requiresCorrectToolForDrops().box(2, 0, 2, 14, 16, 14).menu()));
    /** smithing_table. */
    public static final Block f_50625_ = reg("smithing_table", new Block(p().strength(2.5F).menu()));
    /** stonecutter. */
    public static final Block f_50679_ = reg("stonecutter", new Block(p().strength(3.5F).requiresCorrectToolForDrops().box(0, 0, 0, 16, 9, 16).menu()));
    /** composter. */
    public static final Block f_50715_ = reg("composter", new ComposterBlock(p().strength(0.6F)));
    /** cauldron. */
    public static final Block f_50256_ = reg("cauldron", new AbstractCauldronBlock(p().strength(2.0F).requiresCorrectToolForDrops().noOcclusion()) {});
    /** flower_pot. */
    public static final Block f_50276_ = reg("flower_pot", new FlowerPotBlock(p().instabreak().box(5, 0, 5, 11, 6, 11)));
    /** hay_block. */
    public static final Block f_50335_ = reg("hay_block", new Block(p().strength(0.5F)));

    // --- special blocks ---
    /** obsidian. */
    public static final Block f_50080_ = reg("obsidian", new Block(p().strength(50.0F).requiresCorrectToolForDrops()));
    /** bedrock. */
    public static final Block f_50752_ = reg("bedrock", new Block(p().strength(-1.0F).noSpawn()));
    /** barrier. */
    public static final Block f_50375_ = reg("barrier", new Block(p().strength(-1.0F).noOcclusion().noSpawn()));
    /** spawner. */
    public static final Block f_50085_ = reg("spawner", new ContainerBlock(p().strength(5.0F).requiresCorrectToolForDrops().noOcclusion(), null));
    /** lily_pad. */
    public static final Block f_50196_ = reg("lily_pad", new Block(p().instabreak().box(1, 0, 1, 15, 1.5, 15)));
    /** end_portal. */
    public static final Block f_50257_ = reg("end_portal", new Block(p().noCollission().strength(-1.0F).lightLevel(15).box(0, 6, 0, 16, 12, 16).noCollission()));
    /** end_portal_frame. */
    public static final Block f_50258_ = reg("end_portal_frame", new Block(p().strength(-1.0F).lightLevel(1).box(0, 0, 0, 16, 13, 16)));
    /** end_gateway. */
    public static final Block f_50446_ = reg("end_gateway", new Block(p().noCollission().strength(-1.0F).lightLevel(15).noCollission()));

    static {
        // Tags are bound in code here with short fixed lists, whereas the game fills tags from
        // data packs at load time. A tag check here is true only for the blocks named below; for
        // example, the first tag holds just the four oak, spruce and birch blocks.
        MappedRegistry<Block> reg = (MappedRegistry<Block>) BuiltInRegistries.f_256975_;
        reg.tag(BlockTags.f_13106_, OAK_LOG, SPRUCE_LOG, BIRCH_LOG, OAK_WOOD);
        reg.tag(BlockTags.f_13035_, OAK_LEAVES, SPRUCE_LEAVES, BIRCH_LEAVES, f_152545_, f_152546_);
        reg.tag(BlockTags.f_144274_, DIRT, GRASS_BLOCK, COARSE_DIRT, PODZOL, ROOTED_DIRT, MYCELIUM, f_152544_);
        reg.tag(BlockTags.f_144266_, STONE, GRANITE, DIORITE, ANDESITE);
        reg.tag(BlockTags.f_144267_, DEEPSLATE, TUFF);
        reg.tag(BlockTags.SAPLINGS, OAK_SAPLING, BIRCH_SAPLING);
        // The Forge ores tag in the game also covers variants such as deepslate iron, gold, coal
        // and redstone ores, which this stub neither registers nor tags.
        reg.tag(TagKey.create(net.minecraft.core.registries.Registries.BLOCK, new ResourceLocation("forge", "ores")),
                f_50089_, f_152474_, f_50059_, f_152472_, f_152505_, f_152506_, f_50264_, f_152479_,
                COAL_ORE, IRON_ORE, GOLD_ORE, REDSTONE_ORE, NETHER_QUARTZ_ORE, ANCIENT_DEBRIS);
    }

    private static Block.Properties p() { return Block.Properties.of(); }

    private static Block reg(String id, Block block) { return Registry.register(BuiltInRegistries.f_256975_, id, block); }

}
