// Stand-in for Minecraft/Forge (not the real game): a plain BufferBuilder that lets Havoc run here.
package com.mojang.blaze3d.vertex;

import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public class BufferBuilder implements VertexConsumer {
    public void m_166779_(VertexFormat.Mode a0, VertexFormat a1) {}
    public BufferBuilder.RenderedBuffer m_231175_() { return null; }
    public BufferBuilder() {}
    public static class RenderedBuffer {
        public RenderedBuffer() {}
    }
}
