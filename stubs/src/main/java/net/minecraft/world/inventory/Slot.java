// Stand-in for Minecraft/Forge (not the real game): a plain Slot that lets Havoc run here.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.entity.player.Player;
import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public class Slot {
    public Container f_40218_;
    public int f_40219_;
    public boolean m_6657_() { return false; }
    public boolean m_8010_(Player a0) { return false; }
    public ItemStack m_7993_() { return null; }
    public Slot() {}
}
