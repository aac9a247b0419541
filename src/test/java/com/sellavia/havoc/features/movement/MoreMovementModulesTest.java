package com.sellavia.havoc.features.movement;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import havoc.standin.Host;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.protocol.game.ServerboundMovePlayerPacket;
import net.minecraft.network.protocol.game.ServerboundPlayerCommandPacket;
import net.minecraft.network.protocol.game.ServerboundSwingPacket;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.vehicle.Boat;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

/** Timer to Phase: each turned on with its command, in a small world built for it. */
class MoreMovementModulesTest extends MovementTesting {

    @Test
    void timerSlowsTheGameClock() {
        long from = Host.mc().tickCount();
        on("timer");
        Host.ticks(20);
        assertEquals(40, Host.mc().tickCount() - from, "a second at 2x is 40 ticks");
        setting(".timer speed 0.5", ".timer speed 2");
        Host.ticks(20);
        assertEquals(50, Host.mc().tickCount() - from, "at half speed 10");
    }

    @Test
    void blinkLetsOtherPacketsThroughAndSendsAtItsLimit() {
        setting(".blink auto send 10", ".blink auto send 0");
        on("blink");
        int from = Host.sent().size();
        player().m_6674_(InteractionHand.MAIN_HAND);
        assertInstanceOf(ServerboundSwingPacket.class, Host.sent().get(Host.sent().size() - 1), "a swing goes out");
        Host.keyDown(GLFW.GLFW_KEY_W);
        Host.ticks(9);
        assertTrue(moves(sentSince(from)).isEmpty(), "nine moves held");
        Host.tick();
        assertEquals(10, moves(sentSince(from)).size(), "the tenth lets all ten go");
    }

    @Test
    void elytraPlusOpensTheElytraWhileFallingAndBoosts() {
        LocalPlayer p = player();
        on("elytraplus");
        Host.keyDown(GLFW.GLFW_KEY_SPACE);
        Host.tick();
        place(0.5, 120, 0.5);
        int from = Host.sent().size();
        Host.ticks(3);
        assertFalse(p.m_21255_(), "no elytra worn");
        assertFalse(commands(sentSince(from)).contains(ServerboundPlayerCommandPacket.Action.START_FALL_FLYING));

        p.setItemSlot(EquipmentSlot.CHEST, new ItemStack(Items.f_42741_));
        Host.tick();
        assertTrue(p.m_21255_(), "gliding");
        assertTrue(commands(sentSince(from)).contains(ServerboundPlayerCommandPacket.Action.START_FALL_FLYING));

        Host.keyUp(GLFW.GLFW_KEY_SPACE);
        Host.keyDown(GLFW.GLFW_KEY_W);
        Host.ticks(10);
        assertTrue(p.m_20184_().f_82481_ > 0.3, "Boost speeds up toward the nose: " + p.m_20184_());

        setting(".elytraplus mode control", ".elytraplus mode boost");
        Host.keyDown(GLFW.GLFW_KEY_W);
        double y = p.m_20186_(), z = p.m_20189_();
        Host.tick();
        assertEquals(1.5, p.m_20189_() - z, 1e-9, "Control steers like walking, at its speed");
        assertEquals(0.08, p.m_20186_() - y, 1e-9, "and holds height");
    }

    @Test
    void autoWalkWalksWithoutKeys() {
        on("autowalk");
        Host.ticks(10);
        assertTrue(player().m_20189_() > 1.5, "z = " + player().m_20189_());
    }

    @Test
    void glideFallsSlowlyUnlessSneaking() {
        LocalPlayer p = player();
        place(0.5, 90, 0.5);
        on("glide");
        Host.ticks(9);
        double top = p.m_20186_();
        Host.tick();
        assertEquals(-0.1, p.m_20186_() - top, 1e-9);
        assertTrue(p.m_20186_() > 88.5, "y = " + p.m_20186_());
        Host.keyDown(GLFW.GLFW_KEY_LEFT_SHIFT);
        Host.ticks(3);
        assertTrue(p.m_20184_().f_82480_ < -0.15, "sneaking drops");
    }

    @Test
    void boatFlyFliesTheRiddenBoat() {
        Boat boat = new Boat();
        boat.m_6034_(0.5, 64, 2.5);
        Host.mc().f_91073_.addEntity(boat);
        on("boatfly");
        Host.keyDown(GLFW.GLFW_KEY_SPACE);
        Host.ticks(3);
        assertEquals(64, boat.m_20186_(), 1e-9, "nothing ridden, nothing flies");

        player().startRiding(boat);
        Host.ticks(5);
        assertTrue(boat.m_20186_() > 65.5, "Space lifts the boat: y = " + boat.m_20186_());
        Host.keyUp(GLFW.GLFW_KEY_SPACE);
        Host.keyDown(GLFW.GLFW_KEY_W);
        Host.ticks(5);
        assertTrue(boat.m_20189_() > 5.5, "W flies it forward: z = " + boat.m_20189_());
        assertEquals(0f, player().m_20202_().f_19789_);
    }

    /** Horizontal speed after swimming forward eight ticks in the pool; whether sprinting. */
    private static double swim() {
        LocalPlayer p = player();
        MovementModulesTest.pool();
        place(5.5, 62, 3.5);
        Host.keyDown(GLFW.GLFW_KEY_W);
        Host.ticks(8);
        Host.keyUp(GLFW.GLFW_KEY_W);
        return horizontalSpeed(p);
    }

    @Test
    void autoSwimSprintSwimsFaster() {
        LocalPlayer p = player();
        double plain = swim();
        assertFalse(p.m_20142_());
        on("autoswim");
        place(0.5, 64, 0.5);
        Host.keyDown(GLFW.GLFW_KEY_W);
        Host.ticks(3);
        assertFalse(p.m_20142_(), "on land it does nothing");
        double fast = swim();
        assertTrue(p.m_20142_(), "sprint-swims");
        assertTrue(fast > plain * 1.05, plain + " -> " + fast);
    }


    /** How far the player climbs a ladder in ten ticks of walking into it. */
    private static double climb() {
        LocalPlayer p = player();
        for (int y = 64; y <= 76; y++) {
            set(0, y, 0, Blocks.LADDER);
            set(0, y, 1, Blocks.f_50069_);
        }
        place(0.5, 64, 0.5);
        Host.keyDown(GLFW.GLFW_KEY_W);
        Host.ticks(10);
        Host.keyUp(GLFW.GLFW_KEY_W);
        return p.m_20186_() - 64;
    }

    @Test
    void parkourJumpsAtTheEdgeNotOnFlatGround() {
        LocalPlayer p = player();
        on("parkour");
        Host.keyDown(GLFW.GLFW_KEY_W);
        Host.ticks(10);
        assertEquals(64, p.m_20186_(), 1e-9, "flat ground: no jump");

        place(0.5, 64, 15.5);
        double top = 64;
        for (int i = 0; i < 15; i++) {
            Host.tick();
            top = Math.max(top, p.m_20186_());
        }
        assertTrue(top > 65, "jumped off the edge: top y = " + top);
    }

    @Test
    void fastLadderClimbsFaster() {
        double vanilla = climb();
        assertTrue(vanilla > 0.5, "the ladder climbs: " + vanilla);
        on("fastladder");
        double fast = climb();
        assertTrue(fast > vanilla * 1.5, vanilla + " -> " + fast);
    }

    @Test
    void noLevitationKeepsThePlayerDown() {
        LocalPlayer p = player();
        p.m_7292_(new MobEffectInstance(MobEffects.f_19620_, 200, 0));
        Host.ticks(10);
        assertTrue(p.m_20186_() > 64.2, "levitation lifts: y = " + p.m_20186_());
        place(0.5, 64, 0.5);
        on("nolevitation");
        Host.ticks(10);
        assertEquals(64, p.m_20186_(), 1e-9);
        assertTrue(p.m_20096_());
    }

    @Test
    void sneakPacketModeTellsTheServerAndTakesItBack() {
        LocalPlayer p = player();
        int from = Host.sent().size();
        on("sneak");
        Host.tick();
        assertEquals(List.of(ServerboundPlayerCommandPacket.Action.PRESS_SHIFT_KEY), commands(sentSince(from)));
        assertFalse(p.m_6144_(), "the client keeps full speed");
        Host.chat(".sneak off");
        assertEquals(ServerboundPlayerCommandPacket.Action.RELEASE_SHIFT_KEY,
                commands(sentSince(from)).get(commands(sentSince(from)).size() - 1));
    }


    @Test
    void sneakLegitHoldsTheSneakInput() {
        LocalPlayer p = player();
        Host.keyDown(GLFW.GLFW_KEY_W);
        Host.ticks(10);
        double walking = p.m_20189_() - 0.5;

        place(0.5, 64, 0.5);
        setting(".sneak mode legit", ".sneak mode packet");
        on("sneak");
        int from = Host.sent().size();
        Host.keyDown(GLFW.GLFW_KEY_W);
        Host.ticks(10);
        assertTrue(p.m_6144_(), "crouching");
        assertEquals(List.of(ServerboundPlayerCommandPacket.Action.PRESS_SHIFT_KEY), commands(sentSince(from)));
        assertTrue(p.m_20189_() - 0.5 < walking / 2, "sneaks slowly: " + (p.m_20189_() - 0.5) + " of " + walking);
    }

    @Test
    void phaseClipsUpThroughACeilingAndBackDown() {
        LocalPlayer p = player();
        for (int x = -1; x <= 1; x++) for (int z = -1; z <= 1; z++) set(x, 66, z, Blocks.f_50069_);
        on("phase");
        int from = Host.sent().size();
        Host.keyDown(GLFW.GLFW_KEY_SPACE);
        Host.tick();
        assertEquals(67, p.m_20186_(), 1e-9, "on top of the ceiling");
        List<ServerboundMovePlayerPacket> sent = moves(sentSince(from));
        ServerboundMovePlayerPacket ground = sent.get(sent.size() - 2), arrival = sent.get(sent.size() - 1);
        assertTrue(ground instanceof ServerboundMovePlayerPacket.StatusOnly && ground.m_134139_());
        assertEquals(67, arrival.getY(0), 1e-9);
        Host.keyUp(GLFW.GLFW_KEY_SPACE);

        Host.ticks(6);
        Host.keyDown(GLFW.GLFW_KEY_LEFT_SHIFT);
        Host.tick();
        assertEquals(64, p.m_20186_(), 1e-9, "dropped back through");
        Host.keyUp(GLFW.GLFW_KEY_LEFT_SHIFT);

        Host.ticks(6);
        Host.keyDown(GLFW.GLFW_KEY_LEFT_SHIFT);
        Host.tick();
        assertEquals(64, p.m_20186_(), 1e-9, "no floor within reach under the world's floor: stays");
    }
}
