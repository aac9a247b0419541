package com.sellavia.havoc.features.world;

import com.sellavia.havoc.core.ServerProtection;
import com.sellavia.havoc.core.module.Category;
import com.sellavia.havoc.core.module.Module;
import com.sellavia.havoc.core.setting.BoolSetting;
import com.sellavia.havoc.core.setting.NumberSetting;
import com.sellavia.havoc.mixin.MinecraftAccessor;
import com.sellavia.havoc.platform.Mc;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.item.BlockItem;

public final class FastPlace extends Module {

	/** Least delay while protection is active. */
	private static final int PROTECTED_TICKS = 2;

	private final NumberSetting delay = num("Delay",
			"Ticks between placements (normal: 4).", 0, 0, 4, 1, "t");
	private final BoolSetting blocksOnly = flag("Only blocks",
			"Not for other items.", true);

	public FastPlace() {
		super("FastPlace", Category.WORLD, "Places blocks faster.");
		protection("Min 2 ticks");
	}

	@Override
	protected void onTick() {
		Minecraft mc = Mc.mc();
		LocalPlayer player = mc.f_91074_;
		if (player == null) return;

		if (blocksOnly.on()
		&& !(player.m_21205_().m_41720_() instanceof BlockItem)
		&& !(player.m_21206_().m_41720_() instanceof BlockItem)) {
			return;
		}
		/*
		 * Only shorten the delay, never lengthen it.
		 */
		MinecraftAccessor acc = (MinecraftAccessor) mc;
		int pause = ticks();
		if (acc.havoc$getRightClickDelay() > pause) {
			acc.havoc$setRightClickDelay(pause);
		}
	}

	@Override
	public String suffix() {
		return ticks() + "t";
	}

	private int ticks() {
		return (int) ServerProtection.atLeast(delay.intValue(), PROTECTED_TICKS);
	}

	@Override
	public boolean limitedByProtection() {
		return delay.intValue() < PROTECTED_TICKS;
	}
}
