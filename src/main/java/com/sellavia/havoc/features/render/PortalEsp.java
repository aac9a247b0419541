package com.sellavia.havoc.features.render;

import com.sellavia.havoc.core.setting.BoolSetting;
import com.sellavia.havoc.core.setting.ColorSetting;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

// Nether portals, end portals and end gateways (optionally end portal frames too) show through
// walls.
public final class PortalEsp extends BlockEsp {

	private final ColorSetting nether = colour(
			"Nether color",
			"Nether portals.",
			0xFFB040FF
	);
	private final ColorSetting end = colour(
			"End color",
			"End portals and gateways.",
			0xFF30FFB0
	);
	private final BoolSetting frames = flag(
			"Frames",
			"End portal frames too.",
			false
	);

	public PortalEsp() {
		super("PortalESP", "Shows portals through walls.", 128, 512, 512);
		frames.onChange(v -> rescan());
	}

	@Override
	protected boolean hint(BlockState state) {
		Block b = state.m_60734_();
		return b == Blocks.f_50142_
				|| b == Blocks.f_50257_
				|| b == Blocks.f_50446_
				|| (b == Blocks.f_50258_ && frames.on());
	}

	@Override
	protected int colorOf(ClientLevel level, BlockState state, BlockPos pos) {
		return state.m_60713_(Blocks.f_50142_) ? nether.argb() : end.argb();
	}
}
