// Stand-in for Minecraft/Forge (not the real game): a plain VertexFormat that lets Havoc run here.
package com.mojang.blaze3d.vertex;

/** A vertex layout, known by name. */
public class VertexFormat {
    /**
     * Only a name is kept, with no vertex elements or sizes as in the real class.
     */
    private final String name;

    public VertexFormat(String name) { this.name = name; }

    @Override
    public String toString() { return name; }

    /** The primitive mode. */
    public enum Mode {
        TRIANGLES, QUADS, LINES, LINE_STRIP, DEBUG_LINES, DEBUG_LINE_STRIP, TRIANGLE_STRIP, TRIANGLE_FAN;
    }
}
