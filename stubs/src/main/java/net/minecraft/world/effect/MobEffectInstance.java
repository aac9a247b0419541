// Stand-in for Minecraft/Forge (not the real game): a plain MobEffectInstance that lets Havoc run here.
package net.minecraft.world.effect;

import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public class MobEffectInstance {
    public MobEffectInstance(MobEffect a0) {}
    public MobEffectInstance(MobEffect a0, int a1, int a2, boolean a3, boolean a4, boolean a5) {}
    public MobEffect m_19544_() { return null; }
    public int m_19557_() { return 0; }
    public int m_19564_() { return 0; }
    public boolean m_19571_() { return false; }
    public boolean m_19572_() { return false; }
    public boolean m_19575_() { return false; }
    public MobEffectInstance() {}
}
