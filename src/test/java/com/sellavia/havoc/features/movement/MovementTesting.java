package com.sellavia.havoc.features.movement;

import java.util.ArrayList;
import java.util.List;

import havoc.standin.Host;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ServerboundMovePlayerPacket;
import net.minecraft.network.protocol.game.ServerboundPlayerCommandPacket;
import net.minecraft.world.level.block.Block;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.lwjgl.glfw.GLFW;

/**
 * What the movement tests share: a fresh world with the player standing at 0.5, 64, 0.5 facing
 * +z, modules turned on with their command, and everything put back afterwards.
 */
abstract class MovementTesting {
    private static final int[] KEYS = {GLFW.GLFW_KEY_W, GLFW.GLFW_KEY_A, GLFW.GLFW_KEY_S, GLFW.GLFW_KEY_D,
            GLFW.GLFW_KEY_SPACE, GLFW.GLFW_KEY_LEFT_SHIFT, GLFW.GLFW_KEY_LEFT_CONTROL};


    private final List<String> afterwards = new ArrayList<>();

    @BeforeAll
    static void boot() {
        Host.boot();
    }

    @BeforeEach
    void freshWorld() {
        Host.joinWorld();
        Host.mc().m_91152_(null);
        Host.ticks(3);
        Host.mc().m_91152_(null);
    }

    @AfterEach
    void putBack() {
        for (int key : KEYS) Host.keyUp(key);
        Host.mc().m_91152_(null);
        for (int i = afterwards.size() - 1; i >= 0; i--) Host.chat(afterwards.get(i));
    }

    static LocalPlayer player() {
        return Host.mc().f_91074_;
    }

    /** Turns a module on with its command; it goes off after the test. */
    void on(String module) {
        Host.chat("." + module + " on");
        afterwards.add("." + module + " off");
    }

    /** Runs a setting command; the second one puts the setting back after the test. */
    void setting(String command, String undo) {
        Host.chat(command);
        afterwards.add(undo);
    }

    static void set(int x, int y, int z, Block block) {
        Host.mc().f_91073_.m_7731_(new BlockPos(x, y, z), block.m_49966_(), 3);
    }

    /** Puts the player at a spot, still, in the air unless the spot is on the ground. */
    static void place(double x, double y, double z) {
        LocalPlayer p = player();
        p.m_6034_(x, y, z);
        p.m_20334_(0, 0, 0);
        p.f_19789_ = 0;
        p.setOnGround(y == Host.FLOOR_Y + 1);
    }

    /** Packets sent since {@code from}. */
    static List<Packet<?>> sentSince(int from) {
        List<Packet<?>> all = Host.sent();
        return new ArrayList<>(all.subList(from, all.size()));
    }

    static List<ServerboundMovePlayerPacket> moves(List<Packet<?>> packets) {
        List<ServerboundMovePlayerPacket> out = new ArrayList<>();
        for (Packet<?> p : packets) if (p instanceof ServerboundMovePlayerPacket m) out.add(m);
        return out;
    }

    static List<ServerboundPlayerCommandPacket.Action> commands(List<Packet<?>> packets) {
        List<ServerboundPlayerCommandPacket.Action> out = new ArrayList<>();
        for (Packet<?> p : packets) if (p instanceof ServerboundPlayerCommandPacket c) out.add(c.getAction());
        return out;
    }

    static double horizontalSpeed(LocalPlayer p) {
        return Math.hypot(p.m_20184_().f_82479_, p.m_20184_().f_82481_);
    }
}
