package com.sellavia.havoc.features.render;

import com.sellavia.havoc.core.Notifications;
import com.sellavia.havoc.core.module.Category;
import com.sellavia.havoc.core.module.Module;
import com.sellavia.havoc.core.setting.ColorSetting;
import com.sellavia.havoc.core.setting.NumberSetting;
import com.sellavia.havoc.platform.Mc;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.phys.Vec3;

// Marks far-off players located by the sounds they make. Every new spot is announced once as a
// notification and marked in the world until it's older than the Keep setting.
public final class PlayerFinder extends Module implements Overlay.Layer {

	// Sounds closer than this (horizontally) are ignored.
	private static final double IGNORE_WITHIN = 96;
	// A sound closer than this to an existing mark moves that mark instead of adding one.
	private static final double MERGE_WITHIN = 64;

	private static final class Hit {

		final String label;
		Vec3 pos;
		long seen;

		Hit(String label, Vec3 pos, long seen) {
			this.label = label;
			this.pos = pos;
			this.seen = seen;
		}
	}

	private final NumberSetting keep = num(
			"Keep",
			"How long marks stay.",
			5, 1, 30, 1,
			"min"
	);
	private final ColorSetting color = colour("Color", "Mark color.", 0xFFFF40FF);

	private final List<Hit> hits = new ArrayList<>();
	private ClientLevel lastLevel;

	public PlayerFinder() {
		super("PlayerFinder", Category.RENDER, "Finds far players by sounds.");
	}

	@Override
	protected void onDisable() {
		hits.clear();
	}

	// Reports a heard sound with its label and position.
	public void heard(String label, double x, double y, double z) {
		Minecraft mc = Mc.mc();
		if (mc.f_91074_ == null || mc.f_91073_ == null) return;
		if (mc.f_91073_ != lastLevel) {
			hits.clear();
			lastLevel = mc.f_91073_;
		}

		Vec3 at = new Vec3(x, y, z);
		if (horizontal(mc.f_91074_.m_20182_(), at) < IGNORE_WITHIN) return;

		long now = System.currentTimeMillis();
		for (Hit h : hits) {
			if (horizontal(h.pos, at) < MERGE_WITHIN) {
				h.pos = at;
				h.seen = now;
				return; // already on the list
			}
		}

		hits.add(new Hit(label, at, now));
		Notifications.info("PlayerFinder", label + " at " + (int) x + ", " + (int) z);
	}

	private static double horizontal(Vec3 a, Vec3 b) {
		double dx = a.f_82479_ - b.f_82479_, dz = a.f_82481_ - b.f_82481_;
		return Math.sqrt(dx * dx + dz * dz);
	}

	// Clears marks on a world change and drops the expired ones.
	@Override
	protected void onTick() {
		Minecraft mc = Mc.mc();
		if (mc.f_91073_ != lastLevel) {
			hits.clear();
			lastLevel = mc.f_91073_;
		}
		long cutoff = System.currentTimeMillis() - (long) (keep.value() * 60_000);
		hits.removeIf(h -> h.seen < cutoff);
	}

	@Override
	public void drawOverlay(Overlay.Canvas c) {
		LocalPlayer p = Mc.mc().f_91074_;
		if (p == null) return;
		int col = color.argb();
		Vec3 me = c.lerpPos(p);
		for (Hit h : List.copyOf(hits)) {
			Vec3 at = h.pos;
			c.line(at.f_82479_, at.f_82480_ - 64, at.f_82481_, at.f_82479_, at.f_82480_ + 64, at.f_82481_, col);
			c.tracer(at.f_82479_, at.f_82480_, at.f_82481_, col);
			float[] s = c.project(at.f_82479_, at.f_82480_ + 2, at.f_82481_);
			if (s != null) {
				c.gfx().textCentered(h.label + " " + (int) horizontal(me, at) + "m", s[0], s[1], col);
			}
		}
	}

	@Override
	public String suffix() {
		return hits.isEmpty() ? null : String.valueOf(hits.size());
	}
}
