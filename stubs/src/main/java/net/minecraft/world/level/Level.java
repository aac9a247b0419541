// Stand-in for Minecraft/Forge (not the real game): a plain Level that lets Havoc run here.
package net.minecraft.world.level;

import net.minecraft.world.phys.AABB;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeManager;
import net.minecraft.core.BlockPos;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.Difficulty;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.core.Holder;
import net.minecraft.world.level.storage.LevelData;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceKey;
import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public abstract class Level implements BlockGetter {
    public static ResourceKey<Level> f_46428_;
    public static ResourceKey<Level> f_46429_;
    public ResourceKey<Level> m_46472_() { return null; }
    public Difficulty m_46791_() { return null; }
    public void m_46796_(int a0, BlockPos a1, int a2) {}
    public boolean m_46855_(AABB a0) { return false; }
    public boolean m_46859_(BlockPos a0) { return false; }
    public DimensionType m_6042_() { return null; }
    public BiomeManager m_7062_() { return null; }
    public DamageSources m_269111_() { return null; }
    public LevelData m_6106_() { return null; }
    public boolean m_5776_() { return false; }
    public RegistryAccess m_9598_() { return null; }
    public List<Entity> m_6249_(Entity a0, AABB a1, Predicate<? super Entity> a2) { return null; }
    public List<Entity> m_45933_(Entity a0, AABB a1) { return null; }
    public boolean m_45756_(Entity a0, AABB a1) { return false; }
    public int m_45517_(LightLayer a0, BlockPos a1) { return 0; }
    public int m_6924_(Heightmap.Types a0, int a1, int a2) { return 0; }
    public Holder<Biome> m_203495_(int a0, int a1, int a2) { return null; }
    public Level() {}
}
