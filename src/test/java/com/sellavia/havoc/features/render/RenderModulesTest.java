/*
 * Tests the render modules that deal with entities and the camera in a small RenderTesting world.
 * Each test sets up the player "me", the players Steve and Alex (Alex is made a friend), a zombie
 * and a dropped helmet before it starts. A module is turned on by chat command, and the test then
 * reads one of three things. These are the vertices a frame drew (counted by colour), the strings
 * and items GuiGraphics recorded, or the state the module changed: effects, camera position, FOV,
 * mouse turn, events on the Forge bus. After each test the friend, held keys and camera type are
 * undone, and every module used goes through restore.
 */
package com.sellavia.havoc.features.render;

import static com.sellavia.havoc.features.render.RenderTesting.count;
import static com.sellavia.havoc.features.render.RenderTesting.frame;
import static com.sellavia.havoc.features.render.RenderTesting.lines;
import static com.sellavia.havoc.features.render.RenderTesting.player;
import static com.sellavia.havoc.features.render.RenderTesting.put;
import static com.sellavia.havoc.features.render.RenderTesting.restore;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import com.mojang.blaze3d.vertex.BufferBuilder;
import com.sellavia.havoc.core.Friends;
import com.sellavia.havoc.core.Notifications;
import com.sellavia.havoc.core.module.Modules;
import com.sellavia.havoc.features.ModuleRegistry;

import havoc.standin.Host;
import net.minecraft.client.CameraType;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.player.RemotePlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.RenderNameTagEvent;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

/**
 * The render modules that look at entities and the camera, turned on as a user would in a small
 * world in front of the player (who looks along +z): what they draw on the overlay or HUD, and
 * what they change on the player, the camera and the view.
 */
class RenderModulesTest {

    /**
     * Entity colours the ESP, tracer and radar assertions look for.
     */
    private static final int PLAYER_RED = 0xFFFF5C5C;
    private static final int FRIEND_GREEN = 0xFF4CE07A;
    private static final int MOB_ORANGE = 0xFFFFB224;
    private static final int ITEM_BLUE = 0xFF66CCFF;
    private static final int SPECTATOR_PURPLE = 0xFFB48CFF;

    /**
     * The last FOV the zoom test's listener saw.
     */
    private static double lastFov;
    /**
     * Keeps that listener to a single registration: it is added to the shared Forge bus and stays
     * there for every later test.
     */
    private static boolean fovListener;

    private LocalPlayer me;
    private RemotePlayer steve;
    private RemotePlayer alex;
    private Zombie zombie;

    @BeforeEach
    void world() {
        RenderTesting.freshWorld();
        me = Host.mc().f_91074_;
        // The player faces +z, so Steve stands 10 blocks straight ahead. Alex is 3 blocks to +x
        // and the zombie 4 blocks to -x, both at the same depth, and the helmet lies on the ground
        // 6 blocks ahead.
        steve = player("Steve", 0.5, 64, 10.5);
        alex = player("Alex", 3.5, 64, 10.5);
        zombie = put(new Zombie(), -3.5, 64, 10.5);
        put(new ItemEntity(new ItemStack(Items.DIAMOND_HELMET)), 1.5, 64, 6.5);
        Friends.add("Alex");
    }

    @AfterEach
    void putBack() {
        // Undoes what tests change outside the modules: the friend, keys left down, and third
        // person from the camera clip test.
        Friends.remove("Alex");
        Host.keyUp(GLFW.GLFW_KEY_C);
        Host.keyUp(GLFW.GLFW_KEY_W);
        Host.mc().f_91066_.m_92157_(CameraType.FIRST_PERSON);
        restore(ModuleRegistry.fullbright, ModuleRegistry.xray, ModuleRegistry.esp, Modules.get("tracers"),
                ModuleRegistry.nametags, ModuleRegistry.freecam, ModuleRegistry.noOverlay, ModuleRegistry.zoom,
                ModuleRegistry.spectatorList, ModuleRegistry.cameraClip, ModuleRegistry.radar, ModuleRegistry.trueSight,
                ModuleRegistry.remoteView, Modules.get("trajectories"));
    }

    @Test
    void fullbrightGivesNightVisionAndTakesOnlyItsOwnBack() {
        // The mode is set before the module is turned on, so the first tick already uses Night
        // Vision.
        Host.chat(".fullbright mode Night Vision");
        Host.chat(".fullbright on");
        Host.tick();
        MobEffectInstance given = me.m_21124_(MobEffects.f_19611_);
        assertNotNull(given);
        assertFalse(given.m_19575_());
        Host.chat(".fullbright off");
        // Turning the module off at once removes the effect it added.
        assertNull(me.m_21124_(MobEffects.f_19611_));

        // a potion's night vision (shown, long) is not the module's to take away
        me.m_7292_(new MobEffectInstance(MobEffects.f_19611_, 3600, 0));
        Host.chat(".fullbright on");
        Host.tick();
        Host.chat(".fullbright off");
        // The 3600-tick potion must survive the off; a tolerance of 2 allows for the tick that
        // passes while the module is on.
        assertEquals(3600, me.m_21124_(MobEffects.f_19611_).m_19557_(), 2);
    }

    @Test
    void xrayRebuildsTheWorldKeepsOresAndPickedBlocks() {
        var renderer = Host.mc().f_91060_;
        // The rebuild count before the test. On adds one, the settled extras change adds one, and
        // off adds one, which gives before + 1, + 2 and + 3.
        int before = renderer.rebuilds();
        Host.chat(".xray on");
        assertTrue(ModuleRegistry.xray.isEnabled());
        assertEquals(before + 1, renderer.rebuilds());
        assertFalse(Host.mc().f_90980_, "smart culling is off while X-Ray is on");
        assertTrue(XRay.hides(Blocks.STONE.m_49966_()));
        assertFalse(XRay.hides(Blocks.f_50089_.m_49966_()));
        assertFalse(XRay.hides(Blocks.f_50085_.m_49966_()));

        // picked extras count once the burst of changes settles; an unknown id is skipped
        Host.chat(".xray extra blocks glowstone, no_such_block");
        // Just after the command glowstone is still hidden. Only after 15 ticks is it shown, with
        // a single rebuild, so a burst of changes costs one rebuild.
        assertTrue(XRay.hides(Blocks.GLOWSTONE.m_49966_()));
        Host.ticks(15);
        assertFalse(XRay.hides(Blocks.GLOWSTONE.m_49966_()));
        assertEquals(before + 2, renderer.rebuilds());

        Host.chat(".xray off");
        assertTrue(Host.mc().f_90980_);
        assertFalse(XRay.hides(Blocks.STONE.m_49966_()));
        assertEquals(before + 3, renderer.rebuilds());
    }

    @Test
    void espBoxesPlayersFriendsAndMobsInRange() {
        // A spectator about 8 blocks ahead, drawn only once spectators are turned on.
        RemotePlayer ghost = player("Ghost", -1.5, 64, 8.5);
        ghost.setGameMode(GameType.SPECTATOR);
        Host.chat(".esp on");
        List<BufferBuilder.Vertex> drawn = frame();
        assertEquals(12, lines(drawn, PLAYER_RED), "one box of 12 edges for Steve");
        assertEquals(12, lines(drawn, FRIEND_GREEN), "Alex is a friend: green");
        assertEquals(12, lines(drawn, MOB_ORANGE));
        assertEquals(0, count(drawn, ITEM_BLUE), "items are off by default");
        assertEquals(0, count(drawn, SPECTATOR_PURPLE), "spectators are off by default");

        Host.chat(".esp spectators on");
        assertEquals(12, lines(frame(), SPECTATOR_PURPLE));

        // nothing within 8 blocks: nothing drawn
        Host.chat(".esp range 8");
        // Steve is 10 blocks away, and Alex and the zombie are each about √(3² + 10²) ≈ 10.4
        // blocks away, all beyond 8.
        drawn = frame();
        assertEquals(0, count(drawn, PLAYER_RED) + count(drawn, FRIEND_GREEN) + count(drawn, MOB_ORANGE));
    }

    @Test
    void tracersLineToPlayersOnlyFriendsGreen() {
        Host.chat(".tracers on");
        List<BufferBuilder.Vertex> drawn = frame();
        // Alex alone is a friend, giving one green line.
        assertEquals(1, lines(drawn, FRIEND_GREEN));
        // Steve by distance (about 10 blocks: red-orange, alpha E0); the zombie is a mob (off)
        long distanceColoured = drawn.stream().filter(v -> v.argb() >>> 24 == 0xE0).count() / 8;
        // The division by 8 counts each tracer as eight vertices with that alpha, so Steve's line
        // alone gives 1.
        assertEquals(1, distanceColoured);
        // the line starts in the middle of the screen
        float midX = new GuiGraphics().m_280182_() / 2f;
        // A 2-pixel tolerance around half of m_280182_.
        assertTrue(drawn.stream().anyMatch(v -> Math.abs(v.x() - midX) < 2));
    }

    @Test
    void nametagsShowNameHealthAndGearAndHideVanillaTags() {
        // Health 10 should show as the string "10", and the helmet should show among the drawn
        // items.
        steve.setHealth(10);
        steve.setItemSlot(EquipmentSlot.HEAD, new ItemStack(Items.DIAMOND_HELMET));
        Host.chat(".nametags on");
        frame();
        List<GuiGraphics.DrawnString> strings = GuiGraphics.drawnStrings();
        assertTrue(strings.stream().anyMatch(s -> s.text().equals("Steve") && s.color() == 0xFFFFFFFF));
        assertTrue(strings.stream().anyMatch(s -> s.text().equals("Alex") && s.color() == FRIEND_GREEN));
        assertTrue(strings.stream().anyMatch(s -> s.text().equals("10")));
        assertTrue(GuiGraphics.drawnItems().stream().anyMatch(i -> i.stack().m_41720_() == Items.DIAMOND_HELMET));

        RenderNameTagEvent vanilla = new RenderNameTagEvent(steve, steve.m_7755_());
        MinecraftForge.EVENT_BUS.post(vanilla);
        // While Steve is in range the module denies the vanilla tag event, so only its own tag is
        // drawn.
        assertEquals(Event.Result.DENY, vanilla.getResult());

        // out of range: no tag, and the vanilla one stays
        Host.chat(".nametags range 8");
        // With a range of 8, Steve at 10 blocks gets no tag, and the vanilla event is left alone.
        frame();
        assertFalse(Host.drawnText().contains("Steve"));
        RenderNameTagEvent far = new RenderNameTagEvent(steve, steve.m_7755_());
        MinecraftForge.EVENT_BUS.post(far);
        assertTrue(far.getResult() != Event.Result.DENY);
    }

    @Test
    void freecamMovesTheCameraWhileThePlayerStays() {
        Host.chat(".freecam on");
        Host.keyDown(GLFW.GLFW_KEY_W);
        // W is held for four ticks; the player's z stays at 0.5 while the camera ends up past z 2.
        Host.ticks(4);
        Host.keyUp(GLFW.GLFW_KEY_W);
        Host.ticks(2);
        assertEquals(0.5, me.m_20189_(), 1e-6, "the player did not walk");
        Host.frame();
        Vec3 cam = Host.mc().f_91063_.m_109153_().m_90583_();
        assertTrue(cam.f_82481_ > 2.0, "camera moved forward (+z): " + cam);
        assertTrue(Host.mc().f_91063_.m_109153_().m_90594_(), "camera detached");

        // leaving the world turns it off
        Host.joinWorld();
        Host.tick();
        assertFalse(ModuleRegistry.freecam.isEnabled());
    }

    @Test
    void noOverlayClearsNauseaFireAndWaterFog() {
        Host.chat(".nooverlay on");
        // f_108589_ is set to 0.8, and one tick later it must be down to 0.0001 or less.
        me.f_108589_ = 0.8f;
        Host.tick();
        assertTrue(me.f_108589_ <= 0.0001f);

        var fire = new net.minecraftforge.client.event.RenderBlockScreenEffectEvent(me,
                net.minecraftforge.client.event.RenderBlockScreenEffectEvent.OverlayType.FIRE);
        // The bus's post returns true when a listener cancelled the event, which is how fire and
        // helmet overlays are hidden.
        assertTrue(MinecraftForge.EVENT_BUS.post(fire));
        var helmet = new net.minecraftforge.client.event.RenderGuiOverlayEvent.Pre(new GuiGraphics(), 0f,
                net.minecraftforge.client.gui.overlay.VanillaGuiOverlay.HELMET.type());
        assertTrue(MinecraftForge.EVENT_BUS.post(helmet));
        var camera = Host.mc().f_91063_.m_109153_();
        var water = new ViewportEvent.RenderFog(net.minecraft.client.renderer.FogRenderer.FogMode.FOG_TERRAIN,
                net.minecraft.world.level.material.FogType.WATER, camera, 0, 0f, 96f);
        MinecraftForge.EVENT_BUS.post(water);
        // The water fog's far plane, 96 as posted, is replaced by m_193772_() × 16.
        assertEquals(Host.mc().f_91066_.m_193772_() * 16f, water.getFarPlaneDistance(), 1e-3);

        // distance fog is left alone unless asked for
        var terrain = new ViewportEvent.RenderFog(net.minecraft.client.renderer.FogRenderer.FogMode.FOG_TERRAIN,
                net.minecraft.world.level.material.FogType.NONE, camera, 0, 100f, 192f);
        assertFalse(MinecraftForge.EVENT_BUS.post(terrain));
        // Terrain fog is neither cancelled nor changed from 192 while the distance-fog setting is
        // off.
        assertEquals(192f, terrain.getFarPlaneDistance(), 1e-3);
    }

    @Test
    void zoomNarrowsTheViewAndSlowsTheMouseWhileHeld() throws InterruptedException {
        if (!fovListener) {
            fovListener = true;
            // LOWEST priority runs after other listeners, so lastFov is the final FOV computed for
            // the frame.
            MinecraftForge.EVENT_BUS.addListener(EventPriority.LOWEST, false, ViewportEvent.ComputeFov.class,
                    e -> lastFov = e.getFOV());
        }
        Host.chat(".zoom on");
        Host.frame();
        double normal = lastFov;
        Host.keyDown(GLFW.GLFW_KEY_C);
        // Sleeps between frames let real time pass, so the FOV has finished changing before it is
        // read.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(60);
            Host.frame();
        }
        assertEquals(normal / 4, lastFov, 0.05, "zoom 4x while C is held");
        assertEquals(0.25, ModuleRegistry.zoom.sensitivity(), 1e-3);

        // the mouse turns the player a quarter as far
        Host.move(0, 0);
        // A move to (0, 0) and a turn first set a known mouse position, so only the 100-unit step
        // that follows is measured.
        Host.mc().f_91067_.turnPlayer();
        float yaw = me.m_146908_();
        Host.move(100, 0);
        Host.mc().f_91067_.turnPlayer();
        float zoomedTurn = me.m_146908_() - yaw;
        Host.keyUp(GLFW.GLFW_KEY_C);
        for (int i = 0; i < 10; i++) {
            Thread.sleep(60);
            Host.frame();
        }
        assertEquals(normal, lastFov, 0.05);
        Host.move(0, 0);
        Host.mc().f_91067_.turnPlayer();
        yaw = me.m_146908_();
        Host.move(100, 0);
        Host.mc().f_91067_.turnPlayer();
        float normalTurn = me.m_146908_() - yaw;
        assertTrue(Math.abs(normalTurn) > 0);
        // Normal and zoomed turns from the same 100-unit step must differ by the factor 0.25,
        // within 2% of the normal turn.
        assertEquals(normalTurn / 4, zoomedTurn, Math.abs(normalTurn) * 0.02);
    }

    @Test
    void spectatorListShowsTheCardAndWarnsOncePerSpectator() throws InterruptedException {
        // Ghost is 4 blocks away along x, which should show as "4m". Faraway is 60 blocks away
        // along z and must be neither listed nor announced.
        RemotePlayer ghost = player("Ghost", 4.5, 64, 0.5);
        ghost.setGameMode(GameType.SPECTATOR);
        RemotePlayer far = player("Faraway", 0.5, 64, 60.5);
        far.setGameMode(GameType.SPECTATOR);
        Host.chat(".spectatorlist on");
        Host.ticks(2);
        // Two ticks bring exactly one warning for Ghost, not one per tick.
        List<Notifications.Notification> told = Host.newNotifications();
        assertEquals(1, told.stream().filter(n -> n.message.equals("Ghost is near you.")).count());
        assertTrue(told.stream().noneMatch(n -> n.message.contains("Faraway")));
        for (int i = 0; i < 5; i++) {
            Thread.sleep(40);
            frame();
        }
        List<String> text = Host.drawnText();
        assertTrue(text.contains("Spectators"));
        assertTrue(text.contains("Ghost"));
        assertTrue(text.contains("4m"));
        assertFalse(text.contains("Faraway"), "far and not watching: left out");
    }

    @Test
    void cameraClipSetsTheThirdPersonDistanceThroughWalls() {
        // A stone wall 5 wide and 4 high at z -3, behind the player, who faces +z.
        for (int x = -2; x <= 2; x++) for (int y = 64; y <= 67; y++) Host.mc().f_91073_.setBlock(new BlockPos(x, y, -3), Blocks.STONE.m_49966_());
        // F5 is the key that switches to third person; the tick lets the switch take hold.
        Host.key(GLFW.GLFW_KEY_F5);
        Host.tick();
        Host.chat(".cameraclip on");
        Host.chat(".cameraclip distance 10");
        Host.frame();
        // 0.5 − 10 = −9.5: the camera stands 10 blocks behind the player, on the far side of the
        // wall.
        assertEquals(0.5 - 10, Host.mc().f_91063_.m_109153_().m_90583_().f_82481_, 1e-3);

        // through walls off: the wall behind stops the camera
        Host.chat(".cameraclip through walls off");
        Host.frame();
        double z = Host.mc().f_91063_.m_109153_().m_90583_().f_82481_;
        // The wall's near face is at z −2, so a camera stopped by it lies between −2 and the
        // player's 0.5.
        assertTrue(z > -2.0 && z < 0.5, "camera in front of the wall: " + z);
    }

    @Test
    void radarDotsPlayersAndMobsButNotItems() {
        // A passive cow 5 blocks to +x, beside the player rather than ahead.
        put(new Cow(), 5.5, 64, 0.5);
        Host.chat(".radar on");
        frame();
        List<BufferBuilder.Vertex> hud = RenderTesting.hud();
        assertTrue(count(hud, PLAYER_RED) > 0, "Steve");
        assertTrue(count(hud, FRIEND_GREEN) > 0, "Alex");
        assertTrue(count(hud, MOB_ORANGE) > 0, "zombie (hostile)");
        assertTrue(count(hud, 0xFFE6E6E6) > 0, "cow (passive)");
        assertEquals(0, count(hud, ITEM_BLUE), "items are off by default");
        assertTrue(Host.drawnText().contains("Steve"));
        // turned with the view (facing +z): Steve ahead is above the cow beside you; +x is on the left
        assertTrue(mean(hud, PLAYER_RED, false) < mean(hud, 0xFFE6E6E6, false));
        // On x, Alex (3.5) is left of Steve (0.5), who is left of the zombie (−3.5), because +x is
        // drawn on the left.
        assertTrue(mean(hud, FRIEND_GREEN, true) < mean(hud, PLAYER_RED, true));
        assertTrue(mean(hud, PLAYER_RED, true) < mean(hud, MOB_ORANGE, true));
    }

    /** Mean x (or y) of the vertices drawn in a colour. */
    private static double mean(List<BufferBuilder.Vertex> drawn, int argb, boolean x) {
        return drawn.stream().filter(v -> v.argb() == argb).mapToDouble(v -> x ? v.x() : v.y()).average().orElseThrow();
    }

    @Test
    void trueSightRevealsInvisibleOthersByKind() {
        zombie.setInvisible(true);
        steve.setInvisible(true);
        Host.chat(".truesight on");
        assertTrue(ModuleRegistry.trueSight.reveal(zombie));
        assertTrue(ModuleRegistry.trueSight.reveal(steve));
        // Even when turned on, the module never reveals the player it runs for.
        assertFalse(ModuleRegistry.trueSight.reveal(me), "never yourself");
        Host.chat(".truesight mobs off");
        assertFalse(ModuleRegistry.trueSight.reveal(zombie));
    }

    @Test
    void remoteViewWatchesTheNearestPlayerUntilGone() {
        Host.chat(".freecam on");
        // Turning remote view on turns freecam off, and the camera moves to Steve, at 10 blocks
        // nearer than Alex at about 10.4.
        Host.chat(".remoteview on");
        assertTrue(ModuleRegistry.remoteView.isEnabled());
        assertFalse(ModuleRegistry.freecam.isEnabled());
        assertSame(steve, Host.mc().m_91288_());
        assertEquals("Steve", ModuleRegistry.remoteView.suffix());

        steve.discard();
        // One tick after Steve is removed, the module is off, the camera is back on the player and
        // the user is told.
        Host.tick();
        assertFalse(ModuleRegistry.remoteView.isEnabled());
        assertSame(me, Host.mc().m_91288_());
        assertTrue(Host.newNotifications().stream().anyMatch(n -> n.message.equals("Target gone.")));

        // no one else to watch
        Host.chat(".remoteview target Nobody");
        Host.chat(".remoteview on");
        // With a target name that matches no player, the module will not stay on, and says so.
        assertFalse(ModuleRegistry.remoteView.isEnabled());
        assertTrue(Host.newNotifications().stream().anyMatch(n -> n.message.equals("Player not found.")));
    }

    @Test
    void trajectoriesMarkWhereTheArrowHitsTheWall() {
        // A stone wall at z 12, 7 wide and 5 high. Steve and Alex at z 10.5 are removed so nothing
        // stands between the player and the wall.
        for (int x = -3; x <= 3; x++) for (int y = 64; y <= 68; y++) Host.mc().f_91073_.setBlock(new BlockPos(x, y, 12), Blocks.STONE.m_49966_());
        Host.mc().f_91073_.removeEntity(steve);
        Host.mc().f_91073_.removeEntity(alex);
        Host.chat(".trajectories on");
        List<BufferBuilder.Vertex> drawn = frame();
        assertEquals(0, count(drawn, 0xFFFF5050), "nothing held, nothing drawn");
        assertEquals(0, count(drawn, 0xFFFFFFFF));

        // A bow in the slot the tests use for the item in hand.
        me.m_150109_().m_6836_(me.m_150109_().f_35977_, new ItemStack(Items.BOW));
        drawn = frame();
        assertTrue(lines(drawn, 0xFFFFFFFF) > 0, "the path");
        assertEquals(12, lines(drawn, 0xFFFF5050), "the landing box");
        // the landing box sits on the wall ahead, a little below the eye
        float midX = new GuiGraphics().m_280182_() / 2f;
        // Every vertex of the landing box lies within 200 pixels of the screen's middle on x.
        assertTrue(drawn.stream().filter(v -> v.argb() == 0xFFFF5050).allMatch(v -> Math.abs(v.x() - midX) < 200));
    }
}
