// Stand-in for Minecraft/Forge (not the real game): a plain CropBlock that lets Havoc run here.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

/** A crop that grows through ages 0 to {@link #m_7419_()} and is grown at the last one. */
public class CropBlock extends Block {
    /** AGE. */
    public static final IntegerProperty f_52244_ = BlockStateProperties.AGE_7;

    public CropBlock(Block.Properties properties) {
        super(properties);
        registerDefault(f_52244_, 0);
    }

    public CropBlock() { this(Block.Properties.of().noCollission().instabreak()); }

    /** getMaxAge(). */
    public int m_7419_() { return 7; }
    /** isMaxAge(state). */
    public boolean m_52307_(BlockState a0) { return a0.m_61143_(f_52244_) >= m_7419_(); }
    /** getStateForAge(age). */
    public BlockState getStateForAge(int age) { return m_49966_().setValue(f_52244_, age); }
}
