// Stand-in for Minecraft/Forge (not the real game): a plain ItemStack that lets Havoc run here.
package net.minecraft.world.item;

import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.common.ToolAction;
import net.minecraft.network.chat.Component;
import net.minecraft.nbt.CompoundTag;
import java.util.*;

/** Some number of one item, with its damage, enchantments, custom name and NBT tag. */
public class ItemStack {
    /** The empty stack (air, count 0). */
    public static final ItemStack EMPTY = new ItemStack((Item) null, 0);

    private final Item item;
    private int count;
    private int damage;
    private CompoundTag tag;
    private Component customName;
    /**
     * Enchantments are kept apart from the tag. The game stores enchantments, damage and custom
     * name in the NBT tag, so here m_41784_ never shows them.
     */
    private final Map<net.minecraft.world.item.enchantment.Enchantment, Integer> enchantments = new LinkedHashMap<>();
    private final List<ItemStack> chargedProjectiles = new ArrayList<>();
    private final List<net.minecraft.world.effect.MobEffectInstance> customEffects = new ArrayList<>();

    public ItemStack(ItemLike like) { this(like, 1); }

    public ItemStack(ItemLike like, int count) {
        Item i = like instanceof Item it ? it : like instanceof Block b ? b.m_5456_() : null;
        this.item = i;
        this.count = count;
    }

    /** The item; air for an empty stack. */
    public Item m_41720_() { return m_41619_() ? Items.f_41852_ : item; }
    public boolean m_41619_() { return item == null || item == Items.f_41852_ || count <= 0; }
    public boolean m_150930_(Item i) { return m_41720_() == i; }
    public boolean m_204117_(TagKey<Item> tag) { return !m_41619_() && item.hasTag(tag); }

    public int m_41613_() { return m_41619_() ? 0 : count; }
    public void setCount(int n) { count = n; }
    public void grow(int n) { count += n; }
    public void shrink(int n) { count -= n; }
    public int getMaxStackSize() { return m_41619_() ? 64 : item.getMaxStackSize(); }
    public boolean isStackable() { return getMaxStackSize() > 1 && !m_41763_(); }

    /** Takes up to n items off into a new stack. */
    public ItemStack split(int n) {
        int k = Math.min(n, m_41613_());
        ItemStack out = m_41777_();
        out.count = k;
        count -= k;
        return out;
    }

    public boolean m_41763_() { return !m_41619_() && item.canBeDepleted(); }
    public int m_41773_() { return damage; }
    public int m_41776_() { return m_41619_() ? 0 : item.getMaxDamage(); }

    public ItemStack m_41777_() {
        if (m_41619_()) return EMPTY;
        ItemStack c = new ItemStack(item, count);
        c.damage = damage;
        // The copy shares one CompoundTag with this stack, so writes through m_41784_ on either
        // show in both; the game copies the tag.
        c.tag = tag;
        c.customName = customName;
        c.enchantments.putAll(enchantments);
        c.chargedProjectiles.addAll(chargedProjectiles);
        c.customEffects.addAll(customEffects);
        return c;
    }

    public CompoundTag m_41784_() {
        if (tag == null) tag = new CompoundTag();
        return tag;
    }

    public Component m_41786_() { return customName != null ? customName : m_41720_().getName(this); }

    /** Enchantments on the stack (or stored in an enchanted book), by level. */
    public Map<net.minecraft.world.item.enchantment.Enchantment, Integer> getEnchantments() { return enchantments; }
    public void enchant(net.minecraft.world.item.enchantment.Enchantment e, int level) { enchantments.put(e, level); }

    /** Projectiles loaded into a crossbow. */
    public List<ItemStack> getChargedProjectiles() { return chargedProjectiles; }

    /** Effects of a potion stack. */
    public List<net.minecraft.world.effect.MobEffectInstance> getCustomEffects() { return customEffects; }

    /** The item's attribute modifiers for the slot. */
    public com.google.common.collect.Multimap<Attribute, AttributeModifier> m_41638_(EquipmentSlot slot) {
        return m_41619_() ? com.google.common.collect.ImmutableMultimap.of() : item.getDefaultAttributeModifiers(slot);
    }

    public float m_41691_(BlockState state) { return m_41619_() ? 1.0f : item.getDestroySpeed(this, state); }
    public boolean m_41735_(BlockState state) { return !m_41619_() && item.isCorrectToolForDrops(state); }
    public boolean canPerformAction(ToolAction action) { return !m_41619_() && item.canPerformAction(this, action); }
    public FoodProperties getFoodProperties(LivingEntity entity) { return m_41619_() ? null : item.getFoodProperties(); }
    public int getUseDuration() { return m_41619_() ? 0 : item.getUseDuration(this); }

    /** Same item, damage, name, enchantments and tag. */
    public static boolean isSameItemSameTags(ItemStack a, ItemStack b) {
        // Charged projectiles are compared by count only. The game compares the whole tag,
        // projectiles included.
        return a.m_41720_() == b.m_41720_() && a.damage == b.damage && Objects.equals(a.customName, b.customName)
                && a.enchantments.equals(b.enchantments) && Objects.equals(a.tag, b.tag)
                && a.customEffects.equals(b.customEffects) && a.chargedProjectiles.size() == b.chargedProjectiles.size();
    }

    public static boolean matches(ItemStack a, ItemStack b) {
        return a.m_41613_() == b.m_41613_() && isSameItemSameTags(a, b);
    }

    @Override
    public String toString() { return m_41613_() + " " + m_41720_(); }
}
