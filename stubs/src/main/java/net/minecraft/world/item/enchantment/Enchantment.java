// Stand-in for Minecraft/Forge (not the real game): a plain Enchantment that lets Havoc run here.
package net.minecraft.world.item.enchantment;

import net.minecraft.world.item.ItemStack;
import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public abstract class Enchantment {
    public boolean m_6081_(ItemStack a0) { return false; }
    public int m_6586_() { return 0; }
    public boolean m_6589_() { return false; }
    public boolean m_6594_() { return false; }
    public boolean m_44695_(Enchantment a0) { return false; }
    public String m_44704_() { return null; }
    public Enchantment() {}
}
