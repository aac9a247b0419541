// Stand-in for Minecraft/Forge (not the real game): a plain VertexConsumer that lets Havoc run here.
package com.mojang.blaze3d.vertex;

import org.joml.Matrix4f;
import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public interface VertexConsumer {
    default VertexConsumer m_252986_(Matrix4f a0, float a1, float a2, float a3) { return null; }
    default VertexConsumer m_7421_(float a0, float a1) { return null; }
    default VertexConsumer m_6122_(int a0, int a1, int a2, int a3) { return null; }
    default void m_5752_() {}
}
