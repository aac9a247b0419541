// Stand-in for Minecraft/Forge (not the real game): a plain Items that lets Havoc run here.
package net.minecraft.world.item;

import com.mojang.datafixers.util.Pair;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LiquidBlock;
import java.util.*;

/** The item kinds, each registered in the item registry under its id when this class loads. */
public class Items {
    /** Blocks a pickaxe, axe or shovel is made for. */
    public static final TagKey<Block> MINEABLE_PICKAXE = TagKey.create(Registries.BLOCK, new ResourceLocation("minecraft", "mineable/pickaxe"));
    public static final TagKey<Block> MINEABLE_AXE = TagKey.create(Registries.BLOCK, new ResourceLocation("minecraft", "mineable/axe"));
    public static final TagKey<Block> MINEABLE_SHOVEL = TagKey.create(Registries.BLOCK, new ResourceLocation("minecraft", "mineable/shovel"));

    /** Air (what an empty stack holds). */
    public static Item f_41852_ = reg("air", new Item());
    /** Armor stand. */
    public static Item f_151041_ = reg("armor_stand", new Item(new Item.Properties().stacksTo(16)));
    /** TNT. */
    public static Item f_41996_ = reg("tnt", new BlockItem(Blocks.TNT));
    /** Obsidian. */
    public static Item f_41999_ = reg("obsidian", new BlockItem(Blocks.f_50080_));
    /** Glowstone (charges respawn anchors). */
    public static Item f_42054_ = reg("glowstone", new BlockItem(Blocks.GLOWSTONE));
    /** Bowl. */
    public static Item f_42399_ = reg("bowl", new Item());
    /** Mushroom stew. */
    public static Item f_42400_ = reg("mushroom_stew", new BowlFoodItem(food(6, 0.6f).stacksTo(1)));
    /** Golden apple. */
    public static Item f_42436_ = reg("golden_apple", new Item(new Item.Properties().food(new FoodProperties(4, 1.2f, true,
            List.of(Pair.of(new MobEffectInstance(MobEffects.f_19605_, 100, 1), 1.0f),
                    Pair.of(new MobEffectInstance(MobEffects.ABSORPTION, 2400, 0), 1.0f))))));
    /** Enchanted golden apple. */
    public static Item f_42437_ = reg("enchanted_golden_apple", new Item(new Item.Properties().food(new FoodProperties(4, 1.2f, true,
            List.of(Pair.of(new MobEffectInstance(MobEffects.f_19605_, 400, 1), 1.0f),
                    Pair.of(new MobEffectInstance(MobEffects.f_19606_, 6000, 0), 1.0f),
                    Pair.of(new MobEffectInstance(MobEffects.FIRE_RESISTANCE, 6000, 0), 1.0f),
                    Pair.of(new MobEffectInstance(MobEffects.ABSORPTION, 2400, 3), 1.0f))))));
    /** Water bucket. */
    public static Item f_42447_ = reg("water_bucket", new Item(new Item.Properties().stacksTo(1)));
    /** Lava bucket. */
    public static Item f_42448_ = reg("lava_bucket", new Item(new Item.Properties().stacksTo(1)));
    /** Book. */
    public static Item f_42517_ = reg("book", new Item());
    /** Compass. */
    public static Item f_42522_ = reg("compass", new Item());
    /** Potion (drinkable). */
    public static Item f_42589_ = reg("potion", new PotionItem(new Item.Properties().stacksTo(1)));
    /** Minecart. */
    public static Item f_42612_ = reg("minecart", new Item(new Item.Properties().stacksTo(1)));
    /** Item frame. */
    public static Item f_42650_ = reg("item_frame", new Item());
    /** Player head. */
    public static Item f_42680_ = reg("player_head", new Item());
    /** Firework rocket. */
    public static Item f_42688_ = reg("firework_rocket", new Item());
    /** Enchanted book. */
    public static Item f_42690_ = reg("enchanted_book", new EnchantedBookItem());
    /** Rabbit stew. */
    public static Item f_42699_ = reg("rabbit_stew", new BowlFoodItem(food(10, 0.6f).stacksTo(1)));
    /** Rotten flesh (may give hunger). */
    public static Item f_42718_ = reg("rotten_flesh", new Item(new Item.Properties().food(new FoodProperties(4, 0.1f, false,
            List.of(Pair.of(new MobEffectInstance(MobEffects.HUNGER, 600, 0), 0.8f))))));
    /** End crystal. */
    public static Item f_42729_ = reg("end_crystal", new EndCrystalItem(new Item.Properties()));
    /** Chorus fruit (teleports the eater). */
    public static Item f_42730_ = reg("chorus_fruit", new Item(new Item.Properties().food(new FoodProperties(4, 0.3f, true, List.of()))));
    /** Suspicious stew. */
    public static Item f_42734_ = reg("suspicious_stew", new BowlFoodItem(food(6, 0.6f).stacksTo(1)));
    /** Splash potion. */
    public static Item f_42736_ = reg("splash_potion", new ThrowablePotionItem());
    /** Lingering potion. */
    public static Item f_42739_ = reg("lingering_potion", new ThrowablePotionItem());
    /** Elytra (worn in the chest slot). */
    public static Item f_42741_ = reg("elytra", new Item(new Item.Properties().durability(432)));
    /** Totem of undying. */
    public static Item f_42747_ = reg("totem_of_undying", new Item(new Item.Properties().stacksTo(1)));
    /** Respawn anchor. */
    public static Item f_42767_ = reg("respawn_anchor", new BlockItem(Blocks.f_50724_));
    /** Lectern. */
    public static Item f_42774_ = reg("lectern", new BlockItem(Blocks.f_50624_));

    // Further items the stand-in world uses (weapons, tools, armour, food, throwables).
    public static final Item IRON_SWORD = reg("iron_sword", new SwordItem(5f, -2.4f, new Item.Properties().durability(250)));
    public static final Item DIAMOND_SWORD = reg("diamond_sword", new SwordItem(6f, -2.4f, new Item.Properties().durability(1561)));
    public static final Item IRON_PICKAXE = reg("iron_pickaxe", new DiggerItem(3f, -2.8f, MINEABLE_PICKAXE, 6f, new Item.Properties().durability(250)));
    public static final Item DIAMOND_PICKAXE = reg("diamond_pickaxe", new DiggerItem(4f, -2.8f, MINEABLE_PICKAXE, 8f, new Item.Properties().durability(1561)));
    public static final Item DIAMOND_AXE = reg("diamond_axe", new DiggerItem(8f, -3.0f, MINEABLE_AXE, 8f, new Item.Properties().durability(1561)));
    public static final Item DIAMOND_SHOVEL = reg("diamond_shovel", new DiggerItem(4.5f, -3.0f, MINEABLE_SHOVEL, 8f, new Item.Properties().durability(1561)));
    public static final Item IRON_HELMET = reg("iron_helmet", armor(EquipmentSlot.HEAD, 2, 0f, 165));
    public static final Item IRON_CHESTPLATE = reg("iron_chestplate", armor(EquipmentSlot.CHEST, 6, 0f, 240));
    public static final Item IRON_BOOTS = reg("iron_boots", armor(EquipmentSlot.FEET, 2, 0f, 195));
    public static final Item DIAMOND_HELMET = reg("diamond_helmet", armor(EquipmentSlot.HEAD, 3, 2f, 363));
    public static final Item DIAMOND_CHESTPLATE = reg("diamond_chestplate", armor(EquipmentSlot.CHEST, 8, 2f, 528));
    public static final Item DIAMOND_BOOTS = reg("diamond_boots", armor(EquipmentSlot.FEET, 3, 2f, 429));
    public static final Item SHIELD = reg("shield", new ShieldItem(new Item.Properties().durability(336)));
    public static final Item BOW = reg("bow", new BowItem());
    public static final Item FISHING_ROD = reg("fishing_rod", new FishingRodItem());
    public static final Item SNOWBALL = reg("snowball", new SnowballItem());
    public static final Item BREAD = reg("bread", new Item(food(5, 0.6f)));
    public static final Item WHEAT = reg("wheat", new Item());
    public static final Item WHEAT_SEEDS = reg("wheat_seeds", new BlockItem(Blocks.WHEAT));
    public static final Item EMERALD = reg("emerald", new Item());
    public static final Item STICK = reg("stick", new Item());
    public static final Item ZOMBIE_SPAWN_EGG = reg("zombie_spawn_egg", new SpawnEggItem(EntityType.f_20501_, new Item.Properties()));

    static {
        // What each kind of tool is made for: pickaxes for blocks that need a tool (and stone kinds),
        // axes for wood, shovels for soil.
        if (BuiltInRegistries.f_256975_ instanceof MappedRegistry<Block> blocks) {
            // Tool tags come from requiresTool and the name patterns below, unlike the game, which
            // loads the mineable tags from data. A block matched by none digs at speed 1 with
            // every tool and is never right for drops.
            for (Block b : blocks) if (b.properties().requiresTool()) blocks.tag(MINEABLE_PICKAXE, b);
            blocks.tagWhere(MINEABLE_PICKAXE, id -> id.m_135815_().matches("(.*_)?(stone|cobblestone|andesite|granite|diorite|deepslate|tuff|netherrack|ore)"));
            blocks.tagWhere(MINEABLE_AXE, id -> id.m_135815_().matches(".*(_log|_wood|_planks|chest|barrel|crafting_table|bookshelf|lectern)|oak_(door|trapdoor|fence_gate|sign)"));
            blocks.tagWhere(MINEABLE_SHOVEL, id -> id.m_135815_().matches("dirt|grass_block|coarse_dirt|podzol|rooted_dirt|mycelium|farmland|sand|gravel|snow_block|clay|soul_sand"));
        }
        // Every other block that has an item form places itself: one block item each, same id.
        for (Block b : BuiltInRegistries.f_256975_) {
            String id = BuiltInRegistries.f_256975_.m_7981_(b).m_135815_();
            if (b.m_49966_().m_60795_() || b instanceof LiquidBlock || !hasItemForm(id)
                    || BuiltInRegistries.f_257033_.m_6612_(new ResourceLocation("minecraft", id)).isPresent()) continue;
            // Block items are made for whichever blocks pass the filter, with default properties
            // (stacks of 64). The game lists each block item by hand with its own properties.
            reg(id, new BlockItem(b));
        }
        // Tagged once every item is registered, block items included.
        ((MappedRegistry<Item>) BuiltInRegistries.f_257033_).tagWhere(net.minecraft.tags.ItemTags.f_13180_, id -> id.m_135815_().endsWith("_sapling"));
    }

    /** Blocks that exist only as a part or a placed form of something else have no item of their own. */
    private static boolean hasItemForm(String id) {
        return !(id.startsWith("potted_") || id.contains("wall_torch") || id.endsWith("_plant") || id.endsWith("_stem")
                || id.equals("piston_head") || id.endsWith("portal") || id.equals("end_gateway")
                || id.equals("wheat") || id.equals("cave_vines") || id.equals("fire"));
    }

    private static Item.Properties food(int nutrition, float saturation) {
        return new Item.Properties().food(new FoodProperties(nutrition, saturation));
    }

    private static Item armor(EquipmentSlot slot, int defense, float toughness, int durability) {
        return new ArmorItem(slot, defense, toughness, new Item.Properties().durability(durability));
    }

    /** Names the item after its id ("totem_of_undying" -> "Totem of Undying") and registers it. */
    private static Item reg(String id, Item item) {
        // Names are built from the id, unlike the game, which reads them from language files. For
        // example "enchanted_golden_apple" becomes "Enchanted Golden Apple", and "of", "on", "a"
        // and "the" stay lower case wherever they fall.
        StringBuilder name = new StringBuilder();
        for (String w : id.split("_")) {
            if (name.length() > 0) name.append(' ');
            boolean small = w.equals("of") || w.equals("on") || w.equals("a") || w.equals("the");
            name.append(small ? w : Character.toUpperCase(w.charAt(0)) + w.substring(1));
        }
        item.setId(id, name.toString());
        return Registry.register(BuiltInRegistries.f_257033_, id, item);
    }

}
