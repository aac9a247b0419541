// Stand-in for Minecraft/Forge (not the real game): a plain EquipmentSlot that lets Havoc run here.
package net.minecraft.world.entity;

import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public enum EquipmentSlot {
    MAINHAND, FEET, LEGS, CHEST, HEAD, OFFHAND;
    public int m_20749_() { return 0; }
}
