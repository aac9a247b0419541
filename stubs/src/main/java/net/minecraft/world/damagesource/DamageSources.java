// Stand-in for Minecraft/Forge (not the real game): a plain DamageSources that lets Havoc run here.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;
import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public class DamageSources {
    public DamageSource m_269036_(Entity a0, Entity a1) { return null; }
    public DamageSources() {}
}
