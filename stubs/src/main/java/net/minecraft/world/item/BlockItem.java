// Stand-in for Minecraft/Forge (not the real game): a plain BlockItem that lets Havoc run here.
package net.minecraft.world.item;

import net.minecraft.world.level.block.Block;
import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public class BlockItem extends Item {
    public Block m_40614_() { return null; }
    public BlockItem() {}
}
