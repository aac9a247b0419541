// Stand-in for Minecraft/Forge (not the real game): a plain LivingEntity that lets Havoc run here.
package net.minecraft.world.entity;

import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public abstract class LivingEntity extends Entity {
    public boolean m_21023_(MobEffect a0) { return false; }
    public AttributeInstance m_21051_(Attribute a0) { return null; }
    public ItemStack m_21120_(InteractionHand a0) { return null; }
    public MobEffectInstance m_21124_(MobEffect a0) { return null; }
    public double m_21133_(Attribute a0) { return 0.0; }
    public boolean m_21195_(MobEffect a0) { return false; }
    public ItemStack m_21205_() { return null; }
    public ItemStack m_21206_() { return null; }
    public ItemStack m_21211_() { return null; }
    public Collection<MobEffectInstance> m_21220_() { return null; }
    public float m_21223_() { return 0f; }
    public boolean m_21224_() { return false; }
    public int m_21230_() { return 0; }
    public float m_21233_() { return 0f; }
    public int m_21252_() { return 0; }
    public boolean m_21255_() { return false; }
    public float m_6103_() { return 0f; }
    public boolean m_6117_() { return false; }
    public boolean m_6147_() { return false; }
    public boolean m_6162_() { return false; }
    public Iterable<ItemStack> m_6168_() { return null; }
    public MobType m_6336_() { return null; }
    public void m_6674_(InteractionHand a0) {}
    public ItemStack m_6844_(EquipmentSlot a0) { return null; }
    public boolean m_7292_(MobEffectInstance a0) { return false; }
    public boolean m_142582_(Entity a0) { return false; }
    public LivingEntity() {}
}
