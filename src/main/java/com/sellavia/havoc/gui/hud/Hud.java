package com.sellavia.havoc.gui.hud;

import com.sellavia.havoc.core.ClientSettings;
import com.sellavia.havoc.core.Notifications;
import com.sellavia.havoc.core.Notifications.Notification;
import com.sellavia.havoc.core.Notifications.Type;
import com.sellavia.havoc.core.Panic;
import com.sellavia.havoc.core.Theme;
import com.sellavia.havoc.core.module.Module;
import com.sellavia.havoc.core.module.Modules;
import com.sellavia.havoc.core.util.Anim;
import com.sellavia.havoc.core.util.Colors;
import com.sellavia.havoc.features.ModuleRegistry;
import com.sellavia.havoc.features.render.Radar;
import com.sellavia.havoc.features.render.SpectatorList;
import com.sellavia.havoc.gui.Ui;
import com.sellavia.havoc.platform.Mc;
import com.sellavia.havoc.platform.render.Gfx;
import com.sellavia.havoc.platform.render.Icon;
import com.mojang.blaze3d.platform.Window;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.effect.MobEffectInstance;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Draws the HUD layers in the client's own UI coordinates, mapped onto the GUI pose.
 */
public final class Hud {
	private static final Logger LOG = LoggerFactory.getLogger("Havoc");
	private static final float NOTE_W = 150f;

	private static final class Entry {
		final Anim.Smooth show = new Anim.Smooth(0f, 12f);
		/**
		 * A negative y marks an entry that has never been placed. Real targets start at UI y 3 or
		 * more, so -1 cannot clash with a real position.
		 */
		final Anim.Smooth y    = new Anim.Smooth(-1f, 14f); // snaps on first use
	}
	private static final Map<Module, Entry> ENTRIES = new LinkedHashMap<>();

	private interface Body { void draw(Gfx g, float w, float h, float ui, Minecraft mc); }

	private Hud() {}

	/**
	 * Common skeleton for all HUD layers: window→UI projection, shared Gfx, error handling.
	 */
	private static void scaled(GuiGraphics gg, Body body) {
		Minecraft mc = Mc.mc();
		if (Panic.isActive()) return;
		Window win = mc.m_91268_();
		float ui = Ui.scale(win.m_85441_(), win.m_85442_());
		var pose = gg.m_280168_();
		// map UI units onto the GUI scale of the window
		float k = (float) (ui / win.m_85449_());
		pose.m_85836_();
		pose.m_252880_(0f, 0f, 400f);
		pose.m_85841_(k, k, 1f);
		Gfx g = new Gfx(gg, ui);
		// Width and height are passed in UI units (window px / ui), so layers lay out against the
		// same space the pose maps.
		try { body.draw(g, win.m_85441_() / ui, win.m_85442_() / ui, ui, mc); }
		catch (Throwable t) { if (!errorLogged) { errorLogged = true; LOG.error("[Havoc] HUD drawing failed", t); } }
		finally { g.resetClip(); pose.m_85849_(); }
	}
	/**
	 * Set once and never cleared, so only the first HUD failure is logged; later ones are
	 * swallowed silently to avoid a log entry every frame.
	 */
	private static boolean errorLogged;

	public static void renderHud(GuiGraphics gg) {
		Minecraft mc = Mc.mc();
		// skip while either of the two vanilla overlay flags is set
		if (mc.f_91066_.f_92062_ || mc.f_91066_.f_92063_) return;
		scaled(gg, (g, W, H, ui, m) -> {
			ClientSettings s = ClientSettings.get();
			float listTop = 3f;
			float leftTop = 4f; // top of the left column (watermark/spectators), in UI px
			if (s.watermark.on()) {
				// glyph size in UI px, from ClientSettings
				float lh = (float) s.watermarkSize.value();
				float lw = Gfx.logoWidth(lh);
				String corner = s.watermarkCorner.get();
				float x = corner.endsWith("Right") ? W - lw - 4f : 4f;
				float y = corner.startsWith("Bottom") ? H - lh - 4f : 4f;
				g.logo(Math.round(x), Math.round(y), lh, Theme.accent);
				// push the column below the logo when it shares the corner
				if (corner.equals("Top Right")) listTop = Math.round(4f + lh + 4f);
				if (corner.equals("Top Left")) leftTop = Math.round(4f + lh + 4f);
			}
			if (s.moduleList.on()) drawModuleList(g, W, listTop, ui, m, s);
			float below = drawSpectators(g, leftTop, ui);
			// our own radar on the HUD, anchored below the spectator list
			Radar radar = ModuleRegistry.radar;
			if (radar != null && radar.isEnabled() && m.f_91074_ != null) {
				float ry = Math.round(below * ui) / ui; // snap to a pixel
				Modules.safe(radar, "drawing", () -> radar.drawHud(g, 4f, ry));
			}
		});
	}

	// -- spectator list ------------------------------------------------------------------

	private static final Anim.Smooth SPEC_SHOW = new Anim.Smooth(0f, 10f);
	private static List<SpectatorList.Line> specShown = List.of();
	private static final int SPEC_ROWS = 8;

	/** Returns the UI y below the card (top when hidden). */
	private static float drawSpectators(Gfx g, float top, float ui) {
		var mod = ModuleRegistry.spectatorList;
		List<SpectatorList.Line> lines = mod == null ? List.of() : mod.lines();
		// keep the last non-empty list while the fade-out plays
		if (!lines.isEmpty()) specShown = lines;
		float t = SPEC_SHOW.target(lines.isEmpty() ? 0f : 1f).get();
		// Once nearly invisible, drop the cache and give back the original top so the radar takes
		// the freed space.
		if (t < 0.02f) { specShown = List.of(); return top; }
		lines = specShown;

		int shown = Math.min(lines.size(), SPEC_ROWS);
		int more = lines.size() - shown;
		String title = "Spectators";
		// The header count is the full list size, even when only SPEC_ROWS rows are drawn.
		String count = Integer.toString(lines.size());
		float w = g.width(title) + 6f + g.width(count);
		String[] details = new String[shown];
		for (int i = 0; i < shown; i++) {
			var l = lines.get(i);
			details[i] = l.watching() ? "watching you"
					: l.known() ? Math.round(l.distance()) + "m" : "?";
			w = Math.max(w, g.width(l.name()) + 8f + g.width(details[i]));
		}
		if (more > 0) w = Math.max(w, g.width("+" + more + " more"));
		float rowH = 10f;
		float bw = w + 8f;
		// Padding, title row, gap, body rows and bottom pad. For example, 3 rows and no "+more"
		// gives 4+10+2+30+2 = 48.
		float bh = 4f + rowH + 2f + (shown + (more > 0 ? 1 : 0)) * rowH + 2f;
		float x = 4f;
		float y = Math.round(top * ui) / ui;

		float ease = Anim.easeOutCubic(t);
		float prev = g.alpha();
		g.setAlpha(prev * ease);
		g.rect(x, y, bw, bh, Colors.withAlpha(Theme.background, 144));
		g.rect(x, y, 1f, bh, Theme.accent); // left accent bar

		float ty = y + 4f + 1.5f;
		g.text(title, x + 4f, ty, Theme.accent, true);
		g.text(count, x + bw - 4f - g.width(count), ty, Theme.textDim, true);
		g.rect(x + 4f, y + 4f + rowH, bw - 8f, 0.5f, Colors.withAlpha(Theme.text, 48));

		float ry = y + 4f + rowH + 2f;
		for (int i = 0; i < shown; i++) {
			var l = lines.get(i);
			int nameColor = (l.known() || l.watching()) ? Theme.text : Theme.textDim;
			int detailColor = l.watching() ? 0xFFFFB224 : Theme.textDim;
			g.text(l.name(), x + 4f, ry + 1.5f, nameColor, true);
			g.text(details[i], x + bw - 4f - g.width(details[i]), ry + 1.5f, detailColor, true);
			ry += rowH;
		}
		if (more > 0) g.text("+" + more + " more", x + 4f, ry + 1.5f, Theme.textFaint, true);

		g.setAlpha(prev);
		// The eased height lets whatever sits below slide up while the card fades.
		return y + (bh + 4f) * ease;
	}

	// -- module list ---------------------------------------------------------------------

	/**
	 * How far the list sits below UI y=3 so it stays clear of the vanilla effect icons
	 * in the top-right corner.
	 */
	private static float effectOffset(Minecraft mc, float ui) {
		if (mc.f_91074_ == null) return 0f;
		// beneficial effects take one icon row, any harmful effect takes two
		boolean good = false, bad = false;
		for (MobEffectInstance e : mc.f_91074_.m_21220_())
			if (e.m_19572_() && e.m_19575_()) {
				if (e.m_19544_().m_19486_()) good = true; else bad = true;
			}
		// Worked example: 26 GUI px at a scale of 2 is 52 window px, which is 26 UI units at ui 2.
		float gui = bad ? 52f : (good ? 26f : 0f);
		return (float) (gui * mc.m_91268_().m_85449_() / ui); // GUI px → window px → UI units
	}

	private static void drawModuleList(Gfx g, float W, float top, float ui, Minecraft mc, ClientSettings s) {
		// never rise into the top-right vanilla effect icons
		top = Math.max(top, 3f + effectOffset(mc, ui));
		boolean suffix = s.moduleListSuffix.on();

		// update animation registry: modules appear on enable, animate out on disable
		Set<Module> on = new HashSet<>(Modules.enabled());
		// Disabled modules keep their entry until their fade-out finishes, so they still get drawn
		// this frame.
		for (Module m : on) ENTRIES.computeIfAbsent(m, x -> new Entry());

		List<Module> mods = new ArrayList<>(ENTRIES.keySet());
		if (s.moduleListSort.is("Name"))
			mods.sort(Comparator.comparing(Module::name, String.CASE_INSENSITIVE_ORDER));
		else
			mods.sort(Comparator.<Module>comparingDouble(m -> -g.width(label(m, suffix)))
					.thenComparing(Module::name));

		float rowH = 10f, slot = 0f;
		List<Module> gone = new ArrayList<>();
		for (Module m : mods) {
			Entry e = ENTRIES.get(m);
			float t = e.show.target(on.contains(m) ? 1f : 0f).get();
			// Removed only after the loop. A later enable then starts over from the -1 sentinel
			// and snaps in.
			if (!on.contains(m) && t < 0.02f) { gone.add(m); continue; }

			// neighbor shift via Y: entries slide smoothly instead of popping 10px (first appearance → snap)
			float targetY = top + slot;
			// On first use, jump straight to the slot so a new row does not slide down from y 0.
			if (e.y.get() < 0f) e.y.snap(targetY);
			float y = Math.round(e.y.target(targetY).get() * ui) / ui; // pixel-snap the animated position

			String name = m.name();
			String suf = suffix ? m.suffix() : null;
			float tw = g.width(name) + (suf != null ? g.width(" " + suf) : 0f);

			float ease = Anim.easeOutCubic(t);
			// right-anchored, slides out horizontally while fading
			float x = W - 2f - (tw + 6f) * ease;
			x = Math.round(x * ui) / ui; // pixel-snap
			float prev = g.alpha();
			g.setAlpha(prev * ease);

			g.rect(x - 1f, y, tw + 6f + 1f, rowH, Colors.withAlpha(Theme.background, 144));
			g.rect(W - 2f, y, 1f, rowH, Theme.accent); // accent marker on the right edge
			g.text(name, x + 2f, y + 1.5f, Theme.text, true);
			if (suf != null)
				g.text(" " + suf, x + 2f + g.width(name), y + 1.5f, Theme.textDim, true);

			g.setAlpha(prev);
			// Advancing by the eased height makes the rows below close the gap gradually.
			slot += rowH * ease;
		}
		for (Module m : gone) ENTRIES.remove(m);
	}

	private static String label(Module m, boolean suffix) {
		String suf = suffix ? m.suffix() : null;
		return suf == null ? m.name() : m.name() + " " + suf;
	}

	// -- notifications -------------------------------------------------------------------

	public static void renderNotifications(GuiGraphics gg) {
		if (Panic.isActive()) return;
		List<Notification> list = Notifications.snapshot();
		if (list.isEmpty()) return;

		scaled(gg, (g, W, H, ui, m) -> {
			boolean all = ClientSettings.get().notifications.on(); // false = warnings and errors only
			float stack = 0f;
			// newest at the bottom, older ones stack above
			for (int i = list.size() - 1; i >= 0; i--) {
				Notification n = list.get(i);
				if (!all && (n.type == Type.INFO || n.type == Type.SUCCESS)) continue;
				// Each drawn note adds its eased height plus a 4 px gap. A fully faded note adds
				// only the gap.
				stack += drawNote(g, n, W, H, ui, stack) + 4f;
			}
		});
	}

	private static float drawNote(Gfx g, Notification n, float W, float H, float ui, float stack) {
		List<String> lines = n.message.isEmpty() ? List.of() : g.wrap(n.message, NOTE_W - 25f);
		if (lines.size() > 3) lines = lines.subList(0, 3);
		// 16 px header, 9 px per body line and 6 px bottom pad. For example, 2 lines gives 40.
		float h = 16 + lines.size() * 9 + 6;
		long age = n.age();
		float in = Anim.enabled() ? Anim.easeOutCubic(age / 250f) : 1f;
		float out = age > n.duration
				? (Anim.enabled() ? 1f - Anim.easeInCubic((age - n.duration) / 300f) : 0f) : 1f;
		float vis = in * out;
		if (vis <= 0.001f) return 0f;

		// The same negative sentinel as the module rows: the first frame places the note at its
		// stack offset.
		if (n.slot.get() < 0f) n.slot.snap(stack); // first frame: land directly, no "slide up"
		float s = n.slot.target(stack).get();
		// At vis 0 the note is pushed 160 right, past W (156 + 6 margin), so it slides in from
		// off-screen.
		float x = W - NOTE_W - 6f + (1f - vis) * 160f;
		float y = H - 6f - h - s;
		x = Math.round(x * ui) / ui; // pixel-snap
		y = Math.round(y * ui) / ui;

		float prev = g.alpha();
		// Alpha reaches full at vis of about 0.77, before the slide ends.
		g.setAlpha(prev * Math.min(1f, vis * 1.3f));
		float r = Ui.radius() + 1f;
		Ui.card(g, x, y, NOTE_W, h, r);

		int color = Theme.typeColor(n.type);
		Icon icon = switch (n.type) {
			case INFO -> Icon.INFO;
			case SUCCESS -> Icon.CHECK;
			case WARNING -> Icon.WARNING;
			case ERROR -> Icon.ERROR;
		};
		g.icon(icon, x + 7f, y + 6.5f, 9f, color);
		g.text(g.trim(n.title, NOTE_W - 25f), x + 20f, y + 7f, Theme.text);
		float ty = y + 18f;
		for (String l : lines) {
			g.text(l, x + 20f, ty, Theme.textDim);
			ty += 9f;
		}

		// lifespan bar at the bottom edge: its width shrinks with the remaining time
		float left = 1f - Anim.clamp01((float) age / Math.max(1, n.duration));
		g.roundRect(x + r, y + h - 2.5f, (NOTE_W - r * 2f) * left, 1.5f, 0.75f, Colors.withAlpha(color, 176));

		g.setAlpha(prev);
		return h * vis;
	}
}
