// Stand-in for Minecraft/Forge (not the real game): a plain KeyboardHandler that lets Havoc run here.
package net.minecraft.client;

import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public class KeyboardHandler {
    public String m_90876_() { return null; }
    public void m_90911_(String a0) {}
    public KeyboardHandler() {}
}
