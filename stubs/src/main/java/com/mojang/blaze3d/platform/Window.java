// Stand-in for Minecraft/Forge (not the real game): a plain Window that lets Havoc run here.
package com.mojang.blaze3d.platform;

import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public class Window {
    public long m_85439_() { return 0; }
    public int m_85441_() { return 0; }
    public int m_85442_() { return 0; }
    public int m_85443_() { return 0; }
    public int m_85444_() { return 0; }
    public double m_85449_() { return 0.0; }
    public Window() {}
}
