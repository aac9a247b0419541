// Stand-in for Minecraft/Forge (not the real game): a plain GuiGraphics that lets Havoc run here.
package net.minecraft.client.gui;

import com.mojang.blaze3d.platform.Window;
import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.item.ItemStack;
import org.joml.Matrix4f;
import org.joml.Vector4f;

import java.util.ArrayList;
import java.util.List;

/**
 * The GUI draw context. Nothing is rasterised: what is drawn is kept, so a run or a test can
 * read what the screen shows. Every GuiGraphics adds to the same lists:
 * {@link #drawnStrings()} (text with its position after the pose, colour and shadow flag),
 * {@link #drawnRects()} (filled rectangles) and {@link #drawnItems()} (item stacks);
 * {@link #clearDrawn()} empties them (the host clears them at the start of each frame).
 */
public class GuiGraphics {
    /** A drawn string; x, y are GUI pixels after the pose in effect. */
    public record DrawnString(String text, float x, float y, int color, boolean shadow) {}

    /** A filled rectangle in GUI pixels after the pose, corners ordered (x1 &lt;= x2, y1 &lt;= y2). */
    public record DrawnRect(float x1, float y1, float x2, float y2, int color) {}

    /** A drawn item stack at GUI pixels after the pose. */
    public record DrawnItem(ItemStack stack, float x, float y) {}

    private static final List<DrawnString> STRINGS = new ArrayList<>();
    private static final List<DrawnRect> RECTS = new ArrayList<>();
    private static final List<DrawnItem> ITEMS = new ArrayList<>();

    private final PoseStack pose = new PoseStack();
    private final MultiBufferSource.BufferSource buffers = new MultiBufferSource.BufferSource();

    public GuiGraphics() {}

    /** The strings drawn since the last {@link #clearDrawn()}, in draw order. */
    public static List<DrawnString> drawnStrings() { return STRINGS; }

    /** The rectangles filled since the last {@link #clearDrawn()}, in draw order. */
    public static List<DrawnRect> drawnRects() { return RECTS; }

    /** The items drawn since the last {@link #clearDrawn()}, in draw order. */
    public static List<DrawnItem> drawnItems() { return ITEMS; }

    /** Forgets everything drawn. */
    public static void clearDrawn() {
        STRINGS.clear();
        RECTS.clear();
        ITEMS.clear();
    }

    /** pose. */
    public PoseStack m_280168_() { return pose; }

    /** flush: queued draws go out (ends the buffer batch). */
    public void m_280262_() { buffers.endBatch(); }

    /** fill(x1, y1, x2, y2, argb). */
    public void m_280509_(int x1, int y1, int x2, int y2, int color) {
        Vector4f a = at(x1, y1);
        Vector4f b = at(x2, y2);
        RECTS.add(new DrawnRect(Math.min(a.x, b.x), Math.min(a.y, b.y), Math.max(a.x, b.x), Math.max(a.y, b.y), color));
    }

    /** guiWidth: the window's width in GUI pixels (framebuffer width over the GUI scale, rounded up). */
    public int m_280182_() {
        Window w = Minecraft.m_91087_().m_91268_();
        return (int) Math.ceil(w.m_85441_() / w.m_85449_());
    }

    /** guiHeight: the window's height in GUI pixels. */
    public int m_280206_() {
        Window w = Minecraft.m_91087_().m_91268_();
        return (int) Math.ceil(w.m_85442_() / w.m_85449_());
    }

    /** bufferSource. */
    public MultiBufferSource.BufferSource m_280091_() { return buffers; }

    /** renderItem(stack, x, y). */
    public void m_280480_(ItemStack stack, int x, int y) {
        Vector4f p = at(x, y);
        // An empty stack is recorded too, while the real renderItem draws nothing for one.
        ITEMS.add(new DrawnItem(stack, p.x, p.y));
    }

    /** renderItemDecorations(font, stack, x, y): the count of a non-empty stack other than one, at its corner. */
    public void m_280370_(Font font, ItemStack stack, int x, int y) {
        // Only the count is drawn in this stub; the real method also draws the durability bar and
        // the cooldown overlay.
        int count = stack.m_41613_();
        if (!stack.m_41619_() && count != 1) {
            String s = String.valueOf(count);
            drawString(font, s, x + 19 - 2 - font.m_92895_(s), y + 6 + 3, 0xFFFFFFFF, true);
        }
    }

    /** drawString(font, text, x, y, color, shadow) (Forge's float overload): the x after the text. */
    public int drawString(Font font, String text, float x, float y, int color, boolean shadow) {
        // Nothing is flushed here, while the real drawString ends the batch right away unless it
        // runs inside drawManaged.
        return font.drawInBatch(text, x, y, color, shadow, pose.m_85850_().m_252922_(), buffers,
                Font.DisplayMode.NORMAL, 0, 15728880) + (shadow ? 1 : 0);
    }

    /** drawCenteredString(font, text, centreX, y, color), with a shadow. */
    public void drawCenteredString(Font font, String text, int centerX, int y, int color) {
        drawString(font, text, centerX - font.m_92895_(text) / 2f, y, color, true);
    }

    private Vector4f at(float x, float y) {
        Matrix4f m = pose.m_85850_().m_252922_();
        return m.transform(new Vector4f(x, y, 0f, 1f));
    }
}
