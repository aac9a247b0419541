// Stand-in for Minecraft/Forge (not the real game): a plain Item that lets Havoc run here.
package net.minecraft.world.item;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;
import net.minecraft.network.chat.Component;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import com.mojang.datafixers.util.Pair;
import java.util.*;
import net.minecraftforge.common.ToolAction;

/** A kind of item: id, name, stack size, durability, food, tags; what using it does. */
public class Item implements ItemLike {
    private String id = "unregistered";
    private String name;
    private final int maxStackSize;
    private final int maxDamage;
    private final FoodProperties food;

    public Item() { this(new Properties()); }

    public Item(Properties p) {
        maxStackSize = p.maxDamage > 0 ? 1 : p.maxStackSize;
        maxDamage = p.maxDamage;
        food = p.food;
    }

    /** Gives the item its registry id ("minecraft:" + path) and display name; called once. */
    public Item setId(String path, String displayName) {
        id = path;
        name = displayName;
        return this;
    }

    /**
     * Block items get this item key too. In the game a block item takes its block's key.
     */
    public String getDescriptionId() { return "item.minecraft." + id; }
    /**
     * This returns a literal text of the display name. The game returns a translatable component
     * built from the description id.
     */
    public Component getName(ItemStack stack) { return Component.m_237113_(name != null ? name : id); }

    public int getMaxStackSize() { return maxStackSize; }
    public int getMaxDamage() { return maxDamage; }
    public boolean canBeDepleted() { return maxDamage > 0; }
    public FoodProperties getFoodProperties() { return food; }

    /** Whether the item registry puts this item in the tag. */
    public boolean hasTag(TagKey<Item> tag) {
        return net.minecraft.core.registries.BuiltInRegistries.f_257033_ instanceof net.minecraft.core.MappedRegistry<Item> r
                && r.isIn(tag, this);
    }

    public Item m_5456_() { return this; }

    /** Attribute modifiers the item gives in a slot (weapons, armour). */
    public Multimap<Attribute, AttributeModifier> getDefaultAttributeModifiers(EquipmentSlot slot) {
        return ImmutableMultimap.of();
    }

    /** Mining speed against a block: 1 when the item does not help. */
    public float getDestroySpeed(ItemStack stack, BlockState state) { return 1.0f; }

    /** Whether the block drops its item when broken with this. */
    public boolean isCorrectToolForDrops(BlockState state) { return false; }

    public boolean canPerformAction(ItemStack stack, ToolAction action) { return false; }

    /** Ticks it takes to use the item (eat, drink, draw); 0 when it is not used over time. */
    public int getUseDuration(ItemStack stack) { return food != null ? 32 : 0; }

    /**
     * Using the item in the air: an item used over time (a bow, a shield, a potion) starts being used; food only
     * when the player can eat.
     */
    public InteractionResult use(Player player, InteractionHand hand) {
        if (getUseDuration(player.m_21120_(hand)) > 0
                && (food == null || player.m_36324_().needsFood() || food.canAlwaysEat() || player.m_7500_())) {
            player.startUsingItem(hand);
            return InteractionResult.CONSUME;
        }
        return InteractionResult.PASS;
    }

    /** Using the item on a block. */
    public InteractionResult useOn(Player player, InteractionHand hand, BlockHitResult hit) { return InteractionResult.PASS; }

    /** The use time ran out: food is eaten (nutrition, effects) and one is taken from the stack. */
    public ItemStack finishUsingItem(ItemStack stack, LivingEntity entity) {
        if (food != null) {
            if (entity instanceof Player p) p.m_36324_().eat(food.m_38744_(), food.m_38745_());
            for (Pair<MobEffectInstance, Float> e : food.m_38749_()) {
                MobEffectInstance i = e.getFirst();
                // Every effect is applied each time and the pair's chance is ignored. The game
                // rolls that chance, so rotten flesh gives hunger only 80% of the time.
                entity.m_7292_(new MobEffectInstance(i.m_19544_(), i.m_19557_(), i.m_19564_(), i.m_19571_(), i.m_19572_(), i.m_19575_()));
            }
            if (!(entity instanceof Player p && p.m_7500_())) stack.shrink(1);
        }
        return stack;
    }

    @Override
    public String toString() { return id; }

    /** How an item is made: stack size, durability, food. */
    public static class Properties {
        int maxStackSize = 64;
        int maxDamage;
        FoodProperties food;

        public Properties stacksTo(int n) {
            maxStackSize = n;
            return this;
        }

        public Properties durability(int n) {
            maxDamage = n;
            return this;
        }

        public Properties food(FoodProperties f) {
            food = f;
            return this;
        }
    }
}
