// Stand-in for Minecraft/Forge (not the real game): a plain ViewportEvent that lets Havoc run here.
package net.minecraftforge.client.event;

import net.minecraft.client.Camera;
import net.minecraftforge.eventbus.api.Event;
import net.minecraft.client.renderer.FogRenderer;
import net.minecraft.world.level.material.FogType;

/** Camera and fog values of a frame, changeable by listeners. */
public abstract class ViewportEvent extends Event {
    private Camera camera;
    private double partialTick;
    public Camera getCamera() { return camera; }
    public double getPartialTick() { return partialTick; }
    public ViewportEvent(Camera camera, double partialTick) {
        this.camera = camera;
        this.partialTick = partialTick;
    }
    public static class ComputeCameraAngles extends ViewportEvent {
        private float yaw;
        private float pitch;
        private float roll;
        public float getYaw() { return yaw; }
        public void setYaw(float a0) { yaw = a0; }
        /**
         * No setPitch here, unlike Forge, so listeners can change only yaw and roll.
         */
        public float getPitch() { return pitch; }
        public float getRoll() { return roll; }
        public void setRoll(float a0) { roll = a0; }
        public ComputeCameraAngles(Camera camera, double partialTick, float yaw, float pitch, float roll) {
            super(camera, partialTick);
            this.yaw = yaw;
            this.pitch = pitch;
            this.roll = roll;
        }
    }
    public static class ComputeFov extends ViewportEvent {
        private double fov;
        private boolean usedConfiguredFov;
        public double getFOV() { return fov; }
        public boolean usedConfiguredFov() { return usedConfiguredFov; }
        public void setFOV(double a0) { fov = a0; }
        public ComputeFov(Camera camera, double partialTick, double fov, boolean usedConfiguredFov) {
            super(camera, partialTick);
            this.fov = fov;
            this.usedConfiguredFov = usedConfiguredFov;
        }
    }
    /** Fog distances; a listener that changes them cancels the event so they apply. */
    public static class RenderFog extends ViewportEvent {
        private FogRenderer.FogMode mode;
        private FogType type;
        private float farPlaneDistance;
        private float nearPlaneDistance;
        public FogRenderer.FogMode getMode() { return mode; }
        public FogType getType() { return type; }
        public float getFarPlaneDistance() { return farPlaneDistance; }
        public float getNearPlaneDistance() { return nearPlaneDistance; }
        public void setFarPlaneDistance(float a0) { farPlaneDistance = a0; }
        /**
         * Forge's RenderFog also has the fog shape and scaling helpers; only the raw distance
         * setters exist here.
         */
        public void setNearPlaneDistance(float a0) { nearPlaneDistance = a0; }
        public RenderFog(FogRenderer.FogMode mode, FogType type, Camera camera, double partialTick, float nearPlaneDistance, float farPlaneDistance) {
            super(camera, partialTick);
            this.mode = mode;
            this.type = type;
            this.nearPlaneDistance = nearPlaneDistance;
            this.farPlaneDistance = farPlaneDistance;
        }
    }
}
