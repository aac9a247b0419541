// Stand-in for Minecraft/Forge (not the real game): a plain EnchantmentInstance that lets Havoc run here.
package net.minecraft.world.item.enchantment;

import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public class EnchantmentInstance {
    public EnchantmentInstance(Enchantment a0, int a1) {}
    public EnchantmentInstance() {}
}
