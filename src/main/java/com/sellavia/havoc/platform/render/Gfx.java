package com.sellavia.havoc.platform.render;

import com.sellavia.havoc.core.util.Colors;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.BufferUploader;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.resources.ResourceLocation;

import org.joml.Matrix4f;
import org.joml.Vector4f;

/**
 * Thin drawing helpers for ClickGUI components. Coordinates for each call are in
 * scaled GUI pixels; every sizeable shape is anti-aliased with fan feathering so
 * straight edges are uniformly soft and curved corners are smooth at any scale.
 * A current alpha ({@link #setAlpha}) is baked into the vertex colors, enabling
 * whole-UI fades.
 */
public final class Gfx {
    public final GuiGraphics g;
    public final Font font;
    /** Physical pixels per virtual UI pixel; drives fonts, icons and feathering. */
    public final float px;
    /**
     * Scale and framebuffer height are read once, so clip rectangles use the window state from
     * when this Gfx was built.
     */
    private final double guiScale;
    private final int fbHeight;
    /** Current fade alpha in [0,1], composed onto every color drawn. */
    private float alpha = 1f;

    private final Deque<int[]> clips = new ArrayDeque<>();

    public Gfx(GuiGraphics g, float px) {
        var mc = Minecraft.m_91087_();
        this.g = g;
        this.font = mc.f_91062_;
        this.px = px;
        this.guiScale = mc.m_91268_().m_85449_();
        this.fbHeight = mc.m_91268_().m_85442_();
    }

    // --- alpha ---

    public float alpha() { return alpha; }

    public void setAlpha(float a) {
        alpha = Math.max(0f, Math.min(1f, a));
    }

    /** Fade a color by the current alpha. Fast path when fully opaque. */
    private int c(int color) {
        return alpha >= 1f ? color : Colors.fade(color, alpha);
    }

    // --- solid & gradient ---

    public void rect(float x, float y, float w, float h, int color) {
        gradient(x, y, w, h, color, color, color, color);
    }

    public void gradientV(float x, float y, float w, float h, int top, int bottom) {
        gradient(x, y, w, h, top, top, bottom, bottom);
    }

    /** Horizontal gradient between two colors. */
    public void gradientH(float x, float y, float w, float h, int colorLeft, int colorRight) {
        // gradient takes corners as tl, tr, br, bl, so both right-hand corners get colorRight.
        gradient(x, y, w, h, colorLeft, colorRight, colorRight, colorLeft);
    }

    public void gradient(float x, float y, float w, float h, int tl, int tr, int br, int bl) {
        if (w <= 0 || h <= 0) return;
        tl = c(tl); tr = c(tr); br = c(br); bl = c(bl);
        // Skips the draw when all four faded corners are fully transparent.
        if (((tl | tr | br | bl) >>> 24) == 0) return;
        Matrix4f m = g.m_280168_().m_85850_().m_252922_();
        BufferBuilder b = beginColor(VertexFormat.Mode.QUADS);
        v(b, m, x, y, tl);
        v(b, m, x, y + h, bl);
        v(b, m, x + w, y + h, br);
        v(b, m, x + w, y, tr);
        endColor(b);
    }

    // --- antialiased shapes ---

    public void roundRect(float x, float y, float w, float h, float r, int color) {
        // Feathering reaches half a physical pixel inside and outside the edge. At px = 2 that is
        // 0.25 UI px each way.
        shape(x, y, w, h, r, r, r, r, color, 0.5f / px, 0.5f / px);
    }

    /** Round rect with independent corner radii (order: tl, tr, br, bl). */
    public void roundRect(float x, float y, float w, float h, float tl, float tr, float br, float bl, int color) {
        shape(x, y, w, h, tl, tr, br, bl, color, 0.5f / px, 0.5f / px);
    }

    /** Anti-aliased filled circle, radius and center in UI pixels. */
    public void circle(float cx, float cy, float radius, int color) {
        shape(cx - radius, cy - radius, radius * 2, radius * 2, radius, radius, radius, radius,
                color, 0.5f / px, 0.5f / px);
    }

    /**
     * Blurred drop shadow of a rounded rect: a filled core inset by half the
     * bleed at full opacity fading out to transparent at the bleed edge
     * (gradient-mesh fan), so the shadow frames the panel on every side.
     */
    public void shadow(float x, float y, float w, float h, float r, float bleed, int color) {
        // The corner radius grows by half the bleed. The opaque core ends bleed/2 inside the edge
        // and fades to clear bleed outside it. With bleed 8 the fade band is 12 UI px wide.
        shape(x, y, w, h, r + bleed * 0.5f, r + bleed * 0.5f, r + bleed * 0.5f, r + bleed * 0.5f,
                color, bleed * 0.5f, bleed);
    }

    /** Anti-aliased ring: the band between the outer round rect and an inset one. */
    public void roundOutline(float x, float y, float w, float h, float r, float thickness, int color) {
        roundOutline(x, y, w, h, r, r, r, r, thickness, color);
    }

    /** Anti-aliased ring with independent corner radii (order: tl, tr, br, bl). */
    public void roundOutline(float x, float y, float w, float h,
                             float rtl, float rtr, float rbr, float rbl,
                             float thickness, int color) {
        if (w <= 0 || h <= 0) return;
        color = c(color);
        if (color >>> 24 == 0) return;
        // Radii are capped at half the shorter side so opposite arcs never overlap, and negative
        // radii become 0.
        float max = Math.min(w, h) / 2f;
        rtl = clamp(rtl, max); rtr = clamp(rtr, max); rbr = clamp(rbr, max); rbl = clamp(rbl, max);
        // Both outlines use the outer segment counts, so every outer point pairs with the inner
        // point at the same index. An inner corner with radius 0 repeats one point to keep the
        // counts equal.
        int[] segs = {segments(rtl), segments(rtr), segments(rbr), segments(rbl)};
        List<float[]> outer = perimeter(x, y, w, h, rtl, rtr, rbr, rbl, segs);
        float t = thickness;
        List<float[]> inner = perimeter(x + t, y + t, w - 2 * t, h - 2 * t,
                Math.max(0, rtl - t), Math.max(0, rtr - t), Math.max(0, rbr - t), Math.max(0, rbl - t), segs);
        Matrix4f m = g.m_280168_().m_85850_().m_252922_();
        BufferBuilder b = beginColor(VertexFormat.Mode.TRIANGLES);
        int n = outer.size();
        for (int i = 0; i < n; i++) {
            // Wraps to index 0 so the ring closes.
            int j = (i + 1) % n;
            float[] o1 = outer.get(i), o2 = outer.get(j), i1 = inner.get(i), i2 = inner.get(j);
            // Each outer/inner pair spans a quad drawn as two triangles.
            v(b, m, o1[0], o1[1], color);
            v(b, m, i1[0], i1[1], color);
            v(b, m, i2[0], i2[1], color);
            v(b, m, o1[0], o1[1], color);
            v(b, m, i2[0], i2[1], color);
            v(b, m, o2[0], o2[1], color);
        }
        endColor(b);
    }

    /** Shared path for rounded fills and radial (shadow) fills. */
    private void shape(float x, float y, float w, float h,
                       float rtl, float rtr, float rbr, float rbl,
                       int color, float featherIn, float featherOut) {
        if (w <= 0 || h <= 0) return;
        color = c(color);
        if (color >>> 24 == 0) return;
        float max = Math.min(w, h) / 2f;
        rtl = clamp(rtl, max); rtr = clamp(rtr, max); rbr = clamp(rbr, max); rbl = clamp(rbl, max);
        int[] segs = {segments(rtl), segments(rtr), segments(rbr), segments(rbl)};
        List<float[]> pts = perimeter(x, y, w, h, rtl, rtr, rbr, rbl, segs);
        // Same RGB with zero alpha, so the feather fades the color itself rather than blending
        // toward black.
        int clear = color & 0x00FFFFFF;
        float cx = x + w / 2f, cy = y + h / 2f;
        Matrix4f m = g.m_280168_().m_85850_().m_252922_();
        BufferBuilder b = beginColor(VertexFormat.Mode.TRIANGLES);
        int n = pts.size();
        for (int i = 0; i < n; i++) {
            float[] p = pts.get(i), q = pts.get((i + 1) % n);
            // Inner points move inward along the outward normal by featherIn. Outer points move
            // outward by featherOut.
            float pix = p[0] - p[2] * featherIn, piy = p[1] - p[3] * featherIn;
            float qix = q[0] - q[2] * featherIn, qiy = q[1] - q[3] * featherIn;
            float pox = p[0] + p[2] * featherOut, poy = p[1] + p[3] * featherOut;
            float qox = q[0] + q[2] * featherOut, qoy = q[1] + q[3] * featherOut;
            // One fan triangle from the center to the inner ring, then the feather band between
            // the inner and outer rings as two triangles. The center fan only covers the shape
            // because it is convex.
            v(b, m, cx, cy, color);
            v(b, m, pix, piy, color);
            v(b, m, qix, qiy, color);
            v(b, m, pix, piy, color);
            v(b, m, pox, poy, clear);
            v(b, m, qox, qoy, clear);
            v(b, m, pix, piy, color);
            v(b, m, qox, qoy, clear);
            v(b, m, qix, qiy, color);
        }
        endColor(b);
    }

    /** Perimeter points as {x, y, outwardDx, outwardDy}, starting at the top-left arc's leftmost. */
    private static List<float[]> perimeter(float x, float y, float w, float h,
                                           float rtl, float rtr, float rbr, float rbl, int[] segs) {
        List<float[]> pts = new ArrayList<>();
        // Corners go clockwise on screen (y down). Each arc starts where the previous side ends:
        // 180° is leftmost, 270° is topmost.
        corner(pts, x + rtl, y + rtl, rtl, 180f, segs[0]);
        corner(pts, x + w - rtr, y + rtr, rtr, 270f, segs[1]);
        corner(pts, x + w - rbr, y + h - rbr, rbr, 0f, segs[2]);
        corner(pts, x + rbl, y + h - rbl, rbl, 90f, segs[3]);
        return pts;
    }

    /** A corner arc's samples across 90°; a 0-segment corner is one diagonal vertex. */
    private static void corner(List<float[]> pts, float cx, float cy, float r, float startDeg, int segs) {
        if (segs <= 0) {
            double a = Math.toRadians(startDeg + 45f);
            // The diagonal normal is scaled by √2 so each component is ±1. The feather offset then
            // moves the flat corner by the full feather distance along both edges.
            float dx = (float) Math.cos(a) * 1.41421356f;
            float dy = (float) Math.sin(a) * 1.41421356f;
            pts.add(new float[]{cx, cy, dx, dy});
            return;
        }
        for (int i = 0; i <= segs; i++) {
            double a = Math.toRadians(startDeg + 90.0 * i / segs);
            float dx = (float) Math.cos(a), dy = (float) Math.sin(a);
            pts.add(new float[]{cx + dx * r, cy + dy * r, dx, dy});
        }
    }

    /** Arc segments for a physical corner radius; 0 means a flat (straight) corner. */
    private int segments(float r) {
        if (r <= 0.01f) return 0;
        // For example, r = 4 at px = 2 gives ceil(4.4) + 1 = 6 segments. The result is always
        // between 2 and 32.
        return Math.max(2, Math.min(32, (int) Math.ceil(r * px * 0.55f) + 1));
    }

    private static float clamp(float r, float max) {
        return Math.max(0, Math.min(r, max));
    }

    // --- textures ---

    /**
     * Blit a rect of a texture at UI-pixel {@code w}\u00D7{@code h} with a
     * color-tinted current alpha. {@code u0..v1} select the UV sub-region —
     * icon cells, or 0..1 for a whole sprite.
     */
    public void texture(ResourceLocation id, float x, float y, float w, float h,
                        float u0, float v0, float u1, float v1, int color) {
        color = c(color);
        if (color >>> 24 == 0 || w <= 0 || h <= 0) return;
        g.m_280262_(); // keep z-order with queued GUI renders
        RenderSystem.setShaderTexture(0, id);
        RenderSystem.setShader(GameRenderer::m_172820_);
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.disableCull();
        Matrix4f m = g.m_280168_().m_85850_().m_252922_();
        // Unpacks ARGB, with alpha in the top byte.
        int a = color >>> 24, r = (color >> 16) & 0xFF, gr = (color >> 8) & 0xFF, bl = color & 0xFF;
        BufferBuilder b = Tesselator.m_85913_().m_85915_();
        b.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85819_);
        b.m_252986_(m, x, y, 0).m_7421_(u0, v0).m_6122_(r, gr, bl, a).m_5752_();
        b.m_252986_(m, x, y + h, 0).m_7421_(u0, v1).m_6122_(r, gr, bl, a).m_5752_();
        b.m_252986_(m, x + w, y + h, 0).m_7421_(u1, v1).m_6122_(r, gr, bl, a).m_5752_();
        b.m_252986_(m, x + w, y, 0).m_7421_(u1, v0).m_6122_(r, gr, bl, a).m_5752_();
        BufferUploader.m_231202_(b.m_231175_());
        // Restores cull and blend the same way endColor does.
        RenderSystem.enableCull();
        RenderSystem.disableBlend();
    }

    /**
     * A UV-cell of the GUI icon atlas at a UI-pixel size. The atlas is fetched
     * through {@link Textures} at {@code size} physical pixels.
     */
    public void icon(Icon icon, float x, float y, float size, int color) {
        Textures.Sized atlas = Textures.icons(size * px);
        // The atlas is 8 cells wide. Rows reuse the same cell size in texels, so cells are square.
        float cell = atlas.width() / 8f;
        float u0 = icon.column() * cell / atlas.width();
        float v0 = icon.row() * cell / atlas.height();
        float u1 = u0 + cell / atlas.width();
        float v1 = v0 + cell / atlas.height();
        texture(atlas.id(), x, y, size, size, u0, v0, u1, v1, color);
    }

    /** Width of the wordmark for a given UI-pixel height. */
    public static float logoWidth(float height) {
        // For example, a 10 px tall wordmark is about 51.8 px wide.
        return height * Textures.LOGO_ASPECT;
    }

    /** The Havoc wordmark blitted at its aspect ratio. */
    public void logo(float x, float y, float height, int color) {
        Textures.Sized t = Textures.logo(height * px);
        // Offset by the transparent pad so the drawn glyph lands at (x, y).
        int pad = Textures.LOGO_PADDING;
        // The scale maps the unpadded texture area onto the requested size. The quad is then moved
        // back by the scaled pad, so the glyph's edge lands at (x, y).
        float sx = logoWidth(height) / (t.width() - 2f * pad);
        float sy = height / (t.height() - 2f * pad);
        texture(t.id(), x - pad * sx, y - pad * sy, t.width() * sx, t.height() * sy,
                0, 0, 1, 1, color);
    }

    // --- text ---

    public float width(String s) {
        return font.m_92895_(s);
    }

    /** Approximate height of a line of UI text at scale 1. */
    public float lineHeight() {
        return 9f;
    }

    public void text(String s, float x, float y, int color) {
        text(s, x, y, color, false);
    }

    public void text(String s, float x, float y, int color, boolean shadow) {
        color = c(color);
        // Text with faded alpha under 8 out of 255 is not drawn.
        if (s == null || s.isEmpty() || (color >>> 24) < 8) return;
        g.drawString(font, s, x, y, color, shadow);
    }

    public void textCentered(String s, float cx, float y, int color) {
        text(s, cx - width(s) / 2f, y, color);
    }

    public void textRight(String s, float right, float y, int color) {
        text(s, right - width(s), y, color);
    }

    /**
     * Draw text at a custom scale. (x, y) anchors the text's top-left.
     */
    public void textScaled(String s, float x, float y, float scale, int color) {
        // Push and pop keep the translate and scale from leaking into later draws.
        g.m_280168_().m_85836_();
        g.m_280168_().m_252880_(x, y, 0);
        g.m_280168_().m_85841_(scale, scale, 1f);
        text(s, 0, 0, color);
        g.m_280168_().m_85849_();
    }

    /**
     * Scale factor for secondary text (description, hints, section titles):
     * about 0.62, snapped so the text lands on whole physical pixels per GUI
     * pixel, capped at full.
     */
    public float smallScale() {
        // For example, px = 3 gives round(1.86) = 2, and 2 / 3 ≈ 0.667. At px = 1 the result is 1.
        float target = Math.max(1, Math.round(px * 0.62f));
        return Math.min(1f, target / px);
    }

    /** Trims text with an ellipsis to fit a width. */
    public String trim(String s, float maxWidth) {
        if (width(s) <= maxWidth) return s;
        // Leaves room for the ellipsis. When maxWidth is narrower than "..." the cut is empty and
        // only "..." is returned.
        String cut = font.m_92834_(s, Math.max(0, (int) (maxWidth - width("..."))));
        return cut + "...";
    }

    /** Word-wraps text into lines that fit a width (respects existing newlines). */
    public List<String> wrap(String s, float maxWidth) {
        List<String> lines = new ArrayList<>();
        for (String paragraph : s.split("\n")) {
            StringBuilder line = new StringBuilder();
            for (String word : paragraph.split(" ")) {
                String test = line.length() == 0 ? word : line + " " + word;
                // A word always goes onto an empty line even when too wide on its own, so
                // over-long words overflow instead of being dropped.
                if (width(test) <= maxWidth || line.length() == 0) {
                    line.setLength(0);
                    line.append(test);
                } else {
                    lines.add(line.toString());
                    line.setLength(0);
                    line.append(word);
                }
            }
            // Each paragraph flushes its last line, so a blank paragraph yields an empty line.
            lines.add(line.toString());
        }
        return lines;
    }

    // --- clipping ---

    /**
     * Intersect the current scissor with a region (in the coordinate space active
     * when called). Calls nest; the active scissor is the intersection of all
     * pushed regions. The rect is captured through the current pose so it stays
     * correct inside a translated sub-scope.
     */
    public void pushClip(float x, float y, float w, float h) {
        Matrix4f m = g.m_280168_().m_85850_().m_252922_();
        Vector4f a = m.transform(new Vector4f(x, y, 0, 1));
        Vector4f b = m.transform(new Vector4f(x + w, y + h, 0, 1));
        // Min and max handle transforms that flip an axis. Floor and ceil include partially
        // covered physical pixels.
        int[] r = {
                (int) Math.floor(Math.min(a.x, b.x) * guiScale),
                (int) Math.floor(Math.min(a.y, b.y) * guiScale),
                (int) Math.ceil(Math.max(a.x, b.x) * guiScale),
                (int) Math.ceil(Math.max(a.y, b.y) * guiScale),
        };
        int[] top = clips.peek();
        if (top != null) {
            // Intersects with the enclosing clip, so a nested region can never widen it.
            r[0] = Math.max(r[0], top[0]);
            r[1] = Math.max(r[1], top[1]);
            r[2] = Math.min(r[2], top[2]);
            r[3] = Math.min(r[3], top[3]);
        }
        clips.push(r);
        applyClip(r);
    }

    public void popClip() {
        if (clips.isEmpty()) return;
        // Flushes queued draws before changing the scissor, so they still use the old clip.
        g.m_280262_();
        clips.pop();
        int[] top = clips.peek();
        if (top == null) RenderSystem.disableScissor();
        else applyClip(top);
    }

    /** Drops any unmatched clips. */
    public void resetClip() {
        if (clips.isEmpty()) return;
        g.m_280262_();
        clips.clear();
        RenderSystem.disableScissor();
    }

    private void applyClip(int[] r) {
        g.m_280262_();
        // A clip with no overlap clamps to zero size and hides everything.
        int w = Math.max(0, r[2] - r[0]);
        int h = Math.max(0, r[3] - r[1]);
        // GL scissor origins are at the bottom-left, so the top-down y is flipped using the
        // framebuffer height.
        RenderSystem.enableScissor(r[0], fbHeight - r[1] - h, w, h);
    }

    // --- low-level vertex helpers ---

    private BufferBuilder beginColor(VertexFormat.Mode mode) {
        g.m_280262_(); // keep z-order with any queued GUI renders
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.disableCull();
        RenderSystem.setShader(GameRenderer::m_172811_);
        BufferBuilder b = Tesselator.m_85913_().m_85915_();
        b.m_166779_(mode, DefaultVertexFormat.f_85815_);
        return b;
    }

    private static void endColor(BufferBuilder b) {
        BufferUploader.m_231202_(b.m_231175_());
        RenderSystem.enableCull();
        RenderSystem.disableBlend();
    }

    private static void v(BufferBuilder b, Matrix4f m, float x, float y, int c) {
        // Splits the ARGB int into the r, g, b, a order the vertex format expects.
        b.m_252986_(m, x, y, 0).m_6122_((c >> 16) & 0xFF, (c >> 8) & 0xFF, c & 0xFF, c >>> 24).m_5752_();
    }
}
