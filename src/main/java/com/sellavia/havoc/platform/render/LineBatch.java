package com.sellavia.havoc.platform.render;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.BufferUploader;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.GameRenderer;

import org.joml.Matrix4f;

/**
 * Antialiased line/rect drawing: each line is an opaque core quad flanked on
 * both sides by a feathered quad fading to transparent. Batched into one
 * immediate draw per instance.
 */
public final class LineBatch {

    private final GuiGraphics g;
    private final float feather;
    private BufferBuilder buffer;
    private Matrix4f pose;

    /**
     * feather is the fringe width added beyond each side of the half width, in the same units as
     * the coordinates.
     */
    public LineBatch(GuiGraphics g, float feather) {
        this.g = g;
        this.feather = feather;
    }

    /** Antialiased line segment of the given width; fully transparent colors are skipped. */
    public void line(float x1, float y1, float x2, float y2, float width, int color) {
        if ((color >>> 24) == 0) return;
        float dx = x2 - x1, dy = y2 - y1;
        float len = (float) Math.sqrt(dx * dx + dy * dy);
        // Zero-length or non-finite segments are dropped before the division by len.
        if (len < 1e-4f || !Float.isFinite(len)) return;
        // This is the unit normal: (0,0) to (3,4) has len 5 and normal (-0.8, 0.6).
        float nx = -dy / len, ny = dx / len;
        // Width 2 with feather 1 gives a core over ±1 and fringes out to ±2.
        float hw = width / 2f, hf = hw + feather;
        // The fringe keeps the same RGB at zero alpha, so it fades only in opacity.
        int clear = color & 0xFFFFFF;
        begin();
        quad(x1, y1, x2, y2, nx, ny, -hw, hw, color, color); // core
        quad(x1, y1, x2, y2, nx, ny, hw, hf, color, clear);   // fringe, positive side
        quad(x1, y1, x2, y2, nx, ny, -hf, -hw, clear, color); // fringe, negative side
    }

    public void rect(float x, float y, float w, float h, float width, int color) {
        line(x, y, x + w, y, width, color);
        line(x + w, y, x + w, y + h, width, color);
        line(x + w, y + h, x, y + h, width, color);
        line(x, y + h, x, y, width, color);
    }

    // Emit a quad along the segment from perpendicular offset a to b.
    private void quad(float x1, float y1, float x2, float y2, float nx, float ny,
                      float a, float b, int ca, int cb) {
        // The corners go start-a, start-b, end-b, end-a, tracing the quad's outline in order.
        v(x1 + nx * a, y1 + ny * a, ca);
        v(x1 + nx * b, y1 + ny * b, cb);
        v(x2 + nx * b, y2 + ny * b, cb);
        v(x2 + nx * a, y2 + ny * a, ca);
    }

    private void v(float x, float y, int c) {
        // The unsigned shift for alpha keeps values above 127 from turning negative.
        buffer.m_252986_(pose, x, y, 0).m_6122_(c >> 16 & 0xFF, c >> 8 & 0xFF, c & 0xFF, c >>> 24).m_5752_();
    }

    private void begin() {
        // Only the first line after a flush captures the transform; later pose changes take effect
        // after the next flush.
        if (buffer != null) return;
        // Flush pending GUI draws and carry the caller's transform in the
        // matrix; vertices are then written in UI space.
        g.m_280262_();
        // The matrix is copied, so the caller's later pose changes don't move buffered vertices.
        pose = new Matrix4f(g.m_280168_().m_85850_().m_252922_());
        buffer = Tesselator.m_85913_().m_85915_();
        buffer.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85815_);
    }

    public void flush() {
        if (buffer == null) return;
        BufferBuilder b = buffer;
        // The buffer is cleared before drawing, so the next line starts a fresh batch. With
        // nothing buffered, flush does nothing.
        buffer = null;
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        // Culling is off because a quad's winding depends on the line's direction.
        RenderSystem.disableCull();
        RenderSystem.setShader(GameRenderer::m_172811_);
        BufferUploader.m_231202_(b.m_231175_());
        RenderSystem.enableCull();
        RenderSystem.disableBlend();
    }
}
