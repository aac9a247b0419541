// Stand-in for Minecraft/Forge (not the real game): a plain FluidState that lets Havoc run here.
package net.minecraft.world.level.material;

import net.minecraft.world.level.block.state.StateHolder;
import net.minecraft.tags.TagKey;
import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public class FluidState extends StateHolder<Fluid, FluidState> {
    public boolean m_76170_() { return false; }
    public boolean m_76178_() { return false; }
    public boolean m_205070_(TagKey<Fluid> a0) { return false; }
    public FluidState() {}
}
