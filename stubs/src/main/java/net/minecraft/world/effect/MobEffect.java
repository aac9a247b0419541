// Stand-in for Minecraft/Forge (not the real game): a plain MobEffect that lets Havoc run here.
package net.minecraft.world.effect;

import net.minecraft.network.chat.Component;
import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public class MobEffect {
    public Component m_19482_() { return null; }
    public MobEffectCategory m_19483_() { return null; }
    public boolean m_19486_() { return false; }
    public MobEffect() {}
}
