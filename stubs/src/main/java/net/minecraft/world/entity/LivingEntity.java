// Stand-in for Minecraft/Forge (not the real game): a plain LivingEntity that lets Havoc run here.
package net.minecraft.world.entity;

import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import java.util.*;

/**
 * A mob or player: health, effects, attributes, the items in its hands and armour slots, item use
 * and hurt time.
 */
public abstract class LivingEntity extends Entity {
    private float health;
    private float absorption;
    private final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();
    private final Map<Attribute, AttributeInstance> attributes = new LinkedHashMap<>();
    /** Main hand, offhand. */
    private final ItemStack[] hands = {ItemStack.EMPTY, ItemStack.EMPTY};
    /** Feet, legs, chest, head. */
    private final ItemStack[] armor = {ItemStack.EMPTY, ItemStack.EMPTY, ItemStack.EMPTY, ItemStack.EMPTY};
    private ItemStack useItem = ItemStack.EMPTY;
    private InteractionHand usedHand;
    private int useItemRemaining;
    private int useTicks;
    private boolean fallFlying;
    private boolean baby;
    private MobType mobType = MobType.f_21640_;
    /** Ticks left of the red hurt flash; set to hurtDuration when hurt. */
    public int hurtTime;
    public int hurtDuration = 10;
    public int deathTime;
    /** Whether the arm is swinging, how far (ticks) and with which hand. */
    public boolean swinging;
    public int swingTime;
    public InteractionHand swingingArm;

    protected LivingEntity(EntityType<?> type) {
        super(type);
        health = (float) Attributes.MAX_HEALTH.getDefaultValue();
    }

    // ---- health ----

    public float m_21223_() { return health; }
    public void setHealth(float h) { health = Math.max(0, Math.min(h, m_21233_())); }
    public float m_21233_() { return (float) m_21133_(Attributes.MAX_HEALTH); }
    public boolean m_21224_() { return health <= 0; }
    @Override public boolean m_6084_() { return !m_213877_() && health > 0; }
    public float m_6103_() { return absorption; }

    /** Takes damage: absorption first, then health; starts the hurt flash. */
    public boolean hurt(float amount) {
        // Takes no damage source and skips armor, effect and invulnerability-tick reductions,
        // unlike Minecraft's hurt, which lowers the damage and briefly blocks repeated hits.
        if (amount <= 0 || m_21224_()) return false;
        float fromAbsorption = Math.min(absorption, amount);
        absorption -= fromAbsorption;
        setHealth(health - (amount - fromAbsorption));
        hurtTime = hurtDuration;
        return true;
    }

    // ---- effects ----

    public boolean m_21023_(MobEffect e) { return effects.containsKey(e); }
    public MobEffectInstance m_21124_(MobEffect e) { return effects.get(e); }
    public Collection<MobEffectInstance> m_21220_() { return effects.values(); }
    /** Adds an effect, replacing a weaker or shorter one of the same kind. */
    public boolean m_7292_(MobEffectInstance e) {
        // The new instance replaces the old one outright, unlike Minecraft, which updates the
        // existing instance and can keep the weaker effect hidden beneath it.
        MobEffectInstance old = effects.get(e.m_19544_());
        if (old != null && old.m_19564_() > e.m_19564_()) return false;
        if (old != null && old.m_19564_() == e.m_19564_() && old.m_19557_() >= e.m_19557_() && e.m_19557_() >= 0 && old.m_19557_() >= 0) return false;
        effects.put(e.m_19544_(), e);
        return true;
    }
    public boolean m_21195_(MobEffect e) { return effects.remove(e) != null; }

    // ---- attributes ----

    /** The entity's instance of an attribute, made at the attribute's default when first asked. */
    public AttributeInstance m_21051_(Attribute a) {
        if (a == null) return null;
        // Made on demand for any attribute, unlike Minecraft, which gives null for an attribute
        // the entity does not have.
        return attributes.computeIfAbsent(a, AttributeInstance::new);
    }

    /** The attribute's value including the modifiers of the items held and worn. */
    public double m_21133_(Attribute a) {
        // Item modifiers are gathered on every call, not applied when equipment changes as
        // Minecraft does.
        List<AttributeModifier> extra = new ArrayList<>();
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            ItemStack s = m_6844_(slot);
            if (!s.m_41619_()) extra.addAll(s.m_41638_(slot).get(a));
        }
        return m_21051_(a).valueWith(extra);
    }

    public int m_21230_() { return (int) Math.floor(m_21133_(Attributes.ARMOR)); }

    // ---- equipment ----

    public ItemStack m_6844_(EquipmentSlot slot) {
        return slot.isArmor() ? armor[slot.m_20749_()] : hands[slot.m_20749_()];
    }

    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        if (stack == null) stack = ItemStack.EMPTY;
        if (slot.isArmor()) armor[slot.m_20749_()] = stack;
        else hands[slot.m_20749_()] = stack;
    }

    public ItemStack m_21120_(InteractionHand hand) {
        return m_6844_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        setItemSlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack);
    }

    public ItemStack m_21205_() { return m_21120_(InteractionHand.MAIN_HAND); }
    public ItemStack m_21206_() { return m_21120_(InteractionHand.OFF_HAND); }
    public Iterable<ItemStack> m_6168_() { return Arrays.asList(armor); }

    // ---- using items ----

    /** Starts using (eating, drawing a bow...) the item in a hand. */
    public void startUsingItem(InteractionHand hand) {
        ItemStack s = m_21120_(hand);
        if (s.m_41619_() || m_6117_()) return;
        useItem = s;
        usedHand = hand;
        useItemRemaining = s.getUseDuration();
        useTicks = 0;
    }

    public void stopUsingItem() {
        useItem = ItemStack.EMPTY;
        usedHand = null;
        useItemRemaining = 0;
        useTicks = 0;
    }

    /** Stops using the item early (a bow is released). */
    public void releaseUsingItem() { stopUsingItem(); }

    public boolean m_6117_() { return !useItem.m_41619_(); }
    public ItemStack m_21211_() { return useItem; }
    public int m_21252_() { return m_6117_() ? useTicks : 0; }

    /** Called once the use time runs out (food is eaten). */
    protected void completeUsingItem() {
        ItemStack s = useItem;
        InteractionHand hand = usedHand;
        stopUsingItem();
        ItemStack left = s.m_41720_().finishUsingItem(s, this);
        if (hand != null) setItemInHand(hand, left);
    }

    private void tickUsingItem() {
        if (!m_6117_()) return;
        if (usedHand == null || m_21120_(usedHand) != useItem) {
            stopUsingItem();
            return;
        }
        useTicks++;
        if (useItemRemaining > 0 && --useItemRemaining == 0) completeUsingItem();
    }

    // ---- flags ----

    public boolean m_21255_() { return fallFlying; }
    public void setFallFlying(boolean on) { fallFlying = on; }
    public boolean m_6162_() { return baby; }
    public void setBaby(boolean on) { baby = on; }
    public MobType m_6336_() { return mobType; }
    public void setMobType(MobType t) { mobType = t; }

    /** Whether the entity is in a ladder, vine or scaffolding block. */
    public boolean m_6147_() {
        // Matches block ids by name, unlike Minecraft, which uses the climbable block tag and also
        // counts open trapdoors over ladders.
        if (level == null) return false;
        net.minecraft.world.level.block.state.BlockState s = level.m_8055_(m_20183_());
        if (s == null || s.m_60795_()) return false;
        net.minecraft.resources.ResourceLocation id =
                net.minecraft.core.registries.BuiltInRegistries.f_256975_.m_7981_(s.m_60734_());
        String path = id == null ? "" : id.m_135815_();
        return path.equals("ladder") || path.endsWith("vine") || path.endsWith("vines") || path.equals("scaffolding");
    }

    /** Starts an arm swing with the hand. */
    public void m_6674_(InteractionHand hand) {
        if (!swinging || swingTime >= 3 || swingTime < 0) {
            swingTime = -1;
            swinging = true;
            swingingArm = hand;
        }
    }

    /** Whether nothing solid lies between this entity's eyes and the other's. */
    public boolean m_142582_(Entity other) {
        if (other.m_9236_() != m_9236_() || level == null) return false;
        Vec3 from = m_146892_();
        Vec3 to = other.m_146892_();
        if (to.m_82554_(from) > 128) return false;
        HitResult hit = level.m_45547_(new ClipContext(from, to, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this));
        return hit == null || hit.m_6662_() == HitResult.Type.MISS;
    }

    /** Living entities push each other apart (spectators and the dead do not). */
    @Override
    public boolean isPushable() { return m_6084_() && !m_5833_() && !m_6147_(); }

    /** Pushes apart from every pushable entity it overlaps. */
    protected void pushEntities() {
        if (level == null) return;
        for (Entity e : level.m_6249_(this, m_20191_(), Entity::isPushable)) push(e);
    }

    /** Living step: the entity travels. */
    @Override
    protected void aiStep() { travel(); }

    /** One tick's travel: the move by the motion; an entity steered by its input moves by that instead. */
    protected void travel() { super.aiStep(); }

    /** Living tick: hurt time, swing, effects and item use, then the entity tick. */
    @Override
    public void m_8119_() {
        if (hurtTime > 0) hurtTime--;
        if (swinging && ++swingTime >= 6) {
            swingTime = 0;
            swinging = false;
        }
        effects.values().removeIf(e -> !e.tick());
        tickUsingItem();
        // Death time only counts up and the entity is never removed, unlike Minecraft, which
        // removes it after twenty death ticks.
        if (m_21224_()) deathTime++;
        super.m_8119_();
    }
}
