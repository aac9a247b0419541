// Stand-in for Minecraft/Forge (not the real game): a plain CropBlock that lets Havoc run here.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

/** A crop (wheat and the like): grows through ages 0 to {@link #m_7419_()}, breaks at once, nothing to collide with. */
public class CropBlock extends Block {
    /** AGE. */
    public static final IntegerProperty f_52244_ = IntegerProperty.create("age", 0, 7);

    public CropBlock(Properties p) {
        super(p);
        registerDefault(f_52244_, 0);
    }

    /** getMaxAge(). */
    public int m_7419_() { return 7; }

    /** isMaxAge(state). */
    public boolean m_52307_(BlockState a0) { return a0.m_61143_(f_52244_) >= m_7419_(); }
}
