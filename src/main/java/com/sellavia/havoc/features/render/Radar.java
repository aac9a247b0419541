package com.sellavia.havoc.features.render;

import com.sellavia.havoc.core.Theme;
import com.sellavia.havoc.core.module.Category;
import com.sellavia.havoc.core.module.Module;
import com.sellavia.havoc.core.setting.BoolSetting;
import com.sellavia.havoc.core.setting.NumberSetting;
import com.sellavia.havoc.core.util.Colors;
import com.sellavia.havoc.platform.Mc;
import com.sellavia.havoc.platform.render.Gfx;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.player.Player;

// Top-down HUD minimap: dots for players, mobs and items around you, rotating with your view
// or fixed with north up.
public final class Radar extends Module {

	private static final int PLAYER = 0xFFFF5C5C;
	private static final int HOSTILE = 0xFFFFB224;
	private static final int PASSIVE = 0xFFE6E6E6;
	private static final int ITEM = 0xFF66CCFF;

	private final NumberSetting size = num("Size", "Map size.", 90, 50, 200, 5);
	private final NumberSetting range = num("Range", "Blocks shown.", 32, 8, 128, 4);
	private final BoolSetting rotate = flag(
			"Rotate",
			"Turns with your view.",
			true
	);
	private final BoolSetting players = flag("Players", "Show players.", true);
	private final BoolSetting hostile = flag("Hostile mobs", "Show hostile mobs.", true);
	private final BoolSetting passive = flag("Passive mobs", "Show passive mobs.", true);
	private final BoolSetting items = flag("Items", "Show dropped items.", false);
	private final BoolSetting names = flag("Names", "Player names.", true);

	public Radar() {
		super("Radar", Category.RENDER, "Minimap of things around.");
	}

	public float drawHud(Gfx g, float x, float y) {
		Minecraft mc = Mc.mc();
		LocalPlayer me = mc.f_91074_;
		if (me == null || mc.f_91073_ == null) return 0;
		float s = (float) size.value();
		float pt = mc.m_91296_();
		float cx = x + s / 2, cy = y + s / 2;

		g.rect(x, y, s, s, Colors.withAlpha(Theme.background, 0x90));
		g.rect(x, y, 1, s, Theme.accent);

		// Faint crosshair through the center.
		int faint = Colors.withAlpha(Theme.text, 0x25);
		g.rect(x + 1, cy - 0.25f, s - 1, 0.5f, faint);
		g.rect(cx - 0.25f, y, 0.5f, s, faint);

		// Player position and view rotation for this frame.
		double camX = Mth.m_14139_(pt, me.f_19854_, me.m_20185_());
		double camZ = Mth.m_14139_(pt, me.f_19856_, me.m_20189_());
		double range = this.range.value();
		float scale = (s / 2 - 3) / (float) range;
		float yaw = rotate.on() ? Mth.m_14179_(pt, me.f_19859_, me.m_146908_()) : 180;
		double rad = Math.toRadians(yaw);
		double sn = Math.sin(rad), cs = Math.cos(rad);

		// North marker on the rim, turning with the view.
		float nx = (float) sn, ny = (float) cs;
		float edge = s / 2 - 5;
		g.textCentered("N", cx + nx * edge, cy + ny * edge - 4, Theme.textDim);

		g.pushClip(x, y, s, s);
		try {
			float small = g.smallScale();
			for (Entity e : mc.f_91073_.m_104735_()) {
				int color = colorOf(e);
				if (color == 0) continue;
				double wx = Mth.m_14139_(pt, e.f_19854_, e.m_20185_()) - camX;
				double wz = Mth.m_14139_(pt, e.f_19856_, e.m_20189_()) - camZ;
				if (Math.abs(wx) > range * 1.5 || Math.abs(wz) > range * 1.5) continue;
				// Rotate the world offset into map space.
				float mx = (float) (-wx * cs - wz * sn) * scale;
				float my = (float) (wx * sn - wz * cs) * scale;
				if (Math.abs(mx) > s / 2 - 1 || Math.abs(my) > s / 2 - 1) continue;
				float dot = e instanceof Player ? 3 : 2;
				g.rect(cx + mx - dot / 2, cy + my - dot / 2, dot, dot, color);
				if (names.on() && e instanceof Player pl) {
					g.textScaled(pl.m_36316_().getName(), cx + mx + 2.5f, cy + my - 2.5f, small, color);
				}
			}
		} finally {
			g.popClip();
		}
		g.circle(cx, cy, 2, Theme.accent); // you

		if (!rotate.on()) {
			double look = Math.toRadians(Mth.m_14179_(pt, me.f_19859_, me.m_146908_()));
			float lx = (float) -Math.sin(look), ly = (float) Math.cos(look);
			for (int i = 3; i <= 7; i += 2) { // facing ticks, starting outside the center dot
				g.rect(cx + lx * i - 0.5f, cy + ly * i - 0.5f, 1, 1, Theme.accent);
			}
		}
		return s;
	}

	private int colorOf(Entity e) {
		EntityKind kind = EntityKind.of(e);
		if (kind == null) return 0;
		return switch (kind) {
			case PLAYER -> players.on() ? PLAYER : 0;
			case FRIEND -> players.on() ? EntityKind.FRIEND_COLOR : 0; // friends
			case MOB -> e instanceof Enemy ? (hostile.on() ? HOSTILE : 0) : (passive.on() ? PASSIVE : 0);
			case ITEM -> items.on() ? ITEM : 0;
		};
	}
}
