/*
 * Exercises eight player modules by turning each on with its chat command in the world
 * WorldTesting builds, then driving ticks through Host. Each test checks the player's state and
 * the packets Host records as sent. Each test first fills inventory slots, places a block or opens
 * a screen, because the modules act on what they find on a later tick. The count and sent helpers
 * turn inventory contents and the recorded packet list into values the assertions can compare.
 * After every test all eight modules are switched off and the screen is cleared, so no module
 * keeps acting in the next test.
 */
package com.sellavia.havoc.features.player;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import com.sellavia.havoc.features.WorldTesting;

import havoc.standin.Host;
import net.minecraft.client.gui.screens.DeathScreen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ServerboundClientCommandPacket;
import net.minecraft.network.protocol.game.ServerboundContainerClickPacket;
import net.minecraft.network.protocol.game.ServerboundContainerClosePacket;
import net.minecraft.network.protocol.game.ServerboundPlayerActionPacket;
import net.minecraft.network.protocol.game.ServerboundSetCarriedItemPacket;
import net.minecraft.network.protocol.game.ServerboundUseItemPacket;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.projectile.FishingHook;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

/** The player modules, each turned on with its command in a small world built for it. */
class PlayerModulesTest extends WorldTesting {

    /**
     * Runs WorldTesting's firstTick before each test; every test here places items or blocks only
     * after it has run.
     */
    @BeforeEach
    void world() {
        firstTick();
    }

    @AfterEach
    void off() {
        // Every module a test can enable is listed, so one that stayed on because its test failed
        // early is still turned off. A module added to these tests must be added here too.
        for (String m : List.of("autoeat", "autorespawn", "cheststealer", "autotool", "autofish", "portalgui", "autodrop", "refill")) {
            Host.chat("." + m + " off");
        }
        // Passing null to the same call the tests use to show the death screen or the chest screen
        // leaves no screen open for the next test.
        Host.mc().m_91152_(null);
    }

    /**
     * Adds up m_41613_ over slots 0 to 35 whose m_41720_ is the given item, and reads no slot from
     * 36 on. For example, 3 in one matching slot and 10 in another give 13.
     */
    private int count(net.minecraft.world.item.Item item) {
        int n = 0;
        for (int i = 0; i < 36; i++) if (player.m_150109_().m_8020_(i).m_41720_() == item) n += player.m_150109_().m_8020_(i).m_41613_();
        return n;
    }

    /**
     * Keeps only the recorded packets of one class, in the order they were sent, so tests can
     * assert on the order of clicks as well as their number.
     */
    private <T> List<T> sent(Class<T> kind) {
        return Host.sent().stream().filter(kind::isInstance).map(kind::cast).toList();
    }

    @Test
    void autoEatHoldsUseOnTheFoodThenGivesTheSlotBack() {
        player.m_36324_().setFoodLevel(10);
        player.m_150109_().m_6836_(0, new ItemStack(Items.DIAMOND_PICKAXE));
        player.m_150109_().m_6836_(3, new ItemStack(Items.f_42718_, 4)); // rotten flesh: skipped
        player.m_150109_().m_6836_(5, new ItemStack(Items.BREAD, 3));
        Host.chat(".autoeat on");
        // One tick is enough for the module to pick slot 5, passing over the pickaxe in slot 0 and
        // the stack in slot 3.
        Host.tick();

        assertEquals(5, player.m_150109_().f_35977_);
        assertTrue(player.m_6117_());
        assertTrue(Host.mc().f_91066_.f_92095_.m_90857_());
        // Forty-five ticks cover one full use and the switch back. A second bread eaten would
        // leave 1 in slot 5 and fail the count of 2 below.
        Host.ticks(45);

        // one bread eaten (10 -> 15, not below 14 any more), key up, the pickaxe back in hand
        assertEquals(2, player.m_150109_().m_8020_(5).m_41613_());
        assertEquals(15, player.m_36324_().m_38702_());
        assertFalse(Host.mc().f_91066_.f_92095_.m_90857_());
        assertEquals(0, player.m_150109_().f_35977_);
    }

    @Test
    void autoEatWithOnlyBadFoodEatsNothing() {
        player.m_36324_().setFoodLevel(5);
        player.m_150109_().m_6836_(2, new ItemStack(Items.f_42718_, 4));
        Host.chat(".autoeat on");
        // With only the skipped item on hand, five ticks must bring no slot change, no use and no
        // use-item packet.
        Host.ticks(5);

        assertFalse(player.m_6117_());
        assertEquals(0, player.m_150109_().f_35977_);
        assertTrue(sent(ServerboundUseItemPacket.class).isEmpty());
    }

    @Test
    void autoRespawnAsksToRespawnOnTheDeathScreenOnly() {
        Host.chat(".autorespawn on");
        // Three ticks while alive first show that the module sends nothing when no death screen is
        // shown.
        Host.ticks(3);
        assertTrue(sent(ServerboundClientCommandPacket.class).isEmpty());

        player.setHealth(0);
        // Health 0 and a death screen are set together, so the module finds the state the client
        // is in after dying.
        Host.mc().m_91152_(new DeathScreen(Component.m_237113_("fell"), false));
        Host.ticks(3);

        List<ServerboundClientCommandPacket> asked = sent(ServerboundClientCommandPacket.class);
        assertEquals(1, asked.size()); // retried only after 40 ticks
        assertSame(ServerboundClientCommandPacket.Action.PERFORM_RESPAWN, asked.get(0).getAction());
    }

    /** Opens a chest screen with its menu, as the server would. */
    private ChestMenu openChest(SimpleContainer chest) {
        // Id 7 is the container id every stealer click must carry. The menu is also put in the
        // player's f_36096_ field so that it matches the screen.
        ChestMenu menu = new ChestMenu(7, player.m_150109_(), chest);
        player.f_36096_ = menu;
        Host.mc().m_91152_(new AbstractContainerScreen<ChestMenu>(menu, player.m_150109_(), Component.m_237113_("Chest")) {});
        return menu;
    }

    @Test
    void chestStealerShiftClicksEverythingOutAndCloses() throws InterruptedException {
        SimpleContainer chest = new SimpleContainer(27);
        chest.m_6836_(0, new ItemStack(Items.DIAMOND_SWORD));
        chest.m_6836_(4, new ItemStack(Items.BREAD, 10));
        chest.m_6836_(20, new ItemStack(Items.EMERALD, 5));
        Host.chat(".cheststealer on");
        openChest(chest);
        // The loop stops once the screen closes, after at most 20 ticks. The 60 ms sleeps let
        // wall-clock time pass between ticks, so clicks paced by real time can all go out.
        for (int i = 0; i < 20 && Host.screen() != null; i++) {
            Host.tick();
            Thread.sleep(60);
        }

        List<ServerboundContainerClickPacket> clicks = sent(ServerboundContainerClickPacket.class);
        // One quick-move click per filled slot, in ascending order 0, 4, 20, and none for the
        // other 24 slots.
        assertEquals(List.of(0, 4, 20), clicks.stream().map(ServerboundContainerClickPacket::getSlotNum).toList());
        assertTrue(clicks.stream().allMatch(c -> c.getClickType() == ClickType.QUICK_MOVE && c.getContainerId() == 7));
        for (int i = 0; i < 27; i++) assertTrue(chest.m_8020_(i).m_41619_());
        // All 10 bread from chest slot 4 must now sit in the player's slots 0 to 35.
        assertEquals(10, count(Items.BREAD));
        assertNull(Host.screen());
        // A single close packet: the screen is closed once, after the last slot is emptied.
        assertEquals(1, sent(ServerboundContainerClosePacket.class).size());
    }

    @Test
    void chestStealerLeavesAnEmptyChestOpen() throws InterruptedException {
        Host.chat(".cheststealer on");
        openChest(new SimpleContainer(27));
        // Five paced ticks with nothing to take: no click goes out and the screen stays open.
        for (int i = 0; i < 5; i++) {
            Host.tick();
            Thread.sleep(60);
        }
        assertTrue(sent(ServerboundContainerClickPacket.class).isEmpty());
        assertNotNull(Host.screen());
    }

    @Test
    void autoToolPicksThePickaxeForStoneAndSwitchesBack() {
        // The stone sits two blocks along z at height 65. With yaw and pitch both set to 0, the
        // test relies on it being the block the left click reaches.
        BlockPos stone = new BlockPos(0, 65, 2);
        level.setBlock(stone, Blocks.f_50069_.m_49966_());
        player.m_150109_().m_6836_(0, new ItemStack(Items.BREAD, 3));
        player.m_150109_().m_6836_(2, new ItemStack(Items.DIAMOND_SHOVEL));
        player.m_150109_().m_6836_(6, new ItemStack(Items.DIAMOND_PICKAXE));
        player.m_146922_(0f);
        player.m_146926_(0f);
        Host.chat(".autotool on");
        long window = Host.mc().m_91268_().m_85439_();
        // The press goes through the mouse handler's m_91530_ as a real click would, and stays
        // held until the release below.
        Host.mc().f_91067_.m_91530_(window, GLFW.GLFW_MOUSE_BUTTON_LEFT, GLFW.GLFW_PRESS, 0);
        Host.ticks(2);

        // the slot change went out before the first break packet
        assertEquals(6, player.m_150109_().f_35977_);
        List<Packet<?>> all = Host.sent();
        int slot = -1;
        // Records the index of the first carried-item packet for slot 6. slot stays -1 when there
        // is none, and the assertion below then fails before it reads slot + 1.
        for (int i = 0; i < all.size(); i++) if (all.get(i) instanceof ServerboundSetCarriedItemPacket p && p.getSlot() == 6) { slot = i; break; }
        assertTrue(slot >= 0 && all.get(slot + 1) instanceof ServerboundPlayerActionPacket);
        // Twenty more ticks with the button held let the stone be broken with the pickaxe.
        Host.ticks(20);
        assertTrue(level.m_8055_(stone).m_60795_());
        Host.mc().f_91067_.m_91530_(window, GLFW.GLFW_MOUSE_BUTTON_LEFT, GLFW.GLFW_RELEASE, 0);
        // After the release, eight ticks give the module time to go back to slot 0, the slot held
        // before it switched.
        Host.ticks(8);
        assertEquals(0, player.m_150109_().f_35977_);
    }

    @Test
    void autoToolWithoutAToolKeepsTheSlot() {
        level.setBlock(new BlockPos(0, 65, 2), Blocks.f_50069_.m_49966_());
        // Bread is the only item, so no slot holds a tool for stone: the slot must stay 0 and no
        // carried-item packet may be sent.
        player.m_150109_().m_6836_(3, new ItemStack(Items.BREAD, 3));
        Host.chat(".autotool on");
        long window = Host.mc().m_91268_().m_85439_();
        Host.mc().f_91067_.m_91530_(window, GLFW.GLFW_MOUSE_BUTTON_LEFT, GLFW.GLFW_PRESS, 0);
        Host.ticks(3);
        Host.mc().f_91067_.m_91530_(window, GLFW.GLFW_MOUSE_BUTTON_LEFT, GLFW.GLFW_RELEASE, 0);

        assertEquals(0, player.m_150109_().f_35977_);
        assertTrue(sent(ServerboundSetCarriedItemPacket.class).isEmpty());
    }

    @Test
    void autoFishReelsOnABiteAndCastsAgain() {
        player.m_150109_().m_6836_(0, new ItemStack(Items.FISHING_ROD));
        Host.chat(".autofish on");
        Host.ticks(20); // waits the recast delay, then casts
        FishingHook first = player.f_36083_;
        assertNotNull(first);
        // Five more ticks with no bite must keep the same hook, so the module does not recast
        // while a line is out.
        Host.ticks(5);
        assertSame(first, player.f_36083_);

        first.setBiting(true);
        // After the bite, four ticks must bring a reel-in that replaces the first hook.
        Host.ticks(4);
        assertNotSame(first, player.f_36083_);
        // Twenty more ticks cover the recast delay again, after which a new hook is out.
        Host.ticks(20);
        assertNotNull(player.f_36083_);
        assertNotSame(first, player.f_36083_);
        assertEquals(3, sent(ServerboundUseItemPacket.class).size()); // cast, reel, cast
    }

    @Test
    void autoFishWaitsForItsCastHookToArrive() {
        player.m_150109_().m_6836_(0, new ItemStack(Items.FISHING_ROD));
        // A recast delay of 0 lets the first cast come within the loop's five ticks.
        Host.chat(".autofish recast delay 0");
        Host.chat(".autofish on");
        for (int i = 0; i < 5 && player.f_36083_ == null; i++) Host.tick();
        FishingHook hook = player.f_36083_;
        assertNotNull(hook);
        player.f_36083_ = null; // the server has not sent the hook yet
        // While the hook field is null, the module has to treat its cast as still on the way, not
        // as lost.
        Host.ticks(5);
        assertEquals(1, sent(ServerboundUseItemPacket.class).size(), "no second cast meanwhile");
        // Putting the same hook back and marking a bite checks that the module still takes it as
        // its own cast and reels it in.
        player.f_36083_ = hook;
        hook.setBiting(true);
        Host.ticks(3);
        assertTrue(hook.m_213877_(), "reeled in on the bite");
    }

    @Test
    void autoFishWithoutARodDoesNothing() {
        player.m_150109_().m_6836_(0, new ItemStack(Items.STICK));
        Host.chat(".autofish on");
        // Thirty ticks is more than the twenty the cast took in the first fishing test, yet no
        // hook appears and no use packet is sent.
        Host.ticks(30);
        assertNull(player.f_36083_);
        assertTrue(sent(ServerboundUseItemPacket.class).isEmpty());
    }

    @Test
    void autoDropThrowsTheListedItems() {
        player.m_150109_().m_6836_(1, new ItemStack(Items.f_42718_, 3));
        player.m_150109_().m_6836_(4, new ItemStack(Items.BREAD, 3));
        player.m_150109_().m_6836_(20, new ItemStack(Items.f_42718_, 2));
        Host.chat(".autodrop on");
        // Forty ticks give the module time to throw both listed stacks.
        Host.ticks(40);

        List<ServerboundContainerClickPacket> clicks = sent(ServerboundContainerClickPacket.class);
        assertTrue(clicks.stream().allMatch(c -> c.getClickType() == ClickType.THROW));
        // hotbar slot 1 is menu slot 37, main slot 20 is menu slot 20; a whole stack per throw
        assertEquals(List.of(37, 20), clicks.stream().map(ServerboundContainerClickPacket::getSlotNum).toList());
        // Both listed stacks, 3 and 2, are gone after one throw each, while the 3 bread in slot 4
        // stay.
        assertEquals(0, count(Items.f_42718_));
        assertEquals(3, count(Items.BREAD));
    }

    @Test
    void refillSwapsAMatchingStackIntoTheEmptiedSlot() {
        player.m_150109_().m_6836_(2, new ItemStack(Items.BREAD, 1));
        player.m_150109_().m_6836_(15, new ItemStack(Items.BREAD, 20));
        // The emerald stack next to the bread must not be chosen for the refill.
        player.m_150109_().m_6836_(16, new ItemStack(Items.EMERALD, 20));
        Host.chat(".refill on");
        // This tick lets the module see slot 2 holding bread before the slot empties.
        Host.tick();
        player.m_150109_().m_6836_(2, ItemStack.EMPTY); // the last bread eaten
        Host.ticks(2);

        List<ServerboundContainerClickPacket> clicks = sent(ServerboundContainerClickPacket.class);
        assertEquals(1, clicks.size());
        assertSame(ClickType.SWAP, clicks.get(0).getClickType());
        assertEquals(15, clicks.get(0).getSlotNum());
        // In a swap click the button number is the hotbar slot to exchange with. Button 2 with
        // menu slot 15 therefore moves the 20 bread from slot 15 into hotbar slot 2.
        assertEquals(2, clicks.get(0).getButtonNum());
        assertEquals(20, player.m_150109_().m_8020_(2).m_41613_());
    }
}
