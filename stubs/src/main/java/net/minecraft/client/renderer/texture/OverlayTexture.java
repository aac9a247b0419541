// Stand-in for Minecraft/Forge (not the real game): a plain OverlayTexture that lets Havoc run here.
package net.minecraft.client.renderer.texture;

import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public class OverlayTexture {
    public static int f_118083_;
    public OverlayTexture() {}
}
