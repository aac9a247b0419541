// Stand-in for Minecraft/Forge (not the real game): a plain Direction that lets Havoc run here.
package net.minecraft.core;

import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public enum Direction {
    DOWN, UP, NORTH, SOUTH, WEST, EAST;
    public static Direction m_122366_(double a0, double a1, double a2) { return null; }
    public Direction m_122424_() { return null; }
    public Direction m_122427_() { return null; }
    public int m_122429_() { return 0; }
    public int m_122430_() { return 0; }
    public int m_122431_() { return 0; }
    public String m_122433_() { return null; }
    public enum Plane implements Iterable<Direction> {
        HORIZONTAL, VERTICAL;
        public Iterator<Direction> iterator() { return null; }
    }
}
