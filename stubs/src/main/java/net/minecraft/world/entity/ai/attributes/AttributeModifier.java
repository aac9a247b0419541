// Stand-in for Minecraft/Forge (not the real game): a plain AttributeModifier that lets Havoc run here.
package net.minecraft.world.entity.ai.attributes;

import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public class AttributeModifier {
    public AttributeModifier(UUID a0, String a1, double a2, AttributeModifier.Operation a3) {}
    public AttributeModifier.Operation m_22217_() { return null; }
    public double m_22218_() { return 0.0; }
    public AttributeModifier() {}
    public enum Operation {
        ADDITION, MULTIPLY_TOTAL, MULTIPLY_BASE;
    }
}
