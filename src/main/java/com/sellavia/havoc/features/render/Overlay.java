package com.sellavia.havoc.features.render;

import com.sellavia.havoc.core.Panic;
import com.sellavia.havoc.core.module.Module;
import com.sellavia.havoc.core.module.Modules;
import com.sellavia.havoc.gui.Ui;
import com.sellavia.havoc.platform.Mc;
import com.sellavia.havoc.platform.render.Gfx;
import com.sellavia.havoc.platform.render.LineBatch;
import com.mojang.blaze3d.platform.Window;
import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.EventPriority;

import org.joml.Matrix4f;
import org.joml.Vector4f;

// The single shared 3D-overlay painter. Every module that wants to draw in world space implements
// Layer and is registered through add(). The camera matrix and position are captured at the
// AFTER_SKY level stage; the layers then draw during the following GUI pass through a Canvas,
// which projects world positions onto the screen.
//
// Behind-camera primitives are clipped against the near plane instead of being culled outright.
public final class Overlay {

	public static final double FAR_RANGE = 512;
	public static final String FAR_RANGE_WARNING = "Above 512 blocks can lower FPS.";

	// A module that paints in world space: implement this and the painter calls drawOverlay
	// every frame while the module is enabled, or always when drawsWhenOff() returns true.
	public interface Layer {

		void drawOverlay(Canvas c);

		default boolean drawsWhenOff() {
			return false;
		}

	}

	private static boolean drawing(Module m) {
		return m.isEnabled() || ((Layer) m).drawsWhenOff();
	}

	private static final List<Module> LAYERS = new ArrayList<>();

	private static final Matrix4f MVP = new Matrix4f();
	private static double camX, camY, camZ;
	// The level-render stage records the frame it ran in, so the GUI pass only draws with a
	// matrix captured during the same frame.
	private static long capturedFrame = -1, frame;

	private Overlay() {
	}

	public static <M extends Module & Layer> void add(M module) {
		LAYERS.add(module);
	}

	public static void register() {
		MinecraftForge.EVENT_BUS.addListener(Overlay::onLevelStage);
		MinecraftForge.EVENT_BUS.addListener(EventPriority.HIGH, Overlay::onGui);
	}

	static void onLevelStage(RenderLevelStageEvent e) {
		if (e.getStage() != RenderLevelStageEvent.Stage.AFTER_SKY) return;
		MVP.set(e.getProjectionMatrix()).mul(e.getPoseStack().m_85850_().m_252922_());
		Vec3 c = e.getCamera().m_90583_();
		camX = c.f_82479_;
		camY = c.f_82480_;
		camZ = c.f_82481_;
		capturedFrame = frame;
	}

	// Draws every active layer at HIGH priority in the GUI pre-event. The pose stack is scaled
	// from the GUI scale to the overlay's own UI scale and restored in the finally block, also
	// when a layer throws.
	static void onGui(RenderGuiEvent.Pre e) {
		long thisFrame = frame++;
		Minecraft mc = Mc.mc();
		if (Panic.isActive() || mc.f_91073_ == null || mc.f_91074_ == null) return;
		if (capturedFrame != thisFrame) return; // level stage didn't run this frame
		boolean any = false;
		for (Module m : LAYERS) any |= drawing(m);
		if (!any) return;

		GuiGraphics gg = e.getGuiGraphics();
		Window win = mc.m_91268_();
		float ui = Ui.scale(win.m_85441_(), win.m_85442_());
		float k = (float) (ui / win.m_85449_());
		gg.m_280168_().m_85836_();
		gg.m_280168_().m_85841_(k, k, 1f);
		Canvas c = new Canvas(gg, ui, win.m_85441_() / ui, win.m_85442_() / ui, e.getPartialTick());
		try {
			for (Module m : LAYERS) {
				if (drawing(m)) Modules.safe(m, "drawing", () -> ((Layer) m).drawOverlay(c));
				c.flush();
			}
		} finally {
			c.flush();
			gg.m_280262_();
			gg.m_280168_().m_85849_();
			// Clear the depth buffer (GL_DEPTH_BUFFER_BIT).
			RenderSystem.clear(256, Minecraft.f_91002_);
		}
	}

	// One frame's drawing context, valid inside drawOverlay.
	public static final class Canvas {

		public final GuiGraphics gg;
		public final float ui;       // overlay UI scale
		public final float width;    // screen size in overlay units
		public final float height;
		public final float partialTick;

		private final LineBatch lines;
		private Gfx gfx;
		private final Vector4f[] corners = new Vector4f[8];
		private final Vector4f tmp = new Vector4f();

		private static final float NEAR = 0.05f;

		Canvas(GuiGraphics gg, float ui, float width, float height, float partialTick) {
			this.gg = gg;
			this.ui = ui;
			this.width = width;
			this.height = height;
			this.partialTick = partialTick;
			this.lines = new LineBatch(gg, 1f / ui);
			for (int i = 0; i < 8; i++) corners[i] = new Vector4f();
		}

		// Line width in overlay units: one physical pixel per 540 screen rows, at least one.
		public float lineWidth() {
			return Math.max(1f, Math.round(Mc.mc().m_91268_().m_85442_() / 540f)) / ui;
		}

		// Flushes queued lines first so anything drawn through Gfx lands on top of them.
		public Gfx gfx() {
			lines.flush();
			return gfx != null ? gfx : (gfx = new Gfx(gg, ui));
		}

		// Draws any queued lines.
		void flush() {
			lines.flush();
		}

		public LineBatch lines() {
			return lines;
		}

		// Where an entity is for this render frame, in world coordinates.
		public Vec3 lerpPos(Entity e) {
			return new Vec3(
					Mth.m_14139_(partialTick, e.f_19790_, e.m_20185_()),
					Mth.m_14139_(partialTick, e.f_19791_, e.m_20186_()),
					Mth.m_14139_(partialTick, e.f_19792_, e.m_20189_())
			);
		}

		// The entity's hitbox at its interpolated position, in world coordinates.
		public AABB lerpBox(Entity e) {
			Vec3 p = lerpPos(e);
			return e.m_20191_().m_82386_(p.f_82479_ - e.m_20185_(), p.f_82480_ - e.m_20186_(), p.f_82481_ - e.m_20189_());
		}

		public double distanceToCamera(double x, double y, double z) {
			double dx = x - camX, dy = y - camY, dz = z - camZ;
			return Math.sqrt(dx * dx + dy * dy + dz * dz);
		}

		// World point to clip space: offset from the camera, then through MVP.
		private Vector4f clip(double x, double y, double z, Vector4f out) {
			return out
					.set((float) (x - camX), (float) (y - camY), (float) (z - camZ), 1f)
					.mul(MVP);
		}

		private float sx(float cx, float cw) {
			return (cx / cw * 0.5f + 0.5f) * width;
		}

		private float sy(float cy, float cw) {
			return (0.5f - cy / cw * 0.5f) * height;
		}

		// Screen position of a world point in overlay units; null when behind the camera.
		public float[] project(double x, double y, double z) {
			Vector4f v = clip(x, y, z, tmp);
			if (v.w < NEAR) return null;
			return new float[] {sx(v.x, v.w), sy(v.y, v.w)};
		}

		// Outline of a box: projects the 8 corners, then draws each of the 12 edges once
		// (from corner i to the corner with one more bit set).
		public void box(AABB b, int color) {
			for (int i = 0; i < 8; i++) clip(
					(i & 1) == 0 ? b.f_82288_ : b.f_82291_,
					(i & 2) == 0 ? b.f_82289_ : b.f_82292_,
					(i & 4) == 0 ? b.f_82290_ : b.f_82293_,
					corners[i]
			);
			float w = lineWidth();
			for (int i = 0; i < 8; i++) for (int bit = 1; bit < 8; bit <<= 1) {
				if ((i & bit) == 0) edge(corners[i], corners[i | bit], w, color);
			}
		}

		private void edge(Vector4f a, Vector4f b, float w, int color) {
			float ax = a.x, ay = a.y, aw = a.w, bx = b.x, by = b.y, bw = b.w;
			if (aw < NEAR && bw < NEAR) return; // wholly behind the camera
			if (aw < NEAR) {                     // clip camera-space segment to the near plane
				float t = (NEAR - aw) / (bw - aw);
				ax += (bx - ax) * t;
				ay += (by - ay) * t;
				aw = NEAR;
			} else if (bw < NEAR) {
				float t = (NEAR - bw) / (aw - bw);
				bx += (ax - bx) * t;
				by += (ay - by) * t;
				bw = NEAR;
			}
			lines.line(sx(ax, aw), sy(ay, aw), sx(bx, bw), sy(by, bw), w, color);
		}

		// Screen bounds of a box: {x, y, w, h} in overlay units; null when any corner is
		// behind the camera.
		public float[] screenRect(AABB b) {
			float minX = Float.MAX_VALUE, minY = Float.MAX_VALUE;
			float maxX = -Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
			for (int i = 0; i < 8; i++) {
				Vector4f v = clip(
						(i & 1) == 0 ? b.f_82288_ : b.f_82291_,
						(i & 2) == 0 ? b.f_82289_ : b.f_82292_,
						(i & 4) == 0 ? b.f_82290_ : b.f_82293_,
						tmp
				);
				if (v.w < NEAR) return null;
				float x = sx(v.x, v.w), y = sy(v.y, v.w);
				minX = Math.min(minX, x); minY = Math.min(minY, y);
				maxX = Math.max(maxX, x); maxY = Math.max(maxY, y);
			}
			return new float[] {minX, minY, maxX - minX, maxY - minY};
		}

		// One segment between two world points, clipped against the near plane.
		public void line(double x1, double y1, double z1, double x2, double y2, double z2, int color) {
			clip(x1, y1, z1, corners[0]);
			clip(x2, y2, z2, corners[1]);
			edge(corners[0], corners[1], lineWidth(), color);
		}

		// Line from the screen center to the point; when the point is behind the camera, a line
		// toward it that reaches past the screen edge.
		public void tracer(double x, double y, double z, int color) {
			Vector4f v = clip(x, y, z, tmp);
			float cx = width / 2, cy = height / 2, tx, ty;
			if (v.w >= NEAR) {
				tx = sx(v.x, v.w);
				ty = sy(v.y, v.w);
			} else {
				float dx = v.x * width, dy = -v.y * height;
				float len = (float) Math.sqrt(dx * dx + dy * dy);
				if (len < 1e-4f) { // no usable direction: pick a fixed one
					dx = 0;
					dy = 1;
					len = 1;
				}
				float far = width + height;
				tx = cx + dx / len * far;
				ty = cy + dy / len * far;
			}
			lines.line(cx, cy, tx, ty, lineWidth(), color);
		}
	}

	// Red when close, yellow at 32 blocks, green from 64 blocks on; the blue channel is fixed
	// at 0x30.
	public static int distanceColor(double distance, int alpha) {
		float t = (float) Mth.m_14008_(distance / 64, 0, 1);
		int r = t < 0.5f ? 0xFF : Math.round(0xFF * (2f - 2f * t));
		int g = t < 0.5f ? Math.round(0x1FE * t) : 0xFF;
		return alpha << 24 | r << 16 | g << 8 | 0x30;
	}
}
