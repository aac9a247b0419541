// Stand-in for Minecraft/Forge (not the real game): a plain NaturalSpawner that lets Havoc run here.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.material.FluidState;
import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public class NaturalSpawner {
    public static boolean m_47056_(BlockGetter a0, BlockPos a1, BlockState a2, FluidState a3, EntityType<?> a4) { return false; }
    public NaturalSpawner() {}
}
