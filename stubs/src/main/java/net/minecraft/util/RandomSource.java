// Stand-in for Minecraft/Forge (not the real game): a plain RandomSource that lets Havoc run here.
package net.minecraft.util;

import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public interface RandomSource {
    static RandomSource m_216327_() { return null; }
    default double m_188500_() { return 0.0; }
    default float m_188501_() { return 0f; }
    default int m_188503_(int a0) { return 0; }
    default void m_188584_(long a0) {}
    default RandomSource m_213769_() { return null; }
}
