// Stand-in for Minecraft/Forge (not the real game): a plain VertexFormat that lets Havoc run here.
package com.mojang.blaze3d.vertex;

import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public class VertexFormat {
    public VertexFormat() {}
    public enum Mode {
        TRIANGLES, QUADS, LINES, LINE_STRIP, DEBUG_LINES, DEBUG_LINE_STRIP, TRIANGLE_STRIP, TRIANGLE_FAN;
    }
}
