// Stand-in for Minecraft/Forge (not the real game): a plain Player that lets Havoc run here.
package net.minecraft.world.entity.player;

import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.entity.projectile.FishingHook;
import net.minecraft.world.food.FoodData;
import com.mojang.authlib.GameProfile;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameType;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingEvent;
import java.util.*;

/**
 * A player: profile, inventory (which holds its hand and armour items), abilities, food, game mode,
 * the open menu, the fishing hook and the attack cooldown.
 */
public abstract class Player extends LivingEntity {
    /** The cast fishing hook, or null. */
    public FishingHook f_36083_;
    /** The player's own inventory menu (always present). */
    public InventoryMenu f_36095_;
    /** The open menu; the inventory menu when no container is open. */
    public AbstractContainerMenu f_36096_;
    private final GameProfile gameProfile;
    private final Inventory inventory;
    private final Abilities abilities = new Abilities();
    private final FoodData foodData = new FoodData();
    private GameType gameType = GameType.SURVIVAL;
    /** Ticks since the last attack (attack strength). */
    public int attackStrengthTicker;

    public Player() { this(new GameProfile(UUID.randomUUID(), "Player")); }

    public Player(GameProfile profile) {
        super(EntityType.PLAYER);
        gameProfile = profile;
        if (profile.getId() != null) setUUID(profile.getId());
        inventory = new Inventory(this);
        f_36095_ = new InventoryMenu(inventory);
        f_36096_ = f_36095_;
    }

    public GameProfile m_36316_() { return gameProfile; }
    @Override public Component m_7755_() { return Component.m_237113_(gameProfile.getName()); }
    public Inventory m_150109_() { return inventory; }
    public Abilities m_150110_() { return abilities; }
    public FoodData m_36324_() { return foodData; }

    // ---- game mode ----

    public GameType getGameMode() { return gameType; }

    /** Sets the game mode and the abilities that come with it. */
    public void setGameMode(GameType type) {
        gameType = type;
        boolean creative = type == GameType.CREATIVE, spectator = type == GameType.SPECTATOR;
        abilities.f_35937_ = creative;
        abilities.f_35936_ = creative || spectator;
        abilities.f_35934_ = creative || spectator;
        abilities.mayBuild = type == GameType.SURVIVAL || creative;
        if (spectator) abilities.f_35935_ = true;
        else if (!abilities.f_35936_) abilities.f_35935_ = false;
    }

    public boolean m_7500_() { return gameType == GameType.CREATIVE; }
    public boolean m_5833_() { return gameType == GameType.SPECTATOR; }
    /** Spectators cannot be picked by the crosshair. */
    @Override public boolean m_6087_() { return !m_5833_() && super.m_6087_(); }

    // ---- equipment lives in the inventory ----

    @Override
    public ItemStack m_6844_(EquipmentSlot slot) {
        if (inventory == null) return ItemStack.EMPTY;
        return switch (slot) {
            case MAINHAND -> inventory.m_36056_();
            case OFFHAND -> inventory.offhand[0];
            default -> inventory.armor[slot.m_20749_()];
        };
    }

    @Override
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        if (stack == null) stack = ItemStack.EMPTY;
        switch (slot) {
            case MAINHAND -> inventory.m_6836_(inventory.f_35977_, stack);
            case OFFHAND -> inventory.offhand[0] = stack;
            default -> inventory.armor[slot.m_20749_()] = stack;
        }
    }

    // ---- reach and combat ----

    private double reach(net.minecraftforge.registries.RegistryObject<Attribute> attr, double fallback) {
        Attribute a = attr == null ? null : attr.get();
        double v = a == null ? fallback : m_21133_(a);
        return v + (m_7500_() ? 0.5 : 0.0);
    }

    /** How far blocks can be reached (the block reach attribute; creative adds 0.5). */
    public double getBlockReach() { return reach(ForgeMod.BLOCK_REACH, 4.5); }

    /** How far entities can be reached (the entity reach attribute; creative adds 0.5). */
    public double getEntityReach() { return reach(ForgeMod.ENTITY_REACH, 3.0); }

    /** Ticks for a full-strength attack, from the attack speed. */
    public float getCurrentItemAttackStrengthDelay() { return (float) (20.0 / m_21133_(Attributes.f_22283_)); }

    /** Attack strength 0..1: how far the cooldown since the last attack has run. */
    public float m_36403_(float partialTick) {
        return Math.max(0f, Math.min(1f, (attackStrengthTicker + partialTick) / getCurrentItemAttackStrengthDelay()));
    }

    public void resetAttackStrengthTicker() { attackStrengthTicker = 0; }

    // ---- mining ----

    /**
     * How fast the player breaks the block: the held item's speed (with efficiency), slower in
     * water or in the air; listeners of the break speed event may change it (cancelled: -1).
     */
    public float getDigSpeed(net.minecraft.world.level.block.state.BlockState state, net.minecraft.core.BlockPos pos) {
        ItemStack main = m_21205_();
        float speed = main.m_41691_(state);
        if (speed > 1.0f) {
            int eff = net.minecraft.world.item.enchantment.EnchantmentHelper.m_44843_(
                    net.minecraft.world.item.enchantment.Enchantments.f_44984_, main);
            if (eff > 0) speed += eff * eff + 1;
        }
        // Water always divides by five here; the game skips this with aqua affinity and also
        // applies haste and mining fatigue before the event.
        if (m_20069_()) speed /= 5.0f;
        if (!m_20096_()) speed /= 5.0f;
        net.minecraftforge.event.entity.player.PlayerEvent.BreakSpeed event =
                new net.minecraftforge.event.entity.player.PlayerEvent.BreakSpeed(this, state, speed, pos);
        MinecraftForge.EVENT_BUS.post(event);
        return event.isCanceled() ? -1f : event.getNewSpeed();
    }

    /** Whether the block drops when broken with the held item. */
    public boolean hasCorrectToolForDrops(net.minecraft.world.level.block.state.BlockState state) {
        return !state.m_60834_() || m_21205_().m_41735_(state);
    }

    /** The part of the block broken per tick (1 = broken). */
    public float getDestroyProgress(net.minecraft.world.level.block.state.BlockState state, net.minecraft.core.BlockPos pos) {
        float hardness = state.m_60800_(level, pos);
        if (hardness < 0) return 0f;
        float speed = getDigSpeed(state, pos);
        if (speed < 0) return 0f;
        return speed / hardness / (hasCorrectToolForDrops(state) ? 30f : 100f);
    }

    // ---- movement ----

    /** Jumps: upward motion (more with jump boost), a forward push when sprinting, and the jump event. */
    public void m_6135_() {
        // The jump is always 0.42 here; the game scales it by the block's jump factor and adds
        // jump boost.
        double up = 0.42;
        net.minecraft.world.phys.Vec3 v = m_20184_();
        double x = v.f_82479_, z = v.f_82481_;
        if (m_20142_()) {
            double yaw = Math.toRadians(m_146908_());
            x += -Math.sin(yaw) * 0.2;
            z += Math.cos(yaw) * 0.2;
        }
        m_20334_(x, up, z);
        MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingJumpEvent(this));
    }

    /** Starts gliding when in the air wearing an elytra. */
    public boolean m_36319_() {
        // The game also refuses while levitating and when the elytra is too worn to fly; this stub
        // checks neither.
        if (!m_20096_() && !m_21255_() && !m_20069_() && !m_20077_() && !abilities.f_35935_
                && m_6844_(EquipmentSlot.CHEST).m_150930_(Items.f_42741_)) {
            setFallFlying(true);
            return true;
        }
        return false;
    }

    /** Whether the player keeps to the ground's edge (sneaking does). */
    public boolean isStayingOnGroundSurface() { return m_6144_(); }

    /** Flowing water pushes the player unless it is flying. */
    @Override
    public boolean isPushedByFluid() { return !abilities.f_35935_; }

    /**
     * Shortens a horizontal move so the player does not step off an edge higher than its step
     * height while it keeps to the ground surface.
     */
    protected double[] maybeBackOffFromEdge(double dx, double dz) {
        // Here flying does not skip the edge check; the game backs off from edges only for a
        // player that is not flying.
        if (level == null || !m_20096_() || !isStayingOnGroundSurface()) return new double[] {dx, dz};
        double drop = -m_274421_();
        double step = 0.05;
        AABB box = m_20191_();
        while (dx != 0 && airBelow(box.m_82386_(dx, drop, 0))) dx = shrink(dx, step);
        while (dz != 0 && airBelow(box.m_82386_(0, drop, dz))) dz = shrink(dz, step);
        while (dx != 0 && dz != 0 && airBelow(box.m_82386_(dx, drop, dz))) {
            dx = shrink(dx, step);
            dz = shrink(dz, step);
        }
        return new double[] {dx, dz};
    }

    private static double shrink(double d, double step) {
        if (Math.abs(d) < step) return 0;
        return d > 0 ? d - step : d + step;
    }

    private boolean airBelow(AABB box) {
        for (AABB wall : collisions(box)) if (wall.m_82381_(box)) return false;
        return true;
    }

    @Override
    public void move(double dx, double dy, double dz) {
        double[] h = maybeBackOffFromEdge(dx, dz);
        super.move(h[0], dy, h[1]);
    }

    // ---- menus ----

    /** Closes the open menu, back to the inventory menu. */
    public void m_6915_() { f_36096_ = f_36095_; }

    @Override
    public void m_8119_() {
        attackStrengthTicker++;
        super.m_8119_();
        if (m_20096_() && m_21255_()) setFallFlying(false);
    }
}
