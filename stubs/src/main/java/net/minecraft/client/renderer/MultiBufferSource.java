// Stand-in for Minecraft/Forge (not the real game): a plain MultiBufferSource that lets Havoc run here.
package net.minecraft.client.renderer;

import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public interface MultiBufferSource {
    public static class BufferSource implements MultiBufferSource {
        public BufferSource() {}
    }
}
