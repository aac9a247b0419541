package com.sellavia.havoc.features.render;

import com.sellavia.havoc.core.setting.ColorSetting;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

/** Highlights barrier blocks, which are otherwise invisible. */
public final class BarrierEsp extends BlockEsp {

    private final ColorSetting color = colour("Color", "Box colour.", 0xFFFF_3030);

    public BarrierEsp() {
        super("BarrierESP", "Shows barrier blocks.", 64, 256, 1024);
    }

    @Override
    protected boolean hint(BlockState state) {
        return state.m_60713_(Blocks.f_50375_);
    }

    @Override
    protected int colorOf(ClientLevel level, BlockState state, BlockPos pos) {
        return color.argb();
    }
}
