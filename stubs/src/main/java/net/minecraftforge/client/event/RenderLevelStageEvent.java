// Stand-in for Minecraft/Forge (not the real game): a plain RenderLevelStageEvent that lets Havoc run here.
package net.minecraftforge.client.event;

import net.minecraft.client.Camera;
import net.minecraftforge.eventbus.api.Event;
import org.joml.Matrix4f;
import com.mojang.blaze3d.vertex.PoseStack;

/** One stage of the world render. */
public class RenderLevelStageEvent extends Event {
    private RenderLevelStageEvent.Stage stage;
    private PoseStack poseStack;
    private Matrix4f projectionMatrix;
    private float partialTick;
    private Camera camera;
    public RenderLevelStageEvent.Stage getStage() { return stage; }
    public PoseStack getPoseStack() { return poseStack; }
    public Matrix4f getProjectionMatrix() { return projectionMatrix; }
    public float getPartialTick() { return partialTick; }
    public Camera getCamera() { return camera; }
    /**
     * Forge's event also carries the level renderer, render tick and frustum, which this one
     * lacks.
     */
    public RenderLevelStageEvent(RenderLevelStageEvent.Stage stage, PoseStack poseStack, Matrix4f projectionMatrix, float partialTick, Camera camera) {
        this.stage = stage;
        this.poseStack = poseStack;
        this.projectionMatrix = projectionMatrix;
        this.partialTick = partialTick;
        this.camera = camera;
    }
    /** Stage constants, compared by identity. */
    public static class Stage {
        /**
         * These constants are not final here, unlike Forge's, so they can be reassigned, and only
         * five of Forge's stages exist.
         */
        public static RenderLevelStageEvent.Stage AFTER_SKY = new Stage("after_sky");
        public static RenderLevelStageEvent.Stage AFTER_SOLID_BLOCKS = new Stage("after_solid_blocks");
        public static RenderLevelStageEvent.Stage AFTER_TRANSLUCENT_BLOCKS = new Stage("after_translucent_blocks");
        public static RenderLevelStageEvent.Stage AFTER_PARTICLES = new Stage("after_particles");
        public static RenderLevelStageEvent.Stage AFTER_WEATHER = new Stage("after_weather");
        /** The stages in the order a frame draws them. */
        public static final java.util.List<Stage> ORDER = java.util.List.of(AFTER_SKY, AFTER_SOLID_BLOCKS, AFTER_TRANSLUCENT_BLOCKS, AFTER_PARTICLES, AFTER_WEATHER);
        private String name = "";
        public Stage(String name) { this.name = name; }
        @Override public String toString() { return name; }
    }
}
