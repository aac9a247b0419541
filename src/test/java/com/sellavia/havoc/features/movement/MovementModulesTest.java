package com.sellavia.havoc.features.movement;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import com.sellavia.havoc.features.util.MoveUtil;

import havoc.standin.Host;
import net.minecraft.client.gui.screens.ChatScreen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.protocol.game.ServerboundMovePlayerPacket;
import net.minecraft.network.protocol.game.ServerboundPlayerCommandPacket;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

/** Fly to InvMove: each turned on with its command, in a small world built for it. */
class MovementModulesTest extends MovementTesting {

    @Test
    void flyCreativeGlideAndJetpackModes() {
        LocalPlayer p = player();
        setting(".fly mode creative", ".fly mode vanilla");
        on("fly");
        Host.tick();
        assertTrue(p.m_150110_().f_35936_ && p.m_150110_().f_35935_, "Creative: may fly and flies");

        Host.chat(".fly mode glide");
        Host.tick();
        assertFalse(p.m_150110_().f_35936_, "the abilities are given back");
        place(0.5, 90, 0.5);
        Host.ticks(9);
        double top = p.m_20186_();
        Host.tick();
        assertEquals(-0.05, p.m_20186_() - top, 1e-9, "Glide caps the fall");
        assertTrue(p.m_20186_() > 89, "y = " + p.m_20186_());

        Host.chat(".fly mode jetpack");
        Host.keyDown(GLFW.GLFW_KEY_SPACE);
        double y = p.m_20186_();
        Host.ticks(5);
        assertTrue(p.m_20184_().f_82480_ > 0.15, "Space pushes up");
        assertTrue(p.m_20186_() > y + 0.4, "Space lifts: " + y + " -> " + p.m_20186_());
    }

    @Test
    void speedStrafeHopsAndOnGroundRaisesWalkSpeed() {
        LocalPlayer p = player();
        on("speed");
        Host.keyDown(GLFW.GLFW_KEY_W);
        double x = p.m_20185_(), y = p.m_20186_(), z = p.m_20189_();
        Host.tick();
        assertEquals(0.42, p.m_20186_() - y, 1e-9, "Strafe hops");
        assertEquals(MoveUtil.SPRINT_SPEED * 1.4 + 0.1 * 0.98f, p.m_20189_() - z, 1e-9,
                "forward at 1.4 x sprint speed, plus the walk's own push");
        assertEquals(0.0, p.m_20185_() - x, 1e-9);

        setting(".speed mode on ground", ".speed mode strafe");
        Host.tick();
        assertEquals(0.14, p.m_21133_(Attributes.f_22279_), 1e-9, "walk speed x 1.4");
        Host.chat(".speed off");
        assertEquals(0.1, p.m_21133_(Attributes.f_22279_), 1e-9, "modifier removed");
    }

    @Test
    void sprintSprintsWithFoodAndOmniBackwards() {
        LocalPlayer p = player();
        on("sprint");
        p.m_36324_().setFoodLevel(6);
        Host.keyDown(GLFW.GLFW_KEY_W);
        Host.tick();
        assertFalse(p.m_20142_(), "too hungry to sprint");

        p.m_36324_().setFoodLevel(20);
        int from = Host.sent().size();
        Host.tick();
        assertTrue(p.m_20142_());
        assertTrue(commands(sentSince(from)).contains(ServerboundPlayerCommandPacket.Action.START_SPRINTING));

        setting(".sprint mode omni", ".sprint mode legit");
        Host.keyDown(GLFW.GLFW_KEY_S);
        Host.ticks(2);
        assertTrue(p.m_20142_(), "Omni sprints backwards");
        assertTrue(p.m_20184_().f_82481_ < 0);
    }

    /** One tick falling from high up with this fall distance; the on-ground flag of the last move packet. */
    private static boolean reportsGround(float fallen) {
        LocalPlayer p = player();
        place(0.5, 80 + fallen, 0.5);
        p.f_19789_ = fallen;
        p.m_20334_(0, -0.3, 0);
        int from = Host.sent().size();
        Host.tick();
        List<ServerboundMovePlayerPacket> sent = moves(sentSince(from));
        return sent.get(sent.size() - 1).m_134139_();
    }

    @Test
    void noFallLeavesShortDropsAloneAndStopsWhenOff() {
        on("nofall");
        assertFalse(reportsGround(0.5f), "a short drop is reported as it is");
        Host.chat(".nofall off");
        assertFalse(reportsGround(10f), "off: a long fall is reported as it is");
    }

    @Test
    void stepWalksUpAFullBlock() {
        LocalPlayer p = player();
        for (int x = -1; x <= 1; x++) for (int z = 2; z <= 8; z++) set(x, 64, z, Blocks.f_50069_);
        Host.keyDown(GLFW.GLFW_KEY_W);
        Host.ticks(15);
        assertEquals(64, p.m_20186_(), 1e-9, "a full block stops a walk");

        on("step");
        Host.keyDown(GLFW.GLFW_KEY_W);
        Host.ticks(15);
        assertEquals(1.0f, p.m_274421_());
        assertEquals(65, p.m_20186_(), 1e-9, "walked up");
        Host.keyDown(GLFW.GLFW_KEY_LEFT_SHIFT);
        Host.tick();
        assertEquals(0.6f, p.m_274421_(), "sneaking keeps the vanilla step");
    }

    @Test
    void safeWalkStopsAtTheEdge() {
        LocalPlayer p = player();
        on("safewalk");
        place(0.5, 64, 15.5);
        Host.keyDown(GLFW.GLFW_KEY_W);
        Host.ticks(40);
        assertEquals(64, p.m_20186_(), 1e-9, "still on the floor");
        assertTrue(p.m_20189_() < 17.3, "z = " + p.m_20189_());

        Host.chat(".safewalk off");
        place(0.5, 64, 15.5);
        Host.keyDown(GLFW.GLFW_KEY_W);
        Host.ticks(40);
        assertTrue(p.m_20186_() < 64, "walks off without it");
    }

    /** A 5 x 5 pool two blocks deep at x, z 3..7 (the floor's top layers become water). */
    static void pool() {
        for (int x = 3; x <= 7; x++) {
            for (int z = 3; z <= 7; z++) {
                set(x, 61, z, Blocks.f_50069_);
                set(x, 62, z, Blocks.f_49990_);
                set(x, 63, z, Blocks.f_49990_);
            }
        }
    }

    /** The highest the player gets in ten ticks from the pool's bottom. */
    private static double highestInPool() {
        LocalPlayer p = player();
        place(5.5, 62, 5.5);
        double top = p.m_20186_();
        for (int i = 0; i < 20; i++) {
            Host.tick();
            top = Math.max(top, p.m_20186_());
        }
        return top;
    }

    @Test
    void jesusDolphinBobsUpToTheSurface() {
        pool();
        assertTrue(highestInPool() < 62.5, "without it the player stays at the bottom");
        setting(".jesus mode dolphin", ".jesus mode solid");
        on("jesus");
        assertTrue(highestInPool() > 63.5, "Dolphin pushes up to the surface");
        Host.keyDown(GLFW.GLFW_KEY_LEFT_SHIFT);
        assertTrue(highestInPool() < 62.5, "sneaking sinks");
    }

    @Test
    void spiderClimbsAWallWhileWalkingIntoIt() {
        LocalPlayer p = player();
        for (int x = -1; x <= 1; x++) for (int y = 64; y <= 68; y++) set(x, y, 1, Blocks.f_50069_);
        on("spider");
        Host.ticks(10);
        assertEquals(64, p.m_20186_(), 1e-9, "no keys, no climb");
        Host.keyDown(GLFW.GLFW_KEY_W);
        Host.ticks(20);
        assertTrue(p.m_20186_() > 66, "climbed to y = " + p.m_20186_());
    }

    @Test
    void bunnyHopHopsWhileMoving() {
        LocalPlayer p = player();
        setting(".bunnyhop only when sprinting on", ".bunnyhop only when sprinting off");
        on("bunnyhop");
        Host.keyDown(GLFW.GLFW_KEY_W);
        Host.tick();
        assertTrue(p.m_20184_().f_82480_ <= 0, "only when sprinting: no hop at a walk");

        Host.chat(".bunnyhop only when sprinting off");
        Host.keyDown(GLFW.GLFW_KEY_W);
        double y = p.m_20186_();
        Host.tick();
        assertEquals(0.42, p.m_20186_() - y, 1e-9, "hops");
    }

    /** The peak of one jump. */
    private static double jumpPeak() {
        LocalPlayer p = player();
        Host.keyDown(GLFW.GLFW_KEY_SPACE);
        Host.tick();
        Host.keyUp(GLFW.GLFW_KEY_SPACE);
        double top = p.m_20186_();
        for (int i = 0; i < 40; i++) {
            Host.tick();
            top = Math.max(top, p.m_20186_());
        }
        return top - 64;
    }

    @Test
    void highJumpJumpsThreeBlocks() {
        assertTrue(jumpPeak() < 1.3);
        on("highjump");
        int from = Host.sent().size();
        assertEquals(3.0, jumpPeak(), 0.05);
        assertTrue(moves(sentSince(from)).stream().anyMatch(m -> m.m_134139_() && m.getY(64) > 64.01),
                "the fall is reported as landed (no fall damage)");
    }

    /** Blocks walked forward in 10 ticks from the spawn, with the use key held or not. */
    private static double walk(boolean useKey) {
        LocalPlayer p = player();
        place(0.5, 64, 0.5);
        int action = useKey ? GLFW.GLFW_PRESS : GLFW.GLFW_RELEASE;
        Host.mc().f_91067_.m_91530_(Host.mc().m_91268_().m_85439_(), GLFW.GLFW_MOUSE_BUTTON_RIGHT, action, 0);
        Host.keyDown(GLFW.GLFW_KEY_W);
        Host.ticks(10);
        Host.keyUp(GLFW.GLFW_KEY_W);
        Host.mc().f_91067_.m_91530_(Host.mc().m_91268_().m_85439_(), GLFW.GLFW_MOUSE_BUTTON_RIGHT, GLFW.GLFW_RELEASE, 0);
        assertEquals(useKey, p.m_6117_(), "eating");
        Host.tick();
        return p.m_20189_() - 0.5;
    }

    @Test
    void noSlowWalksAtFullSpeedWhileEating() {
        LocalPlayer p = player();
        p.m_36324_().setFoodLevel(10);
        p.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.BREAD));
        double walking = walk(false);
        assertTrue(walk(true) < walking / 3, "eating slows the walk");
        on("noslow");
        assertEquals(walking, walk(true), 1e-6, "NoSlow: full speed while eating");
    }

    @Test
    void invMoveWalksWithTheInventoryOpenButNotInChat() {
        LocalPlayer p = player();
        on("invmove");
        Host.mc().m_91152_(new InventoryScreen(p));
        Host.keyDown(GLFW.GLFW_KEY_W);
        Host.ticks(5);
        assertTrue(Host.mc().f_91066_.f_92085_.m_90857_(), "the forward key is kept down");
        assertTrue(p.m_20189_() > 0.8, "walked: z = " + p.m_20189_());

        Host.keyUp(GLFW.GLFW_KEY_W);
        Host.mc().m_91152_(new ChatScreen(""));
        Host.keyDown(GLFW.GLFW_KEY_W);
        Host.ticks(10);
        double z = p.m_20189_();
        Host.ticks(3);
        assertEquals(z, p.m_20189_(), 1e-3, "chat keeps its keys");
    }
}
