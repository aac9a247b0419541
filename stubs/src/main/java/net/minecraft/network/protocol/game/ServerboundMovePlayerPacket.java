// Stand-in for Minecraft/Forge (not the real game): a plain ServerboundMovePlayerPacket that lets Havoc run here.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;

/** The player's movement: position and/or rotation, and whether it stands on the ground. */
public abstract class ServerboundMovePlayerPacket implements Packet<ServerGamePacketListener> {
    protected final double x;
    protected final double y;
    protected final double z;
    protected final float yRot;
    protected final float xRot;
    protected final boolean onGround;
    protected final boolean hasPos;
    protected final boolean hasRot;

    protected ServerboundMovePlayerPacket(double x, double y, double z, float yRot, float xRot, boolean onGround, boolean hasPos, boolean hasRot) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.yRot = yRot;
        this.xRot = xRot;
        this.onGround = onGround;
        this.hasPos = hasPos;
        this.hasRot = hasRot;
    }

    /** getX(fallback): the packet's x when it has a position, else the fallback. */
    public double getX(double fallback) { return hasPos ? x : fallback; }
    public double getY(double fallback) { return hasPos ? y : fallback; }
    public double getZ(double fallback) { return hasPos ? z : fallback; }
    public float getYRot(float fallback) { return hasRot ? yRot : fallback; }
    public float getXRot(float fallback) { return hasRot ? xRot : fallback; }
    public boolean m_134139_() { return onGround; }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[" + (hasPos ? String.format("%.3f, %.3f, %.3f ", x, y, z) : "")
                + (hasRot ? String.format("yaw %.1f pitch %.1f ", yRot, xRot) : "") + "onGround=" + onGround + "]";
    }

    /** Position only. */
    public static class Pos extends ServerboundMovePlayerPacket {
        public Pos(double x, double y, double z, boolean onGround) { super(x, y, z, 0f, 0f, onGround, true, false); }
    }

    /** Position and rotation. */
    public static class PosRot extends ServerboundMovePlayerPacket {
        public PosRot(double x, double y, double z, float yRot, float xRot, boolean onGround) { super(x, y, z, yRot, xRot, onGround, true, true); }
    }

    /** Rotation only. */
    public static class Rot extends ServerboundMovePlayerPacket {
        public Rot(float yRot, float xRot, boolean onGround) { super(0, 0, 0, yRot, xRot, onGround, false, true); }
    }

    /** Only the on-ground flag. */
    public static class StatusOnly extends ServerboundMovePlayerPacket {
        public StatusOnly(boolean onGround) { super(0, 0, 0, 0f, 0f, onGround, false, false); }
    }
}
