// Stand-in for Minecraft/Forge (not the real game): a plain ItemTags that lets Havoc run here.
package net.minecraft.tags;

import net.minecraft.world.item.Item;
import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public class ItemTags {
    public static TagKey<Item> f_13180_;
    public ItemTags() {}
}
