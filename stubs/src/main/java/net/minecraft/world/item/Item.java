// Stand-in for Minecraft/Forge (not the real game): a plain Item that lets Havoc run here.
package net.minecraft.world.item;

import net.minecraft.world.level.ItemLike;
import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public class Item implements ItemLike {
    public Item() {}
}
