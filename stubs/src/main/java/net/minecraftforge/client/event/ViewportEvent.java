// Stand-in for Minecraft/Forge (not the real game): a plain ViewportEvent that lets Havoc run here.
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Event;
import net.minecraft.client.renderer.FogRenderer;
import net.minecraft.world.level.material.FogType;
import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public abstract class ViewportEvent extends Event {
    public ViewportEvent() {}
    public static class ComputeCameraAngles extends ViewportEvent {
        public float getYaw() { return 0f; }
        public void setYaw(float a0) {}
        public float getRoll() { return 0f; }
        public void setRoll(float a0) {}
        public ComputeCameraAngles() {}
    }
    public static class ComputeFov extends ViewportEvent {
        public double getFOV() { return 0.0; }
        public boolean usedConfiguredFov() { return false; }
        public void setFOV(double a0) {}
        public ComputeFov() {}
    }
    public static class RenderFog extends ViewportEvent {
        public FogRenderer.FogMode getMode() { return null; }
        public FogType getType() { return null; }
        public float getFarPlaneDistance() { return 0f; }
        public void setFarPlaneDistance(float a0) {}
        public void setNearPlaneDistance(float a0) {}
        public RenderFog() {}
    }
}
