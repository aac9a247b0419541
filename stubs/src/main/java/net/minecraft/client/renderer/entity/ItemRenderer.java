// Stand-in for Minecraft/Forge (not the real game): a plain ItemRenderer that lets Havoc run here.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.client.renderer.MultiBufferSource;
import com.mojang.blaze3d.vertex.PoseStack;
import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public class ItemRenderer {
    public BakedModel m_174264_(ItemStack a0, Level a1, LivingEntity a2, int a3) { return null; }
    public void m_115143_(ItemStack a0, ItemDisplayContext a1, boolean a2, PoseStack a3, MultiBufferSource a4, int a5, int a6, BakedModel a7) {}
    public ItemRenderer() {}
}
