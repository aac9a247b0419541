// Stand-in for Minecraft/Forge (not the real game): a plain ServerboundMovePlayerPacket that lets Havoc run here.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public abstract class ServerboundMovePlayerPacket implements Packet<ServerGamePacketListener> {
    public boolean m_134139_() { return false; }
    public boolean onGround;
    public ServerboundMovePlayerPacket() {}
    public static class Pos extends ServerboundMovePlayerPacket {
        public Pos(double a0, double a1, double a2, boolean a3) {}
        public Pos() {}
    }
    public static class PosRot extends ServerboundMovePlayerPacket {
        public PosRot(double a0, double a1, double a2, float a3, float a4, boolean a5) {}
        public PosRot() {}
    }
    public static class Rot extends ServerboundMovePlayerPacket {
        public Rot(float a0, float a1, boolean a2) {}
        public Rot() {}
    }
    public static class StatusOnly extends ServerboundMovePlayerPacket {
        public StatusOnly(boolean a0) {}
        public StatusOnly() {}
    }
}
