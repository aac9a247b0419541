/*
 * Exercises the world modules one at a time inside the small world WorldTesting builds. Each test
 * places blocks, entities and items, turns a module on by chat command, and drives the client with
 * ticks, frames and simulated mouse buttons. It then checks the world, the inventory, the packets
 * sent and the notifications. Where the client waits for a server reply, such as a merchant
 * screen, a villager's job change or a sign editor, the test plays that part itself inside its
 * tick loop. After each test both buttons are released and every listed module is turned off and
 * reset.
 */
package com.sellavia.havoc.features.world;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import com.sellavia.havoc.core.Notifications;
import com.sellavia.havoc.core.module.Modules;
import com.sellavia.havoc.features.WorldTesting;
import com.sellavia.havoc.features.util.Targets;

import havoc.standin.Host;
import net.minecraft.client.gui.screens.inventory.AbstractSignEditScreen;
import net.minecraft.client.gui.screens.inventory.MerchantScreen;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ServerboundInteractPacket;
import net.minecraft.network.protocol.game.ServerboundMovePlayerPacket;
import net.minecraft.network.protocol.game.ServerboundPlayerActionPacket;
import net.minecraft.network.protocol.game.ServerboundSignUpdatePacket;
import net.minecraft.network.protocol.game.ServerboundUseItemOnPacket;
import net.minecraft.network.protocol.game.ServerboundUseItemPacket;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.npc.VillagerData;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.inventory.MerchantMenu;
import net.minecraft.world.item.EnchantedBookItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentInstance;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.item.trading.MerchantOffers;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.entity.SignBlockEntity;
import net.minecraft.world.level.block.entity.SignText;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

/** The world modules, each turned on with its command in a small world built for it. */
class WorldModulesTest extends WorldTesting {

    /**
     * Every module a test here may turn on; off() turns each one off and resets it, so a module
     * tested here but missing from this list would keep its state into later tests.
     */
    private static final List<String> MODULES = List.of("fastplace", "fastbreak", "scaffold", "veinminer", "automine",
            "treebot", "tunneller", "excavator", "autolibrarian", "autosign", "airplace", "autobuild", "autofarm", "autobreed");

    @BeforeEach
    void world() {
        firstTick();
    }

    @AfterEach
    void off() {
        // Buttons are released first, so a test that failed while holding one does not leave the
        // next test attacking or using items.
        mouse(GLFW.GLFW_MOUSE_BUTTON_LEFT, false);
        mouse(GLFW.GLFW_MOUSE_BUTTON_RIGHT, false);
        for (String m : MODULES) {
            Host.chat("." + m + " off");
            Modules.get(m).settings().forEach(s -> s.reset());
        }
        Host.mc().m_91152_(null);
    }

    private static void mouse(int button, boolean down) {
        // Events go through the client's mouse handler with the window handle, GLFW_PRESS or
        // GLFW_RELEASE, and no modifier bits (0).
        long window = Host.mc().m_91268_().m_85439_();
        Host.mc().f_91067_.m_91530_(window, button, down ? GLFW.GLFW_PRESS : GLFW.GLFW_RELEASE, 0);
    }

    private void look(BlockPos pos) {
        // The rotation is set directly rather than through mouse movement, so the next tick
        // already targets pos.
        float[] rot = Targets.rotationsTo(player, Vec3.m_82512_(pos));
        player.m_146922_(rot[0]);
        player.m_146926_(rot[1]);
    }

    private <T> List<T> sent(Class<T> kind) {
        // Covers every packet sent so far in the test, not only the latest, so a count taken
        // before an action must be subtracted afterwards, as the snowball check does.
        return Host.sent().stream().filter(kind::isInstance).map(kind::cast).toList();
    }

    private void fill(int x0, int y0, int z0, int x1, int y1, int z1, Block block) {
        // Inclusive on both corners: fill(0, 64, 1, 0, 65, 3) covers 1 × 2 × 3 = 6 blocks.
        for (BlockPos p : BlockPos.m_121940_(new BlockPos(x0, y0, z0), new BlockPos(x1, y1, z1))) level.setBlock(p.m_7949_(), block.m_49966_());
    }

    private boolean warned(String message) {
        // Only WARNING notifications with exactly this text count, and reading drains them, so
        // each message can be checked once.
        return Host.newNotifications().stream().anyMatch(n -> n.type == Notifications.Type.WARNING && n.message.equals(message));
    }

    // ---- FastPlace ----

    @Test
    void fastPlacePlacesEveryTickWhileHoldingABlockOnly() {
        level.setBlock(new BlockPos(0, 65, 4), Blocks.f_50069_.m_49966_());
        player.m_150109_().m_6836_(0, new ItemStack(Items.f_41999_, 64));
        Host.chat(".fastplace on");
        mouse(GLFW.GLFW_MOUSE_BUTTON_RIGHT, true);
        // Eight ticks held; at least seven placements means about one per tick.
        Host.ticks(8);
        mouse(GLFW.GLFW_MOUSE_BUTTON_RIGHT, false);
        // without it the game waits 4 ticks between uses
        assertTrue(sent(ServerboundUseItemOnPacket.class).size() >= 7);

        // a snowball is not a block: the normal delay stays
        player.m_150109_().m_6836_(0, new ItemStack(Items.SNOWBALL, 16));
        // Pitch -60 looks up, so the snowball has no block face to be used on and shows up as a
        // ServerboundUseItemPacket instead.
        player.m_146926_(-60f);
        int before = sent(ServerboundUseItemPacket.class).size();
        mouse(GLFW.GLFW_MOUSE_BUTTON_RIGHT, true);
        Host.ticks(8);
        // At most two uses in eight ticks. before is subtracted because the earlier placements
        // stay in sent.
        assertTrue(sent(ServerboundUseItemPacket.class).size() - before <= 2);
    }

    // ---- FastBreak ----

    @Test
    void fastBreakFinishesTheBlockEarly() {
        BlockPos stone = new BlockPos(0, 65, 2);
        level.setBlock(stone, Blocks.f_50069_.m_49966_());
        player.m_150109_().m_6836_(0, new ItemStack(Items.IRON_PICKAXE));
        Host.chat(".fastbreak on");
        mouse(GLFW.GLFW_MOUSE_BUTTON_LEFT, true);
        boolean earlyWhileStanding = false;
        // Up to 30 ticks, stopping at the first tick on which both the block check and a
        // STOP_DESTROY_BLOCK for this position hold.
        for (int i = 0; i < 30 && !earlyWhileStanding; i++) {
            Host.tick();
            earlyWhileStanding = !level.m_8055_(stone).m_60795_() && sent(ServerboundPlayerActionPacket.class).stream()
                    .anyMatch(p -> p.getAction() == ServerboundPlayerActionPacket.Action.STOP_DESTROY_BLOCK && p.getPos().equals(stone));
        }
        // the server was told the block is broken before the game's own progress got there
        assertTrue(earlyWhileStanding);
    }

    // ---- Scaffold ----

    @Test
    void scaffoldPlacesABlockUnderThePlayer() {
        BlockPos gap = new BlockPos(0, 63, 1);
        // A hole one block south of the player's column, which walking south crosses.
        level.setBlock(gap, Blocks.f_50016_.m_49966_());
        player.m_150109_().m_6836_(0, new ItemStack(Items.DIAMOND_SWORD));
        Host.chat(".scaffold on");
        walkSouth(1); // heading over the gap with nothing to build with
        assertTrue(level.m_8055_(gap).m_60795_());

        // The blocks go into slot 4, not the selected slot 0, so the module must switch to slot 4
        // and then back.
        player.m_150109_().m_6836_(4, new ItemStack(Items.f_41999_, 10));
        walkSouth(2);
        assertSame(Blocks.f_50080_, level.m_8055_(gap).m_60734_());
        // Ten minus one leaves 9, so exactly one block was placed over the gap.
        assertEquals(9, player.m_150109_().m_8020_(4).m_41613_());
        assertEquals(0, player.m_150109_().f_35977_); // the sword is back in hand
    }

    /** Walks south a few ticks. */
    private void walkSouth(int ticks) {
        for (int i = 0; i < ticks; i++) {
            // 0.3 along z, which is south, on every tick.
            player.m_20334_(0, player.m_20184_().f_82480_, 0.3);
            Host.tick();
        }
    }

    // ---- VeinMiner ----

    @Test
    void veinMinerMinesTheRestOfTheOreVein() {
        // Four connected ores; the last two touch only other ores, so reaching them needs the vein
        // to be followed beyond the first block's neighbours.
        List<BlockPos> vein = List.of(new BlockPos(0, 65, 2), new BlockPos(1, 65, 2), new BlockPos(1, 66, 2), new BlockPos(1, 66, 3));
        for (BlockPos p : vein) level.setBlock(p, Blocks.IRON_ORE.m_49966_());
        // Stone touching the first ore, to show that only the ore's own kind is mined.
        BlockPos stone = new BlockPos(-1, 65, 2);
        level.setBlock(stone, Blocks.f_50069_.m_49966_());
        player.m_150109_().m_6836_(0, new ItemStack(Items.DIAMOND_PICKAXE));
        Host.chat(".veinminer on");
        look(vein.get(0));
        mouse(GLFW.GLFW_MOUSE_BUTTON_LEFT, true);
        // Attack is held until the first ore breaks or 20 ticks pass, then released, so any
        // further breaking is the module's work.
        for (int i = 0; i < 20 && !level.m_8055_(vein.get(0)).m_60795_(); i++) Host.tick();
        mouse(GLFW.GLFW_MOUSE_BUTTON_LEFT, false);
        // 80 ticks for three more blocks, each needing its own aim and break.
        Host.ticks(80);

        for (BlockPos p : vein) assertTrue(level.m_8055_(p).m_60795_(), p.toString());
        assertSame(Blocks.f_50069_, level.m_8055_(stone).m_60734_()); // not part of the vein
        assertTrue(sent(ServerboundMovePlayerPacket.Rot.class).size() >= 3); // aimed at each block
    }

    @Test
    void veinMinerLeavesPlainStoneAlone() {
        level.setBlock(new BlockPos(0, 65, 2), Blocks.f_50069_.m_49966_());
        level.setBlock(new BlockPos(1, 65, 2), Blocks.f_50069_.m_49966_());
        player.m_150109_().m_6836_(0, new ItemStack(Items.DIAMOND_PICKAXE));
        Host.chat(".veinminer on");
        mouse(GLFW.GLFW_MOUSE_BUTTON_LEFT, true);
        for (int i = 0; i < 20 && !level.m_8055_(new BlockPos(0, 65, 2)).m_60795_(); i++) Host.tick();
        mouse(GLFW.GLFW_MOUSE_BUTTON_LEFT, false);
        Host.ticks(20);
        assertTrue(level.m_8055_(new BlockPos(0, 65, 2)).m_60795_());
        // The neighbouring stone stays: breaking plain stone starts no vein.
        assertSame(Blocks.f_50069_, level.m_8055_(new BlockPos(1, 65, 2)).m_60734_());
    }

    // ---- AutoMine ----

    @Test
    void autoMineHoldsAttackOnABlockOnly() {
        BlockPos dirt = new BlockPos(0, 65, 2);
        Host.chat(".automine on");
        Host.tick();
        // Nothing is in front yet, so the key checked here must not be held.
        assertFalse(Host.mc().f_91066_.f_92096_.m_90857_()); // looking into the air

        level.setBlock(dirt, Blocks.DIRT.m_49966_());
        // 30 ticks for the dirt to be broken while the key is held.
        Host.ticks(30);
        assertTrue(level.m_8055_(dirt).m_60795_());
        // One more tick after the block is gone, so the module has had a chance to let go before
        // the check.
        Host.tick();
        assertFalse(Host.mc().f_91066_.f_92096_.m_90857_());
    }

    // ---- TreeBot ----

    @Test
    void treeBotChopsLowestFirstAndReplants() {
        // A three-log trunk; chopped records the order in which positions stop being logs, which
        // must be bottom to top.
        List<BlockPos> logs = List.of(new BlockPos(2, 64, 1), new BlockPos(2, 65, 1), new BlockPos(2, 66, 1));
        for (BlockPos p : logs) level.setBlock(p, Blocks.OAK_LOG.m_49966_());
        // A 3 × 3 layer of leaves at y 67 over the trunk; treeBotLeavesLogsWithoutLeaves shows
        // that a trunk without leaves is ignored.
        fill(1, 67, 0, 3, 67, 2, Blocks.OAK_LEAVES);
        player.m_150109_().m_6836_(0, new ItemStack(Items.DIAMOND_AXE));
        // Four saplings in slot 3; one replant leaves 3.
        player.m_150109_().m_6836_(3, new ItemStack(net.minecraft.core.registries.BuiltInRegistries.f_257033_
                .m_6612_(new net.minecraft.resources.ResourceLocation("minecraft", "oak_sapling")).orElseThrow(), 4));
        Host.chat(".treebot on");
        List<BlockPos> chopped = new ArrayList<>();
        for (int i = 0; i < 80; i++) {
            Host.tick();
            // Each tick, a position no longer in the checked tag is appended once, which gives the
            // chop order.
            for (BlockPos p : logs) if (!chopped.contains(p) && !level.m_8055_(p).m_204336_(net.minecraft.tags.BlockTags.f_13106_)) chopped.add(p);
        }

        assertEquals(logs, chopped);
        // The lowest position is the one replanted.
        assertSame(Blocks.OAK_SAPLING, level.m_8055_(logs.get(0)).m_60734_());
        assertEquals(3, player.m_150109_().m_8020_(3).m_41613_());
        assertEquals(0, player.m_150109_().f_35977_);
    }

    @Test
    void treeBotLeavesLogsWithoutLeaves() {
        level.setBlock(new BlockPos(2, 64, 1), Blocks.OAK_LOG.m_49966_());
        level.setBlock(new BlockPos(2, 65, 1), Blocks.OAK_LOG.m_49966_());
        Host.chat(".treebot on");
        Host.ticks(20);
        assertSame(Blocks.OAK_LOG, level.m_8055_(new BlockPos(2, 64, 1)).m_60734_());
        // No block-action packets at all, not just no broken log.
        assertTrue(sent(ServerboundPlayerActionPacket.class).isEmpty());
    }

    // ---- Tunneller ----

    @Test
    void tunnellerDigsTheSlicesAhead() {
        fill(0, 64, 1, 0, 65, 3, Blocks.f_50069_);
        player.m_150109_().m_6836_(0, new ItemStack(Items.DIAMOND_PICKAXE));
        // Walking is turned off, so the player stays put and the blocks to dig stay at z 1 to 3.
        Host.chat(".tunneller walk off");
        Host.chat(".tunneller on");
        // 100 ticks for the six blocks ahead, two high, at z 1 to 3.
        Host.ticks(100);
        for (int z = 1; z <= 3; z++) {
            for (int y = 64; y <= 65; y++) assertTrue(level.m_8055_(new BlockPos(0, y, z)).m_60795_(), "0 " + y + " " + z);
        }
        // Still enabled afterwards: finishing the blocks ahead does not switch it off.
        assertTrue(Modules.get("tunneller").isEnabled());
    }

    @Test
    void tunnellerStopsAtLava() {
        fill(0, 64, 1, 0, 65, 2, Blocks.f_50069_);
        // Lava sits behind the two stone slices at z 3; after one tick the module must be off with
        // the first stone still in place.
        level.setBlock(new BlockPos(0, 64, 3), Blocks.f_49991_.m_49966_());
        Host.chat(".tunneller on");
        Host.tick();
        assertFalse(Modules.get("tunneller").isEnabled());
        assertTrue(warned("Lava ahead."));
        assertSame(Blocks.f_50069_, level.m_8055_(new BlockPos(0, 64, 1)).m_60734_());
    }

    // ---- Excavator ----

    @Test
    void excavatorDigsTheBoxPickedWithTwoClicks() {
        BlockPos a = new BlockPos(-1, 64, 2);
        BlockPos b = new BlockPos(1, 65, 3);
        // Dirt from x -2 to 2, y 64 to 66 and z 2 to 4, so the blocks outside the picked box show
        // whether digging stays inside it.
        fill(-2, 64, 2, 2, 66, 4, Blocks.DIRT); // more dirt around the box
        player.m_150109_().m_6836_(0, new ItemStack(Items.DIAMOND_SHOVEL));
        Host.chat(".excavator on");
        // Each corner is a press on one tick and a release on the next, so the two corners are
        // picked by two separate clicks.
        for (BlockPos corner : new BlockPos[] {a, b}) {
            // the near face of the box: the second corner is hidden behind the first row
            look(corner.equals(b) ? new BlockPos(1, 65, 2) : a);
            mouse(GLFW.GLFW_MOUSE_BUTTON_LEFT, true);
            Host.tick();
            mouse(GLFW.GLFW_MOUSE_BUTTON_LEFT, false);
            Host.tick();
        }
        Host.ticks(150);

        // Only the near row at z 2 is checked, from -1, 64 to 1, 65: 3 × 2 = 6 blocks.
        for (BlockPos p : BlockPos.m_121940_(a, new BlockPos(1, 65, 2))) assertTrue(level.m_8055_(p).m_60795_(), p.toString());
        // x -2 lies outside the box and y 66 lies above it, so both stay dirt.
        assertSame(Blocks.DIRT, level.m_8055_(new BlockPos(-2, 64, 2)).m_60734_());
        assertSame(Blocks.DIRT, level.m_8055_(new BlockPos(0, 66, 2)).m_60734_());
        assertTrue(Host.newNotifications().stream().anyMatch(n -> n.message.startsWith("Digging ")));
    }

    // ---- AutoLibrarian ----

    private static MerchantOffers bookOffer(Enchantment e, int level, int price) {
        // A single offer: price emeralds plus one more item for the enchanted book.
        MerchantOffers offers = new MerchantOffers();
        offers.add(new MerchantOffer(new ItemStack(Items.EMERALD, price), new ItemStack(Items.f_42517_),
                EnchantedBookItem.m_41161_(new EnchantmentInstance(e, level))));
        return offers;
    }

    @Test
    void autoLibrarianRerollsUntilTheWantedBook() {
        BlockPos lectern = new BlockPos(0, 64, 2);
        level.setBlock(lectern, Blocks.f_50624_.m_49966_());
        // The villager starts with the job the loop below ties to the lectern, and with a
        // Sharpness 3 book for 20.
        Villager villager = new Villager();
        villager.m_6034_(1.5, 64, 2.5);
        villager.setVillagerData(new VillagerData(VillagerProfession.f_35594_, 1));
        villager.setOffers(bookOffer(Enchantments.SHARPNESS, 3, 20));
        level.addEntity(villager);
        player.m_150109_().m_6836_(0, new ItemStack(Items.DIAMOND_AXE));
        // The item in slot 5 that the last assertion expects gone at the end.
        player.m_150109_().m_6836_(5, new ItemStack(Items.f_42774_));
        Host.chat(".autolibrarian on");

        // the server's part: trades on a talk, the job follows the lectern, new books each time
        int talks = 0;
        // Stops as soon as the module turns itself off, within 400 ticks.
        for (int i = 0; i < 400 && Modules.get("autolibrarian").isEnabled(); i++) {
            Host.tick();
            // Each new interact packet is answered by opening a merchant screen on the villager's
            // current offers.
            if (sent(ServerboundInteractPacket.class).size() > talks) {
                talks++;
                MerchantMenu menu = new MerchantMenu(3, player.m_150109_(), villager.getOffers());
                player.f_36096_ = menu;
                Host.mc().m_91152_(new MerchantScreen(menu, player.m_150109_(), Component.m_237113_("Librarian")));
            }
            boolean hasLectern = level.m_8055_(lectern).m_60713_(Blocks.f_50624_);
            VillagerProfession job = villager.m_7141_().m_35571_();
            // Lectern gone: the villager moves to the other profession.
            if (!hasLectern && job == VillagerProfession.f_35594_) villager.setVillagerData(new VillagerData(VillagerProfession.f_35585_, 1));
            // Lectern back: the job is restored and the offer rerolled to Mending 1 for 30, the
            // book on which the module stops.
            if (hasLectern && job == VillagerProfession.f_35585_) {
                villager.setVillagerData(new VillagerData(VillagerProfession.f_35594_, 1));
                villager.setOffers(bookOffer(Enchantments.MENDING, 1, 30));
            }
        }

        assertFalse(Modules.get("autolibrarian").isEnabled());
        // Two talks: the first shows Sharpness, the second Mending, after one break and replace of
        // the lectern.
        assertEquals(2, talks);
        assertTrue(Host.newNotifications().stream().anyMatch(n -> n.type == Notifications.Type.SUCCESS
                && n.message.matches("Found .*mending 1 for 30 emeralds\\."))); // the stand-in has no language: the name is its key
        assertTrue(level.m_8055_(lectern).m_60713_(Blocks.f_50624_)); // put back
        assertTrue(player.m_150109_().m_8020_(5).m_41619_());
    }

    @Test
    void autoLibrarianWithoutALecternSaysSo() {
        Host.chat(".autolibrarian on");
        Host.tick();
        assertFalse(Modules.get("autolibrarian").isEnabled());
        assertTrue(warned("Place a lectern in reach first."));
    }

    // ---- AutoSign ----

    /** Opens the sign editor for a sign, as the server asks after placing one. */
    private AbstractSignEditScreen openSign(SignBlockEntity sign) {
        // An anonymous subclass, since the test only needs an instance to set as the screen.
        AbstractSignEditScreen screen = new AbstractSignEditScreen(sign, true) {};
        Host.mc().m_91152_(screen);
        return screen;
    }

    @Test
    void autoSignWritesBlankSignsAndSkipsTheScreen() {
        BlockPos at = new BlockPos(0, 64, 2);
        level.setBlock(at, Blocks.OAK_SIGN.m_49966_());
        Host.chat(".autosign line 1 Hello");
        Host.chat(".autosign line 3 World");
        Host.chat(".autosign on");
        // A blank sign, so AutoSign must answer with one update and close the editor.
        openSign(new SignBlockEntity(at, Blocks.OAK_SIGN.m_49966_()));

        assertNull(Host.screen());
        List<ServerboundSignUpdatePacket> updates = sent(ServerboundSignUpdatePacket.class);
        assertEquals(1, updates.size());
        assertEquals(at, updates.get(0).getPos());
        assertArrayEquals(new String[] {"Hello", "", "World", ""}, updates.get(0).getLines());

        // a sign with writing on it is left to the player
        SignBlockEntity written = new SignBlockEntity(at, Blocks.OAK_SIGN.m_49966_());
        written.setText(new SignText().setMessage(0, Component.m_237113_("Keep")), true);
        openSign(written);
        assertNotNull(Host.screen());
        // Still one update: nothing was sent for the written sign.
        assertEquals(1, sent(ServerboundSignUpdatePacket.class).size());
    }

    // ---- AirPlace: the held block three blocks out along the look, with nothing next to it, once per click ----

    /** Eye at 0.5, 65.62, 0.5 looking south: three blocks out is in 0, 65, 3, in mid-air. */
    private static final BlockPos AIR_SPOT = new BlockPos(0, 65, 3);

    /** Holds the right mouse button for a few ticks, then lets go. */
    private static void rightClick() {
        mouse(GLFW.GLFW_MOUSE_BUTTON_RIGHT, true);
        // Held three ticks and then one tick after the release, so anything the module does on
        // press or on release has run.
        Host.ticks(3);
        mouse(GLFW.GLFW_MOUSE_BUTTON_RIGHT, false);
        Host.tick();
    }

    @Test
    void rightClickPlacesTheHeldBlockInTheAir() {
        Host.chat(".airplace on");
        player.m_150109_().m_6836_(0, new ItemStack(Items.f_41999_, 10));
        Host.frame();
        rightClick();

        assertSame(Blocks.f_50080_, level.m_8055_(AIR_SPOT).m_60734_());
        // One used from ten in slot 0.
        assertEquals(9, player.m_150109_().m_8020_(0).m_41613_());
        assertTrue(Host.sent().stream().anyMatch(ServerboundUseItemOnPacket.class::isInstance));
    }

    @Test
    void anEmptyHandPlacesNothing() {
        Host.chat(".airplace on");
        Host.frame();
        rightClick();

        assertTrue(level.m_8055_(AIR_SPOT).m_60795_());
        assertTrue(Host.sent().stream().noneMatch(ServerboundUseItemOnPacket.class::isInstance));
    }

    // ---- AutoBuild: its wall, three by three, two blocks in front of the player ----

    @Test
    void buildsTheWallFromTheHotbarThenTurnsOff() {
        // Twenty blocks in slot 2; a 3 × 3 wall uses 9 and leaves 11.
        player.m_150109_().m_6836_(2, new ItemStack(Items.f_41999_, 20));
        Host.chat(".autobuild pattern Wall");
        Host.chat(".autobuild on");
        assertTrue(Modules.get("autobuild").isEnabled());
        Host.frame();
        // 40 ticks for nine placements and for the module to turn itself off.
        Host.ticks(40);

        for (int x = -1; x <= 1; x++)
            for (int y = 64; y <= 66; y++)
                assertSame(Blocks.f_50080_, level.m_8055_(new BlockPos(x, y, 2)).m_60734_(), x + " " + y);
        assertEquals(11, player.m_150109_().m_8020_(2).m_41613_());
        assertFalse(Modules.get("autobuild").isEnabled());
        assertTrue(Host.newNotifications().stream().anyMatch(n -> n.message.equals("Done.")));
    }

    @Test
    void withNoBlocksInTheHotbarItStopsAtOnce() {
        // Bread is the only hotbar item, so there is nothing to build with.
        player.m_150109_().m_6836_(2, new ItemStack(Items.BREAD, 5));
        Host.chat(".autobuild on");
        Host.ticks(5);

        assertFalse(Modules.get("autobuild").isEnabled());
        assertTrue(level.m_8055_(new BlockPos(0, 64, 2)).m_60795_());
        assertTrue(warned("No blocks in the hotbar."));
    }

    // ---- AutoFarm: grown wheat in reach harvested, seeds planted back on the farmland ----

    private static final BlockPos GROWN = new BlockPos(2, 64, 0);
    /**
     * Both crops are two blocks east of the player, the young one a block south of the grown one.
     */
    private static final BlockPos YOUNG = new BlockPos(2, 64, 1);

    /** Grown wheat and young wheat on farmland, east of the player. */
    private void wheat() {
        // Farmland goes one block under each crop position before the wheat is set.
        for (BlockPos crop : new BlockPos[] {GROWN, YOUNG}) level.setBlock(crop.m_7495_(), Blocks.FARMLAND.m_49966_());
        // Age 7 is grown and 3 is not, so only GROWN is harvested.
        level.setBlock(GROWN, Blocks.WHEAT.m_49966_().setValue(CropBlock.f_52244_, 7));
        level.setBlock(YOUNG, Blocks.WHEAT.m_49966_().setValue(CropBlock.f_52244_, 3));
    }

    @Test
    void harvestsGrownWheatAndReplantsIt() {
        wheat();
        // Five seeds in slot 4; one replant leaves 4.
        player.m_150109_().m_6836_(4, new ItemStack(Items.WHEAT_SEEDS, 5));
        Host.chat(".autofarm on");
        assertTrue(Modules.get("autofarm").isEnabled());
        Host.ticks(10);

        // the grown crop was broken and a fresh one planted; the young one is left to grow
        assertSame(Blocks.WHEAT, level.m_8055_(GROWN).m_60734_());
        assertEquals(0, level.m_8055_(GROWN).m_61143_(CropBlock.f_52244_));
        assertEquals(3, level.m_8055_(YOUNG).m_61143_(CropBlock.f_52244_));
        assertEquals(4, player.m_150109_().m_8020_(4).m_41613_());
        // the selected slot is given back after planting
        assertEquals(0, player.m_150109_().f_35977_);
    }

    @Test
    void withoutSeedsItHarvestsAndSaysSo() {
        wheat();
        Host.chat(".autofarm on");
        Host.ticks(10);

        // Harvested but not replanted, so the spot stays empty.
        assertTrue(level.m_8055_(GROWN).m_60795_());
        assertEquals(3, level.m_8055_(YOUNG).m_61143_(CropBlock.f_52244_));
        assertTrue(warned("No seeds in the hotbar."));
    }

    // ---- AutoBreed: each adult cow in range fed one wheat from the hotbar, once per cooldown ----

    private Cow adult;
    private Cow calf;
    private Cow far;

    /** An adult cow in reach, a calf in reach and an adult out of reach. */
    private void cows() {
        // Adult 2 blocks east, calf 2 blocks west, far adult 12 blocks east: only the first is
        // both adult and in range.
        adult = cow(2.5, 0.5);
        calf = cow(-1.5, 0.5);
        calf.setBaby(true);
        far = cow(12.5, 0.5);
    }

    private Cow cow(double x, double z) {
        Cow c = new Cow();
        c.m_6034_(x, 64, z);
        level.addEntity(c);
        return c;
    }

    /**
     * Counts every interact packet of the test; one feeding sends one.
     */
    private long interactions() {
        return Host.sent().stream().filter(ServerboundInteractPacket.class::isInstance).count();
    }

    @Test
    void feedsTheAdultInRangeOnce() {
        cows();
        player.m_150109_().m_6836_(3, new ItemStack(Items.WHEAT, 5));
        Host.chat(".autobreed on");
        Host.ticks(5);

        // Only the adult in range is in love.
        assertTrue(adult.m_27593_());
        assertFalse(calf.m_27593_());
        assertFalse(far.m_27593_());
        // Five wheat minus one feeding leaves 4.
        assertEquals(4, player.m_150109_().m_8020_(3).m_41613_());
        assertEquals(1, interactions());
        assertEquals(0, player.m_150109_().f_35977_);

        // Out of love again, as the server would say, but still within its cooldown: not fed again.
        adult.inLove = 0;
        Host.ticks(20);
        // Love is cleared on the client only, so the module's own cooldown must stop a second
        // feeding over these 20 ticks: still 4 wheat and one interaction.
        assertEquals(4, player.m_150109_().m_8020_(3).m_41613_());
        assertEquals(1, interactions());
    }

    @Test
    void withoutWheatItFeedsNothingAndSaysSo() {
        cows();
        player.m_150109_().m_6836_(3, new ItemStack(Items.BREAD, 5));
        Host.chat(".autobreed on");
        Host.ticks(5);

        // Cows do not eat bread, so nothing is fed and no interact packet goes out.
        assertFalse(adult.m_27593_());
        assertEquals(0, interactions());
        assertTrue(warned("No food for these animals in the hotbar."));
    }
}
