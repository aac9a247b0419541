// Stand-in for Minecraft/Forge (not the real game): a plain Frustum that lets Havoc run here.
package net.minecraft.client.renderer.culling;

import net.minecraft.world.phys.AABB;

/** The view volume: here everything within a distance of the camera. */
public class Frustum {
    private final double camX, camY, camZ, distance;

    public Frustum(double camX, double camY, double camZ, double distance) {
        this.camX = camX;
        this.camY = camY;
        this.camZ = camZ;
        this.distance = distance;
    }

    /** isVisible(box): the box's centre is within the distance. */
    public boolean isVisible(AABB box) {
        double dx = (box.f_82288_ + box.f_82291_) / 2 - camX;
        double dy = (box.f_82289_ + box.f_82292_) / 2 - camY;
        double dz = (box.f_82290_ + box.f_82293_) / 2 - camZ;
        // Distance to the box centre only, whereas Minecraft tests the box against the view
        // planes.
        return dx * dx + dy * dy + dz * dz <= distance * distance;
    }
}
