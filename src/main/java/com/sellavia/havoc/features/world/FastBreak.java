package com.sellavia.havoc.features.world;

import com.sellavia.havoc.core.ServerProtection;
import com.sellavia.havoc.core.module.Category;
import com.sellavia.havoc.core.module.Module;
import com.sellavia.havoc.core.module.Modules;
import com.sellavia.havoc.core.setting.BoolSetting;
import com.sellavia.havoc.core.setting.NumberSetting;
import com.sellavia.havoc.mixin.MultiPlayerGameModeAccessor;
import com.sellavia.havoc.platform.Mc;

import java.util.Locale;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.protocol.game.ServerboundPlayerActionPacket;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.event.entity.player.PlayerEvent;

public final class FastBreak extends Module {

	/** Earliest break progress at which the block is finished. */
	private static final float FINISH_AT = 0.72F;

	private static final float HOSTED_PROGRESS = 0.9F;

	private static final float RIGHT_TOOL = 30.0F;

	/** Destroy delay the game sets after it broke a block itself. */
	private static final int VANILLA_PAUSE = 5;

	/** The vanilla "block broke" sound and particles, level event 2001. */
	private static final int BREAK_EFFECT = 2001;

	/** Ticks to wait for the server to answer. */
	private static final int ANSWER_TIMEOUT = 40;
	/** Finish packets sent for one block before giving up on it. */
	private static final int MAX_TRIES = 4;

	private final NumberSetting speed = num("Speed",
			"Servers allow about 1.4x.", 4.0, 1.0, 10.0, 0.1, "x");
	private final BoolSetting noDelay = flag("No break delay",
			"No pause between blocks.", true);

	/*
	 * The block finished early, kept until the server removes it or the wait runs out.
	 */
	private BlockPos sent;
	private BlockState sentState;
	private ClientLevel sentLevel;
	private int sentAge;
	private int tries;

	public FastBreak() {
		super("FastBreak", Category.WORLD, "Breaks blocks faster.");
		protection("Max 1.1x, normal pause");
	}

	@Override
	protected void onDisable() {
		sent = null;
		sentState = null;
		sentLevel = null;
	}

	@Override
	protected void onTick() {
		Minecraft mc = Mc.mc();
		if (mc.f_91072_ == null || mc.f_91074_ == null || mc.f_91073_ == null) {
			return;
		}
		MultiPlayerGameModeAccessor acc = (MultiPlayerGameModeAccessor) mc.f_91072_;

		/*
		 * Only on remote servers; in singleplayer the break speed events do the work.
		 */
		if (!mc.m_91091_()) {
			finishEarly(mc, acc);
		}

		if (noDelay.on() && !ServerProtection.isActive()) {
			acc.havoc$setDestroyDelay(0);
		}
	}

	private void finishEarly(Minecraft mc, MultiPlayerGameModeAccessor acc) {
		ClientLevel level = mc.f_91073_;
		LocalPlayer player = mc.f_91074_;
		if (sent != null) {
			checkAnswer(level, acc);
		}

		/*
		 * Nothing to speed up in creative, and only while a block is being broken.
		 */
		if (!player.m_150110_().f_35937_ && mc.f_91072_.m_105296_()) {
			BlockPos pos = acc.havoc$getDestroyBlockPos();
			boolean same = pos.equals(sent);
			if (same) sentAge = 0;
			float progress = acc.havoc$getDestroyProgress();

			/*
			 * Finish once the progress is far enough, but not after the game finished it itself,
			 * and not over and over for a block the server keeps refusing.
			 */
			float finishAt = Math.max(FINISH_AT, 1.0F / boost());
			if (progress < finishAt || progress >= 1.0F || same && tries >= MAX_TRIES) {
				return;
			}
			BlockState state = level.m_8055_(pos);
			if (state.m_60795_()) return;

			Direction face = mc.f_91077_ instanceof BlockHitResult hit && hit.m_82425_().equals(pos)
			? hit.m_82434_() : Direction.UP;

			// Tell the server the block is broken.
			acc.havoc$startPrediction(level, seq -> new ServerboundPlayerActionPacket(
			ServerboundPlayerActionPacket.Action.STOP_DESTROY_BLOCK, pos, face, seq));

			if (!same) {
				// Remember the block to check the server's answer.
				sent = pos.m_7949_();
				sentState = state;
				sentLevel = level;
				sentAge = 0;
				tries = 0;
			}
			tries++;
		}
	}

	private void checkAnswer(ClientLevel level, MultiPlayerGameModeAccessor acc) {
		if (level != sentLevel) {
			sent = null;
			return;
		}

		if (level.m_8055_(sent).m_60734_() != sentState.m_60734_()) {
			if (acc.havoc$getDestroyDelay() != VANILLA_PAUSE) {
				level.m_46796_(BREAK_EFFECT, sent, Block.m_49956_(sentState));
			}
			sent = null;
			return;
		}

		if (++sentAge > ANSWER_TIMEOUT) {
			sent = null;
		}
	}

	/*
	 * Singleplayer: speeds up breaking on the client side.
	 */
	public void onBreakSpeed(PlayerEvent.BreakSpeed event) {
		if (Mc.mc().m_91091_()) {
			event.setNewSpeed(event.getNewSpeed() * boost());
		}
	}

	/*
	 * Singleplayer: the integrated server's side of the break speed, for our own player only.
	 */
	public void onServerBreakSpeed(PlayerEvent.BreakSpeed event) {
		Minecraft mc = Mc.mc();
		LocalPlayer me = mc.f_91074_;
		if (me == null || mc.m_91092_() == null
		|| !event.getEntity().m_20148_().equals(me.m_20148_())) {
			return;
		}
		try {
			float yours = event.getNewSpeed() * boost();
			if (ServerProtection.isActive()) {
				event.setNewSpeed(yours);
			} else {
				float hardness = event.getState().m_60800_(event.getEntity().m_9236_(),
				event.getPosition().orElse(BlockPos.f_121853_));
				event.setNewSpeed(hardness > 0 ? Math.max(yours, RIGHT_TOOL * HOSTED_PROGRESS * hardness) : yours);
			}
		} catch (Throwable error) {
		mc.execute(() -> Modules.fail(this, "breaking", error));
	}
}

private float boost() {
	return (float) ServerProtection.cap(speed.value(), 1.1);
}

@Override
public boolean limitedByProtection() {
	return speed.value() > 1.1 || noDelay.on();}

@Override public String suffix() {
	double shown = Mc.mc().m_91091_() ? boost() : Math.min(boost(), 1.0F / FINISH_AT);
	return String.format(Locale.ROOT, "%.1fx", shown);}
}
