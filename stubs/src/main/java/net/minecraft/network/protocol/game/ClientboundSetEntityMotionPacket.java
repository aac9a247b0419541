// Stand-in for Minecraft/Forge (not the real game): a plain ClientboundSetEntityMotionPacket that lets Havoc run here.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.world.phys.Vec3;

/** An entity's new motion, in 1/8000 block per tick (each axis clamped to ±3.9 blocks). */
public class ClientboundSetEntityMotionPacket implements Packet<ClientGamePacketListener> {
    private final int id;
    private final int xa;
    private final int ya;
    private final int za;

    public ClientboundSetEntityMotionPacket(int id, Vec3 motion) {
        this.id = id;
        this.xa = (int) (Math.max(-3.9, Math.min(3.9, motion.f_82479_)) * 8000.0);
        this.ya = (int) (Math.max(-3.9, Math.min(3.9, motion.f_82480_)) * 8000.0);
        this.za = (int) (Math.max(-3.9, Math.min(3.9, motion.f_82481_)) * 8000.0);
    }

    public int m_133192_() { return id; }
    public int m_133195_() { return xa; }
    public int m_133196_() { return ya; }
    public int m_133197_() { return za; }
}
