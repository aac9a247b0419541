// Stand-in for Minecraft/Forge (not the real game): a plain FogRenderer that lets Havoc run here.
package net.minecraft.client.renderer;

import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public class FogRenderer {
    public FogRenderer() {}
    public enum FogMode {
        FOG_TERRAIN, FOG_SKY;
    }
}
