// Stand-in for Minecraft/Forge (not the real game): a plain BufferUploader that lets Havoc run here.
package com.mojang.blaze3d.vertex;

/** "Draws" finished buffers: counts the draws and keeps the vertices, since nothing is rendered here. */
public class BufferUploader {
    private static int draws;
    private static int vertices;
    private static final java.util.List<BufferBuilder.Vertex> DRAWN = new java.util.ArrayList<>();

    /** drawWithShader(buffer). */
    public static void m_231202_(BufferBuilder.RenderedBuffer buffer) {
        // Unlike the real drawWithShader, nothing goes to the GPU and no shader is bound; only the
        // counters and the kept vertex list change.
        draws++;
        vertices += buffer.vertices().size();
        DRAWN.addAll(buffer.vertices());
    }

    /** The vertices drawn since the last {@link #reset()}, in order (position after the pose, colour). */
    public static java.util.List<BufferBuilder.Vertex> drawn() { return DRAWN; }

    /** Buffers drawn since the last {@link #reset()}. */
    public static int draws() { return draws; }

    /** Vertices drawn since the last {@link #reset()}. */
    public static int vertices() { return vertices; }

    public static void reset() {
        draws = 0;
        vertices = 0;
        DRAWN.clear();
    }

}
