// Stand-in for Minecraft/Forge (not the real game): a plain BuiltInRegistries that lets Havoc run here.
package net.minecraft.core.registries;

import net.minecraft.world.level.block.Block;
import net.minecraft.core.DefaultedRegistry;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.core.Registry;
import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public class BuiltInRegistries {
    public static DefaultedRegistry<EntityType<?>> f_256780_;
    public static Registry<Enchantment> f_256876_;
    public static DefaultedRegistry<Block> f_256975_;
    public static DefaultedRegistry<Item> f_257033_;
    public BuiltInRegistries() {}
}
