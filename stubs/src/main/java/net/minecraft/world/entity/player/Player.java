// Stand-in for Minecraft/Forge (not the real game): a plain Player that lets Havoc run here.
package net.minecraft.world.entity.player;

import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.entity.projectile.FishingHook;
import net.minecraft.world.food.FoodData;
import com.mojang.authlib.GameProfile;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.entity.LivingEntity;
import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public abstract class Player extends LivingEntity {
    public FishingHook f_36083_;
    public InventoryMenu f_36095_;
    public AbstractContainerMenu f_36096_;
    public Inventory m_150109_() { return null; }
    public Abilities m_150110_() { return null; }
    public GameProfile m_36316_() { return null; }
    public boolean m_36319_() { return false; }
    public FoodData m_36324_() { return null; }
    public float m_36403_(float a0) { return 0f; }
    public boolean m_7500_() { return false; }
    public boolean m_5833_() { return false; }
    public void m_6135_() {}
    public void m_6915_() {}
    public double getBlockReach() { return 0.0; }
    public boolean isStayingOnGroundSurface() { return false; }
    public boolean isPushedByFluid() { return false; }
    public Player() {}
}
