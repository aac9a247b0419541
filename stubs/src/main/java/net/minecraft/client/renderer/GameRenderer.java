// Stand-in for Minecraft/Forge (not the real game): a plain GameRenderer that lets Havoc run here.
package net.minecraft.client.renderer;

import net.minecraft.client.Camera;
import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public class GameRenderer {
    public Camera m_109153_() { return null; }
    public static ShaderInstance m_172811_() { return null; }
    public static ShaderInstance m_172820_() { return null; }
    public GameRenderer() {}
}
