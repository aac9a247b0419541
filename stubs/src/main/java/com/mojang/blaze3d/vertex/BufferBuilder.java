// Stand-in for Minecraft/Forge (not the real game): a plain BufferBuilder that lets Havoc run here.
package com.mojang.blaze3d.vertex;

import org.joml.Matrix4f;
import org.joml.Vector4f;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects vertices between begin and end. Nothing is drawn; the finished buffer holds the
 * vertices (position after the matrix, uv, ARGB colour).
 */
public class BufferBuilder implements VertexConsumer {
    /** One finished vertex. */
    public record Vertex(float x, float y, float z, float u, float v, int argb) {}

    private boolean building;
    private VertexFormat.Mode mode;
    private VertexFormat format;
    private final List<Vertex> vertices = new ArrayList<>();
    private float x, y, z, u, v;
    private int argb = 0xFFFFFFFF;

    public BufferBuilder() {}

    /** begin(mode, format); fails if a buffer is already being built. */
    public void m_166779_(VertexFormat.Mode mode, VertexFormat format) {
        if (building) throw new IllegalStateException("Already building!");
        building = true;
        this.mode = mode;
        this.format = format;
        vertices.clear();
    }

    /** end: the finished buffer; fails if begin was not called. */
    public BufferBuilder.RenderedBuffer m_231175_() {
        if (!building) throw new IllegalStateException("Not building!");
        building = false;
        return new RenderedBuffer(mode, format, List.copyOf(vertices));
    }

    /** True between begin and end. */
    public boolean building() { return building; }

    @Override
    public VertexConsumer m_252986_(Matrix4f matrix, float x, float y, float z) {
        Vector4f p = matrix.transform(new Vector4f(x, y, z, 1f));
        this.x = p.x;
        this.y = p.y;
        this.z = p.z;
        return this;
    }

    @Override
    public VertexConsumer m_7421_(float u, float v) {
        this.u = u;
        this.v = v;
        return this;
    }

    @Override
    public VertexConsumer m_6122_(int r, int g, int b, int a) {
        argb = (a & 0xFF) << 24 | (r & 0xFF) << 16 | (g & 0xFF) << 8 | (b & 0xFF);
        return this;
    }

    @Override
    public void m_5752_() {
        if (!building) throw new IllegalStateException("Not building!");
        // The format is ignored: a vertex missing uv or colour gets 0 and white, where the game's
        // BufferBuilder throws when a vertex leaves an element of its format unfilled.
        vertices.add(new Vertex(x, y, z, u, v, argb));
        u = v = 0;
        argb = 0xFFFFFFFF;
    }

    /** A finished buffer handed to BufferUploader. */
    public static class RenderedBuffer {
        private final VertexFormat.Mode mode;
        private final VertexFormat format;
        private final List<Vertex> vertices;

        public RenderedBuffer(VertexFormat.Mode mode, VertexFormat format, List<Vertex> vertices) {
            this.mode = mode;
            this.format = format;
            this.vertices = vertices;
        }

        public VertexFormat.Mode mode() { return mode; }

        public VertexFormat format() { return format; }

        public List<Vertex> vertices() { return vertices; }
    }
}
