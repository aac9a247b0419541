// Stand-in for Minecraft/Forge (not the real game): a plain LevelRenderer that lets Havoc run here.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexFormat;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.state.BlockState;

/**
 * The chunk renderer: the loaded blocks are meshed (the faces that went in are kept, no vertices
 * are uploaded) before a frame when asked (allChanged, a block set); rebuild requests are counted.
 */
public class LevelRenderer {
    /** A face of a block that went into the mesh. */
    public record Face(BlockState state, BlockPos pos, Direction face) {}

    private int rebuilds;
    private boolean needsUpdate;
    private boolean dirty;
    private List<Face> mesh = List.of();
    private final BlockRenderDispatcher blockRenderer = new BlockRenderDispatcher();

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
        if (dirty) compile(level);
        cameraPos = camera.m_90583_();
        double cx = cameraPos.f_82479_, cy = cameraPos.f_82480_, cz = cameraPos.f_82481_;
        net.minecraft.client.renderer.culling.Frustum frustum =
                new net.minecraft.client.renderer.culling.Frustum(cx, cy, cz, ENTITY_VIEW_DISTANCE);
        MultiBufferSource.BufferSource buffers = new MultiBufferSource.BufferSource();
        for (net.minecraft.world.entity.Entity e : level.m_104735_()) {
            // The camera's own entity is skipped unless the camera is detached, whereas Minecraft
            // also draws it while it sleeps.
            if (e == camera.m_90592_() && !camera.m_90594_()) continue;
            if (!entityRenderDispatcher.shouldRender(e, frustum, cx, cy, cz)) continue;
            net.minecraft.core.BlockPos pos = e.m_20183_();
            if (!isChunkCompiled(pos)) continue;
            entityRenderDispatcher.render(e, e.m_20185_() - cx, e.m_20186_() - cy, e.m_20189_() - cz,
                    e.m_146908_(), partialTick, pose, buffers, getLightColor(level, pos));
        }
        renderSnowAndRain(light, partialTick, cx, cy, cz);
    }

    /**
     * The chunk compiler: each block (air has no shape) of the loaded chunks through renderLiquid
     * (its fluid) and renderBatched (the block itself); each quad written is one face of the mesh.
     */
    private void compile(ClientLevel level) {
        dirty = false;
        List<Face> faces = new ArrayList<>();
        BufferBuilder buffer = new BufferBuilder();
        RandomSource random = RandomSource.create(0L);
        for (long k : level.blocks()) {
            BlockPos pos = BlockPos.of(k);
            BlockState state = level.m_8055_(pos);
            if (state.m_60795_() || !level.m_7726_().m_5563_(pos.m_123341_() >> 4, pos.m_123343_() >> 4)) continue;
            buffer.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85815_);
            if (!state.m_60819_().m_76178_()) blockRenderer.renderLiquid(pos, level, buffer, state, state.m_60819_());
            if (!(state.m_60734_() instanceof LiquidBlock)) blockRenderer.renderBatched(state, pos, level, new PoseStack(), buffer, true, random);
            List<BufferBuilder.Vertex> v = buffer.m_231175_().vertices();
            // A quad's first and third corners are opposite: their sum less twice the block's centre is the face's normal.
            for (int i = 0; i + 2 < v.size(); i += 4) {
                faces.add(new Face(state, pos, Direction.m_122366_(v.get(i).x() + v.get(i + 2).x() - 2 * pos.m_123341_() - 1,
                        v.get(i).y() + v.get(i + 2).y() - 2 * pos.m_123342_() - 1, v.get(i).z() + v.get(i + 2).z() - 2 * pos.m_123343_() - 1)));
            }
        }
        mesh = List.copyOf(faces);
    }

    /** The faces of the last mesh built. */
    public List<Face> mesh() { return mesh; }

    /** A block was set: the mesh is rebuilt before the next frame. */
    public void setDirty() { dirty = true; }

    /** isChunkCompiled: the section at pos is built (within the render distance of the camera). */
    public boolean isChunkCompiled(net.minecraft.core.BlockPos pos) {
        int d = net.minecraft.client.Minecraft.m_91087_().f_91066_.m_193772_();
        int dx = (pos.m_123341_() >> 4) - ((int) Math.floor(cameraPos.f_82479_) >> 4);
        int dz = (pos.m_123343_() >> 4) - ((int) Math.floor(cameraPos.f_82481_) >> 4);
        // Here any section within the render distance counts as built, whereas Minecraft asks
        // whether that section's mesh has actually been compiled.
        return Math.max(Math.abs(dx), Math.abs(dz)) <= d;
    }

    /** renderSnowAndRain: drawn while it rains in the level. */
    private void renderSnowAndRain(LightTexture light, float partialTick, double camX, double camY, double camZ) {
        net.minecraft.client.multiplayer.ClientLevel level = net.minecraft.client.Minecraft.m_91087_().f_91073_;
        // Any rain level counts here, whereas Minecraft also skips columns whose biome has no
        // precipitation.
        weatherDrawn = level != null && level.rainLevel > 0f;
    }

    /** getLightColor(level, pos): sky light and block light at pos, packed. */
    public static int getLightColor(net.minecraft.world.level.BlockGetter level, net.minecraft.core.BlockPos pos) {
        // Only a Level gives light here and any other getter gives 0, whereas Minecraft reads any
        // light-aware getter and raises block light to the block's own light emission.
        if (!(level instanceof net.minecraft.world.level.Level l)) return 0;
        return l.m_45517_(net.minecraft.world.level.LightLayer.SKY, pos) << 20
                | l.m_45517_(net.minecraft.world.level.LightLayer.BLOCK, pos) << 4;
    }

    /** allChanged: every chunk is rebuilt before the next frame (counted). */
    public void m_109818_() { rebuilds++; dirty = true; }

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
