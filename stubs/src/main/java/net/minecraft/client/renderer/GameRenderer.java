// Stand-in for Minecraft/Forge (not the real game): a plain GameRenderer that lets Havoc run here.
package net.minecraft.client.renderer;

import net.minecraft.client.Camera;

/** The world/GUI renderer: holds the main camera and the shaders. */
public class GameRenderer {
    private static final ShaderInstance POSITION_COLOR = new ShaderInstance("position_color");
    private static final ShaderInstance POSITION_TEX_COLOR = new ShaderInstance("position_tex_color");

    private final Camera mainCamera;

    public GameRenderer(Camera camera) { this.mainCamera = camera; }

    public GameRenderer() { this(new Camera()); }

    /** getMainCamera. */
    public Camera m_109153_() { return mainCamera; }

    private final LightTexture lightTexture = new LightTexture();
    private final ItemInHandRenderer itemInHandRenderer = new ItemInHandRenderer();
    /** The roll (degrees) the hurt shake gave the last frame's view; 0 without one. */
    public float hurtRoll;

    /** lightTexture. */
    public LightTexture lightTexture() { return lightTexture; }

    /** The first-person hands. */
    public ItemInHandRenderer itemInHandRenderer() { return itemInHandRenderer; }

    /** renderLevel: the lightmap, the hurt shake, the level, then the hand in first person. */
    public void renderLevel(float partialTick, long nanos, com.mojang.blaze3d.vertex.PoseStack pose) {
        net.minecraft.client.Minecraft mc = net.minecraft.client.Minecraft.m_91087_();
        lightTexture.updateLightTexture(partialTick);
        hurtRoll = 0f;
        itemInHandRenderer.drawn().clear();
        pose.m_85836_();
        bobHurt(pose, partialTick);
        FogRenderer.setupFog(mainCamera, FogRenderer.FogMode.FOG_TERRAIN, mc.f_91066_.m_193772_() * 16f, false, partialTick);
        mc.f_91060_.renderLevel(pose, partialTick, nanos, mainCamera, this, lightTexture);
        pose.m_85849_();
        renderItemInHand(pose, mainCamera, partialTick);
    }

    /** bobHurt: rolls the view while the camera's entity was just hurt. */
    private void bobHurt(com.mojang.blaze3d.vertex.PoseStack pose, float partialTick) {
        if (net.minecraft.client.Minecraft.m_91087_().m_91288_() instanceof net.minecraft.world.entity.LivingEntity e && e.hurtTime > 0) {
            float f = (e.hurtTime - partialTick) / e.hurtDuration;
            hurtRoll = (float) (-Math.sin(f * f * f * f * Math.PI) * 14.0);
            // The roll turns about the view's z axis only, whereas Minecraft also turns toward the
            // direction the hit came from.
            pose.m_252781_(new org.joml.Quaternionf().rotateZ((float) Math.toRadians(hurtRoll)));
        }
    }

    /** renderItemInHand: the player's hands in first person, unless the GUI is hidden. */
    private void renderItemInHand(com.mojang.blaze3d.vertex.PoseStack pose, Camera camera, float partialTick) {
        net.minecraft.client.Minecraft mc = net.minecraft.client.Minecraft.m_91087_();
        if (!mc.f_91066_.m_92176_().m_90612_() || mc.f_91066_.f_92062_ || mc.f_91074_ == null) return;
        // Hands are always lit at full brightness here, whereas Minecraft uses the light at the
        // player's position.
        itemInHandRenderer.renderHandsWithItems(partialTick, pose, new MultiBufferSource.BufferSource(), mc.f_91074_, LightTexture.FULL_BRIGHT);
    }

    /** getPositionColorShader. */
    public static ShaderInstance m_172811_() { return POSITION_COLOR; }

    /** getPositionTexColorShader. */
    public static ShaderInstance m_172820_() { return POSITION_TEX_COLOR; }
}
