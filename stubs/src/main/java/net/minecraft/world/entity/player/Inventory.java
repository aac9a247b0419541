// Stand-in for Minecraft/Forge (not the real game): a plain Inventory that lets Havoc run here.
package net.minecraft.world.entity.player;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public class Inventory implements Container {
    public int f_35977_;
    public static int m_36059_() { return 0; }
    public ItemStack m_8020_(int a0) { return null; }
    public void m_6836_(int a0, ItemStack a1) {}
    public int m_36050_(ItemStack a0) { return 0; }
    public int m_36062_() { return 0; }
    public ItemStack m_36056_() { return null; }
    public Inventory() {}
}
