// Stand-in for Minecraft/Forge (not the real game): a plain ArmorItem that lets Havoc run here.
package net.minecraft.world.item;

import net.minecraft.world.entity.EquipmentSlot;
import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public class ArmorItem extends Item {
    public EquipmentSlot m_40402_() { return null; }
    public int m_40404_() { return 0; }
    public float m_40405_() { return 0f; }
    public ArmorItem() {}
}
