// Stand-in for Minecraft/Forge (not the real game): a plain LevelRenderer that lets Havoc run here.
package net.minecraft.client.renderer;

/** The chunk renderer: no chunks are built here; the requests are counted. */
public class LevelRenderer {
    private int rebuilds;
    private boolean needsUpdate;

    /** How far (blocks) from the camera entities are in view. */
    public static final double ENTITY_VIEW_DISTANCE = 512.0;

    private final net.minecraft.client.renderer.entity.EntityRenderDispatcher entityRenderDispatcher =
            new net.minecraft.client.renderer.entity.EntityRenderDispatcher();
    private net.minecraft.world.phys.Vec3 cameraPos = new net.minecraft.world.phys.Vec3(0, 0, 0);
    private boolean weatherDrawn;

    /** The entity renderers. */
    public net.minecraft.client.renderer.entity.EntityRenderDispatcher entityRenderDispatcher() { return entityRenderDispatcher; }

    /** Whether the last frame drew rain or snow. */
    public boolean weatherDrawn() { return weatherDrawn; }

    /** renderLevel: each entity in view whose section is built, then rain and snow. */
    public void renderLevel(com.mojang.blaze3d.vertex.PoseStack pose, float partialTick, long nanos,
                            net.minecraft.client.Camera camera, GameRenderer renderer, LightTexture light) {
        net.minecraft.client.multiplayer.ClientLevel level = net.minecraft.client.Minecraft.m_91087_().f_91073_;
        entityRenderDispatcher.drawn().clear();
        weatherDrawn = false;
        if (level == null) return;
        cameraPos = camera.m_90583_();
        double cx = cameraPos.f_82479_, cy = cameraPos.f_82480_, cz = cameraPos.f_82481_;
        net.minecraft.client.renderer.culling.Frustum frustum =
                new net.minecraft.client.renderer.culling.Frustum(cx, cy, cz, ENTITY_VIEW_DISTANCE);
        MultiBufferSource.BufferSource buffers = new MultiBufferSource.BufferSource();
        for (net.minecraft.world.entity.Entity e : level.m_104735_()) {
            if (e == camera.m_90592_() && !camera.m_90594_()) continue;
            if (!entityRenderDispatcher.shouldRender(e, frustum, cx, cy, cz)) continue;
            net.minecraft.core.BlockPos pos = e.m_20183_();
            if (!isChunkCompiled(pos)) continue;
            entityRenderDispatcher.render(e, e.m_20185_() - cx, e.m_20186_() - cy, e.m_20189_() - cz,
                    e.m_146908_(), partialTick, pose, buffers, getLightColor(level, pos));
        }
        renderSnowAndRain(light, partialTick, cx, cy, cz);
    }

    /** isChunkCompiled: the section at pos is built (within the render distance of the camera). */
    public boolean isChunkCompiled(net.minecraft.core.BlockPos pos) {
        int d = net.minecraft.client.Minecraft.m_91087_().f_91066_.m_193772_();
        int dx = (pos.m_123341_() >> 4) - ((int) Math.floor(cameraPos.f_82479_) >> 4);
        int dz = (pos.m_123343_() >> 4) - ((int) Math.floor(cameraPos.f_82481_) >> 4);
        return Math.max(Math.abs(dx), Math.abs(dz)) <= d;
    }

    /** renderSnowAndRain: drawn while it rains in the level. */
    private void renderSnowAndRain(LightTexture light, float partialTick, double camX, double camY, double camZ) {
        net.minecraft.client.multiplayer.ClientLevel level = net.minecraft.client.Minecraft.m_91087_().f_91073_;
        weatherDrawn = level != null && level.rainLevel > 0f;
    }

    /** getLightColor(level, pos): sky light and block light at pos, packed. */
    public static int getLightColor(net.minecraft.world.level.BlockGetter level, net.minecraft.core.BlockPos pos) {
        if (!(level instanceof net.minecraft.world.level.Level l)) return 0;
        return l.m_45517_(net.minecraft.world.level.LightLayer.SKY, pos) << 20
                | l.m_45517_(net.minecraft.world.level.LightLayer.BLOCK, pos) << 4;
    }

    /** allChanged: rebuild every chunk (counted). */
    public void m_109818_() { rebuilds++; }

    /** needsUpdate: the visible chunks are recomputed next frame. */
    public void m_109826_() { needsUpdate = true; }

    /** How often allChanged was called. */
    public int rebuilds() { return rebuilds; }

    /** True after needsUpdate until {@link #updated()} (a frame) clears it. */
    public boolean needsUpdate() { return needsUpdate; }

    /** A frame took the update. */
    public void updated() { needsUpdate = false; }

    public LevelRenderer() {}
}
