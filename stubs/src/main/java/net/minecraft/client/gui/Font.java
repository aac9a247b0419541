// Stand-in for Minecraft/Forge (not the real game): a plain Font that lets Havoc run here.
package net.minecraft.client.gui;

import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public class Font {
    public int m_92895_(String a0) { return 0; }
    public String m_92834_(String a0, int a1) { return null; }
    public Font() {}
}
