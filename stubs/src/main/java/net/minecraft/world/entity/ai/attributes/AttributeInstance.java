// Stand-in for Minecraft/Forge (not the real game): a plain AttributeInstance that lets Havoc run here.
package net.minecraft.world.entity.ai.attributes;

import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public class AttributeInstance {
    public AttributeModifier m_22111_(UUID a0) { return null; }
    public double m_22115_() { return 0.0; }
    public void m_22118_(AttributeModifier a0) {}
    public void m_22120_(UUID a0) {}
    public double m_22135_() { return 0.0; }
    public AttributeInstance() {}
}
