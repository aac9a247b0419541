// Stand-in for Minecraft/Forge (not the real game): a plain BlockHitResult that lets Havoc run here.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public class BlockHitResult extends HitResult {
    public BlockHitResult(Vec3 a0, Direction a1, BlockPos a2, boolean a3) {}
    public BlockPos m_82425_() { return null; }
    public Direction m_82434_() { return null; }
    public BlockHitResult() {}
}
