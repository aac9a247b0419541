// Stand-in for Minecraft/Forge (not the real game): a plain BufferUploader that lets Havoc run here.
package com.mojang.blaze3d.vertex;

/** "Draws" finished buffers: counts the draws and the vertices, since nothing is rendered here. */
public class BufferUploader {
    private static int draws;
    private static int vertices;

    /** drawWithShader(buffer). */
    public static void m_231202_(BufferBuilder.RenderedBuffer buffer) {
        draws++;
        vertices += buffer.vertices().size();
    }

    /** Buffers drawn since the last {@link #reset()}. */
    public static int draws() { return draws; }

    /** Vertices drawn since the last {@link #reset()}. */
    public static int vertices() { return vertices; }

    public static void reset() {
        draws = 0;
        vertices = 0;
    }

    public BufferUploader() {}
}
