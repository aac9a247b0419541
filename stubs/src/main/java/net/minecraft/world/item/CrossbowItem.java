// Stand-in for Minecraft/Forge (not the real game): a plain CrossbowItem that lets Havoc run here.
package net.minecraft.world.item;

import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public class CrossbowItem extends Item {
    public static boolean m_40932_(ItemStack a0) { return false; }
    public static boolean m_40871_(ItemStack a0, Item a1) { return false; }
    public CrossbowItem() {}
}
