// Stand-in for Minecraft/Forge (not the real game): a plain CombatRules that lets Havoc run here.
package net.minecraft.world.damagesource;

import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public class CombatRules {
    public static float m_19269_(float a0, float a1) { return 0f; }
    public static float m_19272_(float a0, float a1, float a2) { return 0f; }
    public CombatRules() {}
}
