// Stand-in for Minecraft/Forge (not the real game): a plain ServerboundMoveVehiclePacket that lets Havoc run here.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.world.entity.Entity;

/** Where the vehicle the player drives now is. */
public class ServerboundMoveVehiclePacket implements Packet<ServerGamePacketListener> {
    private final double x, y, z;
    private final float yRot, xRot;

    public ServerboundMoveVehiclePacket(Entity vehicle) {
        x = vehicle.m_20185_();
        y = vehicle.m_20186_();
        z = vehicle.m_20189_();
        yRot = vehicle.m_146908_();
        xRot = vehicle.m_146909_();
    }

    public double getX() { return x; }
    public double getY() { return y; }
    public double getZ() { return z; }
    public float getYRot() { return yRot; }
    public float getXRot() { return xRot; }

    @Override
    public String toString() { return String.format("MoveVehicle[%.3f, %.3f, %.3f]", x, y, z); }
}
