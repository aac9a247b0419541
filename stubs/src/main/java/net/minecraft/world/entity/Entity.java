// Stand-in for Minecraft/Forge (not the real game): a plain Entity that lets Havoc run here.
package net.minecraft.world.entity;

import net.minecraft.world.phys.AABB;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.network.chat.Component;
import net.minecraft.core.Direction;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public abstract class Entity {
    public float f_19789_;
    public double f_19790_;
    public double f_19791_;
    public double f_19792_;
    public boolean f_19850_;
    public double f_19854_;
    public double f_19855_;
    public double f_19856_;
    public float f_19859_;
    public boolean f_19862_;
    public boolean f_185931_;
    public int m_19879_() { return 0; }
    public void m_19884_(double a0, double a1) {}
    public HitResult m_19907_(double a0, float a1, boolean a2) { return null; }
    public boolean m_20069_() { return false; }
    public boolean m_20077_() { return false; }
    public boolean m_20096_() { return false; }
    public boolean m_20142_() { return false; }
    public boolean m_20145_() { return false; }
    public UUID m_20148_() { return null; }
    public String m_20149_() { return null; }
    public Vec3 m_20154_() { return null; }
    public boolean m_20159_() { return false; }
    public Vec3 m_20182_() { return null; }
    public BlockPos m_20183_() { return null; }
    public Vec3 m_20184_() { return null; }
    public double m_20185_() { return 0.0; }
    public double m_20186_() { return 0.0; }
    public double m_20188_() { return 0.0; }
    public double m_20189_() { return 0.0; }
    public AABB m_20191_() { return null; }
    public float m_20192_() { return 0f; }
    public Entity m_20202_() { return null; }
    public double m_20238_(Vec3 a0) { return 0.0; }
    public Vec3 m_20252_(float a0) { return null; }
    public void m_20256_(Vec3 a0) {}
    public float m_20270_(Entity a0) { return 0f; }
    public double m_20275_(double a0, double a1, double a2) { return 0.0; }
    public double m_20280_(Entity a0) { return 0.0; }
    public Vec3 m_20299_(float a0) { return null; }
    public boolean m_20310_(int a0) { return false; }
    public void m_20334_(double a0, double a1, double a2) {}
    public boolean m_5833_() { return false; }
    public void m_6034_(double a0, double a1, double a2) {}
    public boolean m_6084_() { return false; }
    public boolean m_6087_() { return false; }
    public EntityType<?> m_6095_() { return null; }
    public boolean m_6097_() { return false; }
    public boolean m_6109_() { return false; }
    public boolean m_6144_() { return false; }
    public Direction m_6350_() { return null; }
    public void m_6858_(boolean a0) {}
    public Component m_7755_() { return null; }
    public boolean m_8077_() { return false; }
    public Level m_9236_() { return null; }
    public Vec3 m_146892_() { return null; }
    public ChunkPos m_146902_() { return null; }
    public float m_146908_() { return 0f; }
    public float m_146909_() { return 0f; }
    public void m_146922_(float a0) {}
    public void m_146926_(float a0) {}
    public boolean m_213877_() { return false; }
    public float m_274421_() { return 0f; }
    public void m_274367_(float a0) {}
    public float m_5675_(float a0) { return 0f; }
    public float m_5686_(float a0) { return 0f; }
    public void m_183634_() {}
    public Entity() {}
}
