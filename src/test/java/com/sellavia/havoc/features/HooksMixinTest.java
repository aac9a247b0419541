package com.sellavia.havoc.features;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.vertex.PoseStack;
import com.sellavia.havoc.features.util.Miner;

import havoc.standin.Host;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.FogRenderer;
import net.minecraft.client.renderer.ItemInHandRenderer;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.core.BlockPos;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ServerboundMovePlayerPacket;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.WebBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.VoxelShape;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

/** The jobs behind the Hooks that only the mixins reach, each shown through the started mod. */
class HooksMixinTest {
    /** Far from the spawn, so the blocks set here touch no other test. */
    private static final int X = 3000;
    private static final int Y = 100;

    private final List<BlockPos> placed = new ArrayList<>();
    private final List<String> turnOff = new ArrayList<>();
    private Vec3 startPos;

    @BeforeAll
    static void boot() {
        Host.boot();
    }

    @BeforeEach
    void standOnAFloor() {
        Host.mc().m_91152_(null);
        startPos = player().m_20182_();
        for (int dx = -3; dx <= 3; dx++) {
            for (int dz = -3; dz <= 3; dz++) {
                set(X + dx, Y - 1, dz, Blocks.f_50069_.m_49966_());
            }
        }
        place(X + 0.5, Y, 0.5);
    }

    @AfterEach
    void cleanUp() {
        for (String name : turnOff) Host.chat("." + name + " off");
        for (BlockPos pos : placed) level().m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
        for (int key : new int[] {GLFW.GLFW_KEY_SPACE, GLFW.GLFW_KEY_W}) Host.keyUp(key);
        Host.mc().m_91152_(null);
        level().rainLevel = 0f;
        LocalPlayer p = player();
        p.hurtTime = 0;
        p.m_21195_(MobEffects.f_19610_);
        p.setItemInHand(InteractionHand.OFF_HAND, ItemStack.EMPTY);
        place(startPos.f_82479_, startPos.f_82480_, startPos.f_82481_);
    }

    private static Minecraft mc() {
        return Host.mc();
    }

    private static LocalPlayer player() {
        return mc().f_91074_;
    }

    private static ClientLevel level() {
        return mc().f_91073_;
    }

    private void on(String command) {
        Host.chat("." + command + " on");
        turnOff.add(command);
    }

    private BlockPos set(int x, int y, int z, BlockState state) {
        BlockPos pos = new BlockPos(x, y, z);
        level().m_7731_(pos, state, 3);
        placed.add(pos);
        return pos;
    }

    private static void place(double x, double y, double z) {
        LocalPlayer p = player();
        p.m_6034_(x, y, z);
        p.m_20334_(0, 0, 0);
        p.f_19789_ = 0;
        p.setOnGround(true);
    }

    private static List<ServerboundMovePlayerPacket> moves(List<Packet<?>> packets) {
        List<ServerboundMovePlayerPacket> out = new ArrayList<>();
        for (Packet<?> p : packets) if (p instanceof ServerboundMovePlayerPacket m) out.add(m);
        return out;
    }

    // ── LocalPlayer.sendPosition → Hooks.preMove ────────────────────────────────

    @Test
    void flyLiftsThePlayerOnTheNextTick() {
        on("fly");
        Host.keyDown(GLFW.GLFW_KEY_SPACE);
        Host.ticks(2);
        assertTrue(player().m_20186_() > Y + 1.2, "Fly's pre-move lift ran: y = " + player().m_20186_());
    }

    // ── Connection.send → Hooks.onSend ──────────────────────────────────────────

    @Test
    void blinkHoldsMovementPacketsUntilTurnedOff() {
        on("blink");
        int before = Host.sent().size();
        for (int i = 0; i < 3; i++) {
            player().m_6034_(X + 0.5 + i, Y, 0.5);
            Host.tick();
        }
        assertTrue(moves(Host.sent().subList(before, Host.sent().size())).isEmpty(), "no movement sent while Blink holds it");
        Host.chat(".blink off");
        assertFalse(moves(Host.sent().subList(before, Host.sent().size())).isEmpty(), "the held movement is sent on turning off");
    }

    @Test
    void noFallMovementPacketSaysOnGroundWhileFalling() {
        on("nofall");
        place(X + 0.5, Y + 30, 0.5);
        player().setOnGround(false);
        player().f_19789_ = 10f;
        player().m_20334_(0, -1.0, 0);
        int before = Host.sent().size();
        Host.tick();
        List<ServerboundMovePlayerPacket> sent = moves(Host.sent().subList(before, Host.sent().size()));
        assertFalse(player().m_20096_());
        assertFalse(sent.isEmpty());
        assertTrue(sent.get(sent.size() - 1).m_134139_(), "the packet claims a landing");
    }

    // ── Font.drawInBatch → Hooks.protectName ────────────────────────────────────

    // ── chunk meshing, face culling, block cache, light → the X-Ray hooks ───────

    /** The blocks (by id) of the faces in the stand-in's last mesh near X, with their number. */
    private static Map<String, Long> meshNearX() {
        return mc().f_91060_.mesh().stream().filter(f -> f.pos().m_123341_() > X - 10)
                .collect(Collectors.groupingBy(f -> f.state().m_60734_().id().m_135815_(), Collectors.counting()));
    }

    @Test
    void xrayMeshesOnlyOresAndSpawnersUntilOff() {
        BlockPos ore = set(X + 1, Y - 1, 0, Blocks.f_50089_.m_49966_());
        set(X - 1, Y - 1, 0, Blocks.IRON_ORE.m_49966_());
        set(X, Y - 1, 2, Blocks.f_50085_.m_49966_());
        on("xray");
        Host.frame();
        assertEquals(Map.of("diamond_ore", 6L, "iron_ore", 6L, "spawner", 6L), meshNearX(), "no stone faces");
        assertEquals(LightTexture.FULL_BRIGHT,
                net.minecraft.client.renderer.LevelRenderer.getLightColor(level(), ore), "kept blocks at full light");
        assertEquals(0xFFFFFFFF, mc().f_91063_.lightTexture().pixel(0, 0), "the lightmap is at full brightness");

        Host.chat(".xray spawners false");
        Host.ticks(15);
        Host.frame();
        assertEquals(Map.of("diamond_ore", 6L, "iron_ore", 6L), meshNearX());
        Host.chat(".xray spawners true");
        Host.chat(".xray off");
        Host.frame();
        assertTrue(meshNearX().get("stone") > 0, "stone is back");
    }

    @Test
    void nothingIsHiddenWhileABlockCacheBuilds() {
        on("xray");
        boolean[] hiddenDuringBuild = {true};
        Block probe = new Block() {
            @Override
            public VoxelShape shape(BlockState state) {
                hiddenDuringBuild[0] = Hooks.xrayHidesBlock(Blocks.f_50069_.m_49966_());
                return super.shape(state);
            }
        };
        probe.m_49966_();
        assertFalse(hiddenDuringBuild[0], "the cache build saw the real blocks");
        assertTrue(Hooks.xrayHidesBlock(Blocks.f_50069_.m_49966_()), "hidden again after the build");
    }

    @Test
    void fullbrightGammaLightsTheLightmap() {
        Host.frame();
        assertNotEquals(0xFFFFFFFF, mc().f_91063_.lightTexture().pixel(0, 0));
        on("fullbright");
        Host.frame();
        assertEquals(0xFFFFFFFF, mc().f_91063_.lightTexture().pixel(0, 0));
    }

    // ── Entity.turn and the hand → Freecam ──────────────────────────────────────

    @Test
    void freecamTurnsTheCameraNotThePlayer() {
        on("freecam");
        Host.frame();
        float yaw = player().m_146908_();
        float cameraYaw = mc().f_91063_.m_109153_().m_90590_();
        Host.move(400, 200);
        Host.frame();
        Host.move(100, 200);
        Host.frame();
        assertEquals(yaw, player().m_146908_(), 1e-4, "the player keeps its yaw");
        assertNotEquals(cameraYaw, mc().f_91063_.m_109153_().m_90590_(), 1e-4, "the camera turned");
        assertTrue(mc().f_91063_.itemInHandRenderer().drawn().isEmpty(), "no hand in Freecam");
    }

    // ── NoOverlay's render options ──────────────────────────────────────────────

    @Test
    void noOverlayHidesRain() {
        level().rainLevel = 1f;
        Host.frame();
        assertTrue(mc().f_91060_.weatherDrawn());
        on("nooverlay");
        Host.chat(".nooverlay rain on");
        Host.frame();
        assertFalse(mc().f_91060_.weatherDrawn());
        Host.chat(".nooverlay rain off");
    }

    @Test
    void noOverlaySkipsTheHurtShake() {
        player().hurtTime = 5;
        Host.frame();
        assertNotEquals(0f, mc().f_91063_.hurtRoll);
        on("nooverlay");
        Host.chat(".nooverlay hurt shake on");
        Host.frame();
        assertEquals(0f, mc().f_91063_.hurtRoll);
        Host.chat(".nooverlay hurt shake off");
    }

    @Test
    void noOverlayHidesTheBlindnessFog() {
        player().m_7292_(new MobEffectInstance(MobEffects.f_19610_, 200, 0, false, false, false));
        Host.frame();
        assertEquals(5f, FogRenderer.fogEnd, 1e-4);
        on("nooverlay");
        Host.frame();
        assertEquals(mc().f_91066_.m_193772_() * 16f, FogRenderer.fogEnd, 1e-4);
    }

    private static float offhandY() {
        for (ItemInHandRenderer.Drawn d : mc().f_91063_.itemInHandRenderer().drawn()) {
            if (d.hand() == InteractionHand.OFF_HAND) return d.position().y;
        }
        throw new AssertionError("no offhand drawn");
    }

    @Test
    void noOverlayLowersTheShield() {
        player().setItemInHand(InteractionHand.OFF_HAND, new ItemStack(Items.SHIELD));
        Host.frame();
        float normal = offhandY();
        on("nooverlay");
        Host.frame();
        assertEquals(normal - 0.35f, offhandY(), 1e-4);
    }

    @Test
    void noOverlayDropsTheMenuBackground() {
        mc().m_91152_(new InventoryScreen(player()));
        Host.frame();
        assertTrue(GuiGraphics.drawnRects().stream().anyMatch(r -> r.color() == 0xC0101010));
        on("nooverlay");
        Host.chat(".nooverlay menu background on");
        mc().m_91152_(new InventoryScreen(player()));
        Host.frame();
        assertFalse(GuiGraphics.drawnRects().stream().anyMatch(r -> r.color() == 0xC0101010));
        Host.chat(".nooverlay menu background off");
    }

    // ── entity rendering → ESP Glow and TrueSight ───────────────────────────────

    private static EntityRenderDispatcher.Drawn drawnOf(Object entity) {
        for (EntityRenderDispatcher.Drawn d : mc().f_91060_.entityRenderDispatcher().drawn()) {
            if (d.entity() == entity) return d;
        }
        return null;
    }

    @Test
    void espGlowOutlinesMobs() {
        Cow cow = new Cow();
        cow.m_6034_(X + 3.5, Y, 3.5);
        level().addEntity(cow);
        try {
            Host.frame();
            assertEquals(-1, drawnOf(cow).outlineColor());
            Host.chat(".esp mode glow");
            on("esp");
            Host.frame();
            assertNotEquals(-1, drawnOf(cow).outlineColor(), "the cow glows in ESP's colour");
        } finally {
            Host.chat(".esp mode box");
            level().removeEntity(cow);
        }
    }

    @Test
    void espGlowDrawsMobsInSectionsNotYetBuilt() {
        int distance = mc().f_91066_.renderDistance;
        Cow cow = new Cow();
        cow.m_6034_(X + 60.5, Y, 0.5);
        level().addEntity(cow);
        try {
            mc().f_91066_.renderDistance = 2;
            Host.frame();
            assertSame(null, drawnOf(cow));
            Host.chat(".esp mode glow");
            on("esp");
            Host.frame();
            assertTrue(drawnOf(cow) != null, "the glowing cow is drawn");
        } finally {
            mc().f_91066_.renderDistance = distance;
            Host.chat(".esp mode box");
            level().removeEntity(cow);
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    void espGlowRecordsItemsAsDrawn() throws Exception {
        ItemEntity item = new ItemEntity(new ItemStack(Items.SHIELD));
        item.m_6034_(X + 1.5, Y, 1.5);
        Host.chat(".esp mode glow");
        on("esp");
        try {
            EntityRenderDispatcher d = mc().f_91060_.entityRenderDispatcher();
            d.render(item, 1, 0, 1, 0f, 1f, new PoseStack(), null, LightTexture.FULL_BRIGHT);
            java.lang.reflect.Field f = ModuleRegistry.esp.getClass().getDeclaredField("drawn");
            f.setAccessible(true);
            assertTrue(((Set<Integer>) f.get(ModuleRegistry.esp)).contains(item.m_19879_()));
        } finally {
            Host.chat(".esp mode box");
        }
    }

    @Test
    void trueSightShowsInvisibleMobs() {
        Cow cow = new Cow();
        cow.m_6034_(X + 2.5, Y, 2.5);
        cow.setInvisible(true);
        level().addEntity(cow);
        try {
            Host.frame();
            assertFalse(drawnOf(cow).bodyVisible());
            on("truesight");
            Host.frame();
            assertTrue(drawnOf(cow).bodyVisible());
        } finally {
            level().removeEntity(cow);
        }
    }

    // ── the portal → PortalGUI ──────────────────────────────────────────────────

    @Test
    void portalGuiKeepsTheScreenOpenInAPortal() {
        set(X, Y, 0, Blocks.f_50142_.m_49966_());
        mc().m_91152_(new InventoryScreen(player()));
        Host.tick();
        assertSame(null, Host.screen(), "a portal closes the screen");

        on("portalgui");
        InventoryScreen screen = new InventoryScreen(player());
        mc().m_91152_(screen);
        Host.tick();
        assertSame(screen, Host.screen(), "PortalGUI keeps it open");
    }

    // ── LiquidBlock.getCollisionShape → Jesus ───────────────────────────────────

    @Test
    void jesusStandsOnWater() {
        for (int dx = -2; dx <= 2; dx++) {
            for (int dz = -2; dz <= 2; dz++) {
                set(X + 20 + dx, Y, dz, Blocks.f_49990_.m_49966_());
            }
        }
        place(X + 20.5, Y + 1.5, 0.5);
        player().setOnGround(false);
        Host.ticks(20);
        assertTrue(player().m_20186_() < Y + 1, "without Jesus the player sinks");

        on("jesus");
        place(X + 20.5, Y + 1.5, 0.5);
        player().setOnGround(false);
        Host.ticks(20);
        assertEquals(Y + 1, player().m_20186_(), 1e-6, "stands on the water's surface");
        assertTrue(player().m_20096_());
    }

    // ── Entity.makeStuckInBlock / getBlockSpeedFactor → NoSlow ──────────────────

    /** Stands the player in {@code feet} on {@code floor}, lets a tick pass, then slides it; how far it got. */
    private double slide(Block feet, Block floor) {
        set(X + 40, Y, 0, feet.m_49966_());
        set(X + 40, Y - 1, 0, floor.m_49966_());
        place(X + 40.5, Y, 0.5);
        Host.tick();
        place(X + 40.5, Y, 0.5);
        player().m_20334_(0.3, 0, 0);
        Host.tick();
        return player().m_20185_() - (X + 40.5);
    }

    @Test
    void noSlowWalksThroughCobwebs() {
        double slowed = slide(new WebBlock(), Blocks.f_50069_);
        on("noslow");
        double free = slide(new WebBlock(), Blocks.f_50069_);
        assertTrue(free > slowed * 3, "slowed " + slowed + ", with NoSlow " + free);
    }

    @Test
    void noSlowIgnoresSoulSand() {
        Block soulSand = new Block(Block.Properties.of().speedFactor(0.4F));
        slide(Blocks.f_50016_, soulSand);
        double slowed = player().m_20184_().f_82479_;
        on("noslow");
        slide(Blocks.f_50016_, soulSand);
        double free = player().m_20184_().f_82479_;
        assertEquals(slowed / 0.4, free, 1e-6);
    }

    // ── Entity.push → Velocity ──────────────────────────────────────────────────

    @Test
    void velocityStopsMobsPushingThePlayer() {
        Cow cow = new Cow();
        cow.m_6034_(X + 0.8, Y, 0.5);
        level().addEntity(cow);
        try {
            Host.tick();
            assertTrue(player().m_20184_().f_82479_ < 0, "the cow pushes the player away");
            place(X + 0.5, Y, 0.5);
            on("velocity");
            Host.tick();
            assertEquals(0.0, player().m_20184_().f_82479_, 1e-9);
        } finally {
            level().removeEntity(cow);
        }
    }

    // ── Minecraft.continueAttack → a bot's block breaking ──────────────────────

    @Test
    void botBreakingGoesOnWhileTheAttackKeyIsUp() {
        BlockPos target = set(X + 2, Y, 0, Blocks.f_50069_.m_49966_());
        on("veinminer");
        Miner.mine(ModuleRegistry.veinMiner, target);
        assertTrue(mc().f_91072_.m_105296_());
        Host.tick();
        assertTrue(Miner.busy());
        assertTrue(mc().f_91072_.m_105296_(), "the bot's break is kept");
        Host.ticks(4);
        assertFalse(Miner.busy(), "the idle bot let go");
        assertFalse(mc().f_91072_.m_105296_(), "the idle attack key stops a break no bot owns");
    }
}
