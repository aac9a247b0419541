/*
 * Runs a per-tick state machine that finds a lectern and a nearby librarian or jobless villager,
 * opens its trades, and checks each enchanted-book offer against the wanted enchantment, level and
 * price. When no offer fits, it breaks the lectern and waits for the villager to lose its job. It
 * then puts the lectern back, waits for the villager to take the job again and reads the trades
 * once more, counting each break as a reroll. The current step, the chosen villager and lectern, a
 * tick counter reset on each step change, and a retry count carry over from tick to tick. The
 * module turns itself off with a warning on any failure, or with a success notice on a match.
 */
package com.sellavia.havoc.features.world;

import com.sellavia.havoc.core.Notifications;
import com.sellavia.havoc.core.module.Category;
import com.sellavia.havoc.core.module.Extra;
import com.sellavia.havoc.core.module.Module;
import com.sellavia.havoc.core.setting.BoolSetting;
import com.sellavia.havoc.core.setting.NumberSetting;
import com.sellavia.havoc.core.setting.TextSetting;
import com.sellavia.havoc.features.util.Inv;
import com.sellavia.havoc.features.util.Miner;
import com.sellavia.havoc.features.util.Place;
import com.sellavia.havoc.gui.screen.PickerScreen;
import com.sellavia.havoc.gui.screen.Pickers;
import com.sellavia.havoc.platform.Mc;

import java.util.Locale;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.MerchantScreen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

/**
 * Rerolls a librarian by breaking and re-placing its lectern until it
 * offers the book you want.
 */
public final class AutoLibrarian extends Module {

    /**
     * Matched through want(), so it may hold a registry path, a full id or a display name with
     * spaces. It is hidden from the settings list and set through the picker button.
     */
    private final TextSetting book =
        textField("Book", "Enchantment to find.", "mending", 40);
    private final BoolSetting maxLevel =
        flag("Max level", "Only the top level.", true);
    /**
     * Compared in read() with the stack count of the offer's price, treated as whole emeralds.
     */
    private final NumberSetting maxPrice =
        num("Max price", "Most emeralds to pay.", 64D, 5D, 64D, 1D);

    /**
     * The normal cycle is OPEN, READ, BREAK, JOBLESS, PLACE, JOB and back to OPEN. FIND runs once
     * at the start and goes straight to JOB when the villager is jobless.
     */
    private enum Step { FIND, OPEN, READ, BREAK, JOBLESS, PLACE, JOB }

    /**
     * Every timeout below compares against ticks, which counts the ticks since the last go(). A
     * step change that skips go() would inherit the old count.
     */
    private Step step = Step.FIND;
    private Villager villager;
    private BlockPos lectern;
    private int ticks;
    /**
     * Counts reopen attempts in READ. It is reset by find() and whenever the villager becomes a
     * librarian again.
     */
    private int tries;
    private int rerolls;

    public AutoLibrarian() {
        super("AutoLibrarian", Category.WORLD, "Rerolls librarian books.");
        // the book is picked with the button below
        book.visibleWhen(() -> false);
        // The picker marks the entry whose id equals want() and writes the chosen entry's id into
        // the hidden Book setting.
        extra(new Extra.Button(() -> "Book: " + bookName(),
            "Pick the book.",
            () -> PickerScreen.open(
                PickerScreen.single(
                    Mc.mc().f_91080_, "Book",
                    "books", Pickers.books(),
                    e -> e.id().equals(want()),
                    e -> book.set(e.id()), true))));
    }

    /** The picked book, by its real name. */
    private String bookName() {
        // Searches the enchantment registry for the first entry that matches want() and shows its
        // translated name. If nothing matches, it shows the trimmed raw text instead.
        String want = want();
        if (want.isEmpty()) return "None";
        for (Enchantment e : BuiltInRegistries.f_256876_) {
            if (matches(e, want)) {
                return Component.m_237115_(e.m_44704_()).getString();
            }
        }
        return book.get().trim();
    }

    @Override
    protected void onEnable() {
        go(Step.FIND);
        rerolls = 0;
        // find() only assigns villager and lectern when it sees a candidate and then tests them
        // for null, so values left over from an earlier run must be cleared first.
        villager = null;
        lectern = null;
    }

    @Override
    protected void onDisable() {
        // Stops any block break started in BREAK so it does not keep running after the module is
        // off.
        Miner.stop(this);
    }

    private void go(Step to) {
        step = to;
        ticks = 0;
    }

    private void fail(String why) {
        Notifications.warning("AutoLibrarian", why);
        setEnabled(false);
    }

    @Override
    protected void onTick() {
        Minecraft mc = Mc.mc();
        LocalPlayer p = mc.f_91074_;
        ClientLevel level = mc.f_91073_;
        // Outside a world the tick is skipped entirely and not counted toward any timeout.
        if (p == null || level == null || mc.f_91072_ == null) return;
        ticks++;

        // the villager can roll out of loaded range or get killed
        if (step != Step.FIND
            && (villager == null || !villager.m_6084_()
                || villager.m_213877_())) {
            fail("Lost the villager.");
            return;
        }

        switch (step) {
            case FIND -> find(p, level);
            case OPEN -> {
                // Waits while any screen is open before trying to interact.
                if (mc.f_91080_ != null) return;
                // A villager that is no longer a librarian goes to JOB to wait for the lectern.
                if (profession() != VillagerProfession.f_35594_) {
                    go(Step.JOB);
                    return;
                }
                // only open the trade screen from within 4.5 blocks
                AABB box = villager.m_20191_();
                // 20.25 is 4.5 squared; the value compared is the squared distance from the eye to
                // the villager's box. Out of range, the step fails only after 200 ticks.
                if (box.m_272282_(p.m_146892_()) > 20.25) {
                    if (ticks > 200) {
                        fail("Get closer to the villager.");
                    }
                    return;
                }
                Place.look(p, box.m_82399_());
                mc.f_91072_.m_105226_(p, villager,
                    InteractionHand.MAIN_HAND);
                // READ starts at zero ticks, so the trade screen has 60 ticks to show its offers.
                go(Step.READ);
            }
            case READ -> {
                // A trade screen that is open but has no offers yet counts as not ready.
                if (mc.f_91080_ instanceof MerchantScreen screen
                        && !screen.m_6262_().m_40075_().isEmpty()) {
                    read(p, screen);
                } else if (ticks > 60) {
                    // ask again a few times
                    if (++tries > 3) {
                        // tries starts at 0, so the first three 60-tick timeouts return to OPEN
                        // and the fourth one fails.
                        fail("The villager won't trade.");
                    } else {
                        go(Step.OPEN);
                    }
                }
            }
            case BREAK -> {
                if (mc.f_91080_ != null) return;
                // a lectern that is already gone counts as broken
                if (!level.m_8055_(lectern).m_60713_(Blocks.f_50624_)) {
                    rerolls++;
                    go(Step.JOBLESS);
                } else if (!Miner.inReach(p, lectern)) {
                    fail("Get closer to the lectern.");
                } else if (Miner.mine(this, lectern)) {
                    rerolls++;
                    go(Step.JOBLESS);
                }
            }
            // wait for the villager to lose its job
            case JOBLESS -> {
                // Called on every tick of the wait, which ends the break started in BREAK.
                Miner.stop(this);
                if (profession() == VillagerProfession.f_35585_) {
                    go(Step.PLACE);
                } else if (ticks > 200) {
                    fail("This villager keeps its job (traded before?).");
                }
            }
            case PLACE -> place(p, level);
            case JOB -> {
                // Resetting tries gives the next READ a fresh three retries.
                if (profession() == VillagerProfession.f_35594_) {
                    tries = 0;
                    go(Step.OPEN);
                } else if (!level.m_8055_(lectern).m_60713_(Blocks.f_50624_)) {
                    // the lectern is gone; place it again
                    go(Step.PLACE);
                } else if (ticks > 1200) {
                    // The villager gets 1200 ticks to take the lectern before the step gives up.
                    fail("The villager won't take the lectern.");
                }
            }
        }
    }

    /**
     * Picks the lectern in reach that is nearest the eye, searching an 11 by 7 by 11 block area
     * around the feet. It then picks the nearest qualifying librarian or jobless villager whose
     * squared distance to the lectern's centre is under 100, which means within 10 blocks.
     */
    private void find(LocalPlayer p, ClientLevel level) {
        BlockPos c = p.m_20183_();
        double best = Double.MAX_VALUE;
        for (BlockPos q : BlockPos.m_121940_(
                c.m_7918_(-5, -3, -5), c.m_7918_(5, 3, 5))) {
            if (!level.m_8055_(q).m_60713_(Blocks.f_50624_)
                || !Miner.inReach(p, q)) continue;
            double d = p.m_146892_().m_82557_(Vec3.m_82512_(q));
            if (d < best) {
                best = d;
                lectern = q.m_7949_();
            }
        }
        if (lectern == null) {
            fail("Place a lectern in reach first.");
            return;
        }

        best = 100;
        for (Entity e : level.m_104735_()) {
            if (!(e instanceof Villager v) || v.m_6162_()) continue;
            var job = v.m_7141_().m_35571_();
            // only librarians and jobless villagers
            if (job != VillagerProfession.f_35594_
                && job != VillagerProfession.f_35585_) continue;
            double d = v.m_20238_(Vec3.m_82512_(lectern));
            if (d < best) {
                best = d;
                villager = v;
            }
        }
        if (villager == null) {
            fail("No villager near the lectern.");
            return;
        }
        // a villager above level 1 has been traded with
        if (villager.m_7141_().m_35576_() > 1) {
            fail("This villager was traded with.");
            return;
        }
        tries = 0;
        // A jobless villager starts at JOB and waits there to take the lectern.
        go(profession() == VillagerProfession.f_35594_
            ? Step.OPEN : Step.JOB);
    }

    /**
     * Looks only at offers whose result is the book item and checks each enchantment on that book.
     * A match needs the enchantment to fit want(), the top level when Max level is on, and a price
     * no higher than Max price. On a match the module turns off; otherwise the screen is closed
     * and the lectern is broken.
     */
    private void read(LocalPlayer p, MerchantScreen screen) {
        String want = want();
        for (MerchantOffer offer : screen.m_6262_().m_40075_()) {
            if (!offer.m_45368_().m_150930_(Items.f_42690_)) continue;
            for (var entry :
                    EnchantmentHelper.m_44831_(offer.m_45368_()).entrySet()) {
                Enchantment ench = entry.getKey();
                if (!matches(ench, want)) continue;
                int lvl = entry.getValue();
                int price = offer.m_45358_().m_41613_();
                String name = Component.m_237115_(ench.m_44704_())
                    .getString() + " " + lvl;
                // For example, with Max level on, level 3 of an enchantment whose maximum is 4 is
                // rejected. With Max price at 30, an offer costing 35 is also rejected.
                if ((!maxLevel.on() || lvl >= ench.m_6586_())
                    && price <= maxPrice.intValue()) {
                    Notifications.success("AutoLibrarian",
                        "Found " + name + " for " + price + " emeralds.");
                    setEnabled(false);
                    return;
                }
            }
        }
        // Called before BREAK, which waits until no screen is open.
        p.m_6915_();
        go(Step.BREAK);
    }

    /**
     * Goes straight to JOB if a lectern already stands at the spot, and waits up to 100 ticks for
     * the spot to clear. It prefers a lectern already in the hotbar. Otherwise it swaps one in
     * from the rest of the inventory and returns, so the next tick finds it in the hotbar.
     */
    private void place(LocalPlayer p, ClientLevel level) {
        if (level.m_8055_(lectern).m_60713_(Blocks.f_50624_)) {
            go(Step.JOB);
            return;
        }
        if (!Place.free(level, lectern)) {
            // wait a while for the spot to clear
            if (ticks > 100) fail("Something is in the lectern's spot.");
            return;
        }
        int slot = Place.hotbar(p, s -> s.m_150930_(Items.f_42774_));
        if (slot < 0) {
            int idx = Inv.find(p, s -> s.m_150930_(Items.f_42774_));
            // Only an index of 9 or more is swapped, since lower indices are the hotbar that was
            // already searched.
            if (idx >= 9 && Inv.canClick(p)) {
                int to = Place.hotbar(p, ItemStack::m_41619_);
                // If there is no empty hotbar slot, the last slot (8) is used and its item is
                // swapped out.
                if (to < 0) to = 8;
                Mc.mc().f_91072_.m_171799_(p.f_36095_.f_38840_,
                    Inv.menuSlot(idx), to, ClickType.SWAP, p);
                return;
            }
            // the broken drop may not be picked up yet
            if (ticks > 100) fail("No lectern to put back.");
            return;
        }
        BlockHitResult hit = Place.hitFor(p, lectern, false);
        if (hit == null) {
            fail("Can't put the lectern back.");
            return;
        }
        Place.click(p, hit, slot, true);
        // If the lectern does not appear, JOB sends the cycle back to PLACE.
        go(Step.JOB);
    }

    private VillagerProfession profession() {
        return villager.m_7141_().m_35571_();
    }

    /**
     * Normalises the setting. For example, "Minecraft:Fire Aspect " is trimmed and lowercased,
     * loses its 10-character "minecraft:" prefix, and becomes "fire_aspect".
     */
    private String want() {
        String s = book.get().trim().toLowerCase(Locale.ROOT);
        if (s.startsWith("minecraft:")) s = s.substring(10);
        return s.replace(' ', '_');
    }

    /**
     * Accepts the registry path, the full id, or the translated name lowercased with spaces turned
     * into underscores. Because want() strips "minecraft:", only ids in other namespaces can match
     * by their full id.
     */
    private static boolean matches(Enchantment e, String want) {
        ResourceLocation id = BuiltInRegistries.f_256876_.m_7981_(e);
        if (id != null
            && (id.m_135815_().equals(want) || id.toString().equals(want))) {
            return true;
        }
        return Component.m_237115_(e.m_44704_()).getString()
            .toLowerCase(Locale.ROOT).replace(' ', '_')
            .equals(want);
    }

    @Override
    public String suffix() {
        // Returning null shows no suffix until the first reroll.
        return rerolls > 0 ? String.valueOf(rerolls) : null;
    }
}
