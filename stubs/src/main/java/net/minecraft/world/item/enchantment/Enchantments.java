// Stand-in for Minecraft/Forge (not the real game): a plain Enchantments that lets Havoc run here.
package net.minecraft.world.item.enchantment;

import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public class Enchantments {
    public static Enchantment f_44965_;
    public static Enchantment f_44984_;
    public Enchantments() {}
}
