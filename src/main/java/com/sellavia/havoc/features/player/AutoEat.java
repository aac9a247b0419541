package com.sellavia.havoc.features.player;

import com.sellavia.havoc.core.module.Category;
import com.sellavia.havoc.core.module.Module;
import com.sellavia.havoc.core.setting.BoolSetting;
import com.sellavia.havoc.core.setting.NumberSetting;
import com.sellavia.havoc.features.util.Keys;
import com.sellavia.havoc.platform.Mc;
import com.mojang.datafixers.util.Pair;

import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/**
 * Eats for you. When the food level drops below the set level, it picks the best food in the offhand or
 * hotbar, selects it if needed, holds the use key while eating, then selects the previous slot again.
 * It stands down while a screen is open.
 */
public final class AutoEat extends Module {

    /** Only eaten when the golden apples setting is on. */
    private static final Set<Item> GOLDEN = Set.of(Items.f_42436_, Items.f_42437_);

    /** Skipped when avoiding bad food. */
    private static final Set<Item> RISKY = Set.of(Items.f_42730_, Items.f_42718_);

    private final NumberSetting hunger = num("Hunger", "Eat below this food level (20 = full).",
            14, 1, 19, 1);
    private final BoolSetting golden = flag("Golden apples",
            "Also eat golden apples.", false);
    private final BoolSetting avoidBad = flag("Avoid bad food",
            "Skip harmful food.", true);

    @Override protected void onDisable() { stop(Mc.mc()); }

    private boolean eating;
    private InteractionHand hand;
    private int eatSlot = -1;
    private int previousSlot = -1;
    private int cooldown;

    public AutoEat() { super("AutoEat", Category.PLAYER, "Eats when hungry."); }

    @Override
    protected void onTick() {
        Minecraft mc = Mc.mc();
        LocalPlayer p = mc.f_91074_;
        if (p == null || mc.f_91072_ == null) { eating = false; previousSlot = -1; return; }

        if (eating) { keepEating(mc, p); return; }
        if (cooldown > 0) { cooldown--; return; }
        if (mc.f_91080_ != null || p.m_6117_() || !hungry(p)) return;

        Choice c = choose(p);
        if (c != null) start(mc, p, c);
    }

    private boolean hungry(LocalPlayer p) {
        return !p.m_5833_() && !p.m_150110_().f_35934_
                && p.m_36324_().m_38702_() < hunger.intValue();
    }

    /** Keeps the use key held while eating; stops when a screen opens or the player selects another slot,
     * and goes on with the next food while still hungry. */
    private void keepEating(Minecraft mc, LocalPlayer p) {
        boolean playerScrolled = hand == InteractionHand.MAIN_HAND && p.m_150109_().f_35977_ != eatSlot;
        if (mc.f_91080_ != null || playerScrolled) {
            if (playerScrolled) previousSlot = -1;
            stop(mc);
            return;
        }
        if (p.m_6117_()) {
            mc.f_91066_.f_92095_.m_7249_(true);
            return;
        }
        // Done eating: eat again while still hungry, otherwise stop.
        Choice next = hungry(p) ? choose(p) : null;
        if (next == null || !start(mc, p, next)) stop(mc);
    }

    /** @return whether eating actually started; if not, it stops and waits a second before trying again. */
    private boolean start(Minecraft mc, LocalPlayer p, Choice c) {
        hand = c.hand;
        if (c.hand == InteractionHand.MAIN_HAND) {
            int selected = p.m_150109_().f_35977_;
            if (selected != c.slot) {
                if (previousSlot < 0) previousSlot = selected;
                p.m_150109_().f_35977_ = c.slot;
            }
            eatSlot = c.slot;
        }
        mc.f_91066_.f_92095_.m_7249_(true);
        mc.f_91072_.m_233721_(p, c.hand);
        eating = true;
        if (!p.m_6117_()) { stop(mc); cooldown = 20; return false; }
        return true;
    }

    /** Releases the use key and selects the previous slot again. */
    private void stop(Minecraft mc) {
        if (!eating && previousSlot < 0) return;
        eating = false;
        Keys.release(mc.f_91066_.f_92095_);
        LocalPlayer p = mc.f_91074_;
        if (p != null && previousSlot >= 0) p.m_150109_().f_35977_ = previousSlot;
        previousSlot = -1;
        eatSlot = -1;
    }

    private record Choice(InteractionHand hand, int slot, float score) {}

    private Choice choose(LocalPlayer p) {
        Choice best = null;
        ItemStack off = p.m_21206_();
        float offScore = score(p, off);
        if (offScore > 0) best = new Choice(InteractionHand.OFF_HAND, -1, offScore);
        // Hotbar only.
        for (int i = 0; i < 9; i++) {
            float s = score(p, p.m_150109_().m_8020_(i));
            if (s > 0 && (best == null || s > best.score))
                best = new Choice(InteractionHand.MAIN_HAND, i, s);
        }
        return best;
    }

    private float score(LocalPlayer p, ItemStack stack) {
        if (stack.m_41619_()) return 0;
        FoodProperties food = stack.getFoodProperties(p);
        if (food == null) return 0;
        Item item = stack.m_41720_();
        if (!golden.on() && GOLDEN.contains(item)) return 0;
        if (avoidBad.on() && (RISKY.contains(item) || harmful(food))) return 0;
        // Hunger restored plus saturation restored.
        return food.m_38744_() + food.m_38744_() * food.m_38745_() * 2.0f;
    }

    /** Whether any of the food's effects is harmful. */
    private static boolean harmful(FoodProperties food) {
        for (Pair<MobEffectInstance, Float> e : food.m_38749_()) {
            if (e.getFirst() != null && e.getFirst().m_19544_().m_19483_()
                    == MobEffectCategory.HARMFUL) return true;
        }
        return false;
    }
}
