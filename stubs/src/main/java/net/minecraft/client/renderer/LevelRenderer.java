// Stand-in for Minecraft/Forge (not the real game): a plain LevelRenderer that lets Havoc run here.
package net.minecraft.client.renderer;

import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public class LevelRenderer {
    public void m_109818_() {}
    public void m_109826_() {}
    public LevelRenderer() {}
}
