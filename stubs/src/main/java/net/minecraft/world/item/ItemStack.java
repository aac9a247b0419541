// Stand-in for Minecraft/Forge (not the real game): a plain ItemStack that lets Havoc run here.
package net.minecraft.world.item;

import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.network.chat.Component;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.entity.LivingEntity;
import com.google.common.collect.Multimap;
import net.minecraft.tags.TagKey;
import net.minecraftforge.common.ToolAction;
import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public class ItemStack {
    public ItemStack(ItemLike a0) {}
    public int m_41613_() { return 0; }
    public boolean m_41619_() { return false; }
    public com.google.common.collect.Multimap<Attribute, AttributeModifier> m_41638_(EquipmentSlot a0) { return null; }
    public float m_41691_(BlockState a0) { return 0f; }
    public Item m_41720_() { return null; }
    public boolean m_41735_(BlockState a0) { return false; }
    public boolean m_41763_() { return false; }
    public int m_41773_() { return 0; }
    public int m_41776_() { return 0; }
    public ItemStack m_41777_() { return null; }
    public CompoundTag m_41784_() { return null; }
    public Component m_41786_() { return null; }
    public boolean m_150930_(Item a0) { return false; }
    public boolean m_204117_(TagKey<Item> a0) { return false; }
    public boolean canPerformAction(ToolAction a0) { return false; }
    public FoodProperties getFoodProperties(LivingEntity a0) { return null; }
    public ItemStack() {}
}
