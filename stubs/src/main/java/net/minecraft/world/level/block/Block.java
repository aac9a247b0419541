// Stand-in for Minecraft/Forge (not the real game): a plain Block that lets Havoc run here.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;
import net.minecraft.network.chat.MutableComponent;
import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public class Block implements ItemLike {
    public static int m_49956_(BlockState a0) { return 0; }
    public MutableComponent m_49954_() { return null; }
    public BlockState m_49966_() { return null; }
    public Item m_5456_() { return null; }
    public Block() {}
}
