// Stand-in for Minecraft/Forge (not the real game): a plain VertexConsumer that lets Havoc run here.
package com.mojang.blaze3d.vertex;

import org.joml.Matrix4f;

/** A chained vertex writer: vertex, then its uv and colour, then endVertex. */
public interface VertexConsumer {
    /** vertex(matrix, x, y, z): starts a vertex at the position moved by the matrix. */
    VertexConsumer m_252986_(Matrix4f matrix, float x, float y, float z);

    /** uv(u, v). */
    VertexConsumer m_7421_(float u, float v);

    /** color(r, g, b, a), each 0..255. */
    VertexConsumer m_6122_(int r, int g, int b, int a);

    /** endVertex. */
    void m_5752_();
}
