// Stand-in for Minecraft/Forge (not the real game): a plain AbstractContainerMenu that lets Havoc run here.
package net.minecraft.world.inventory;

import net.minecraft.world.item.ItemStack;
import net.minecraft.core.NonNullList;
import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public abstract class AbstractContainerMenu {
    public NonNullList<Slot> f_38839_;
    public int f_38840_;
    public ItemStack m_142621_() { return null; }
    public int m_182424_() { return 0; }
    public AbstractContainerMenu() {}
}
