// Stand-in for Minecraft/Forge (not the real game): a plain MouseHandler that lets Havoc run here.
package net.minecraft.client;

import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public class MouseHandler {
    public double m_91589_() { return 0.0; }
    public double m_91594_() { return 0.0; }
    public boolean m_91600_() { return false; }
    private double f_91516_;
    private double f_91517_;
    public void turnPlayer() {}
    public MouseHandler() {}
}
