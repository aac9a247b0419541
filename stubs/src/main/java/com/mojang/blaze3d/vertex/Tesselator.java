// Stand-in for Minecraft/Forge (not the real game): a plain Tesselator that lets Havoc run here.
package com.mojang.blaze3d.vertex;

/** The one shared immediate-mode buffer. */
public class Tesselator {
    private static final Tesselator INSTANCE = new Tesselator();

    /**
     * Unlike the real Tesselator, this offers no end() to finish and draw the builder.
     */
    private final BufferBuilder builder = new BufferBuilder();

    /** getInstance. */
    public static Tesselator m_85913_() { return INSTANCE; }

    /** getBuilder. */
    public BufferBuilder m_85915_() { return builder; }

}
