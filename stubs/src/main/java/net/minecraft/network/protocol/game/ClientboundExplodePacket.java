// Stand-in for Minecraft/Forge (not the real game): a plain ClientboundExplodePacket that lets Havoc run here.
package net.minecraft.network.protocol.game;

import net.minecraft.core.BlockPos;
import net.minecraft.network.protocol.Packet;
import net.minecraft.world.phys.Vec3;
import java.util.List;

/** An explosion: where, the blocks it destroys and the push it gives the player. */
public class ClientboundExplodePacket implements Packet<ClientGamePacketListener> {
    private final double x, y, z;
    private final List<BlockPos> toBlow;
    private final float knockbackX, knockbackY, knockbackZ;

    /**
     * The power argument is ignored here, unlike Minecraft, which keeps it for getPower.
     */
    public ClientboundExplodePacket(double x, double y, double z, float power, List<BlockPos> toBlow, Vec3 knockback) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.toBlow = List.copyOf(toBlow);
        this.knockbackX = knockback == null ? 0 : (float) knockback.f_82479_;
        this.knockbackY = knockback == null ? 0 : (float) knockback.f_82480_;
        this.knockbackZ = knockback == null ? 0 : (float) knockback.f_82481_;
    }

    public double getX() { return x; }
    public double getY() { return y; }
    public double getZ() { return z; }
    public List<BlockPos> getToBlow() { return toBlow; }
    public float getKnockbackX() { return knockbackX; }
    public float getKnockbackY() { return knockbackY; }
    public float getKnockbackZ() { return knockbackZ; }
}
