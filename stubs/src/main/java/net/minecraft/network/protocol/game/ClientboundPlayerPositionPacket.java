// Stand-in for Minecraft/Forge (not the real game): a plain ClientboundPlayerPositionPacket that lets Havoc run here.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.world.entity.RelativeMovement;
import java.util.Set;

/** The server moves the player (a teleport or setback); flagged parts are relative to where it is. */
public class ClientboundPlayerPositionPacket implements Packet<ClientGamePacketListener> {
    private final double x, y, z;
    private final float yRot, xRot;
    private final Set<RelativeMovement> relativeArguments;
    private final int id;

    public ClientboundPlayerPositionPacket(double x, double y, double z, float yRot, float xRot, Set<RelativeMovement> relative, int id) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.yRot = yRot;
        this.xRot = xRot;
        this.relativeArguments = Set.copyOf(relative);
        this.id = id;
    }

    public double m_132818_() { return x; }
    public double m_132821_() { return y; }
    public double m_132822_() { return z; }
    public float getYRot() { return yRot; }
    public float getXRot() { return xRot; }
    public Set<RelativeMovement> m_132826_() { return relativeArguments; }
    public int getId() { return id; }
}
