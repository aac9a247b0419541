// Stand-in for Minecraft/Forge (not the real game): a plain Items that lets Havoc run here.
package net.minecraft.world.item;

import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public class Items {
    public static Item f_41852_;
    public static Item f_151041_;
    public static Item f_41996_;
    public static Item f_41999_;
    public static Item f_42054_;
    public static Item f_42399_;
    public static Item f_42400_;
    public static Item f_42436_;
    public static Item f_42437_;
    public static Item f_42447_;
    public static Item f_42448_;
    public static Item f_42517_;
    public static Item f_42522_;
    public static Item f_42589_;
    public static Item f_42612_;
    public static Item f_42650_;
    public static Item f_42680_;
    public static Item f_42688_;
    public static Item f_42690_;
    public static Item f_42699_;
    public static Item f_42718_;
    public static Item f_42729_;
    public static Item f_42730_;
    public static Item f_42734_;
    public static Item f_42736_;
    public static Item f_42739_;
    public static Item f_42741_;
    public static Item f_42747_;
    public static Item f_42767_;
    public static Item f_42774_;
    public Items() {}
}
