// Stand-in for Minecraft/Forge (not the real game): a plain BlockGetter that lets Havoc run here.
package net.minecraft.world.level;

import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.Vec3;
import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public interface BlockGetter extends LevelHeightAccessor {
    default BlockState m_8055_(BlockPos a0) { return null; }
    default FluidState m_6425_(BlockPos a0) { return null; }
    default BlockHitResult m_45547_(ClipContext a0) { return null; }
    static <T, C> T m_151361_(Vec3 a0, Vec3 a1, C a2, BiFunction<C, BlockPos, T> a3, Function<C, T> a4) { return null; }
}
