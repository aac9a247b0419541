// Stand-in for Minecraft/Forge (not the real game): a plain Button that lets Havoc run here.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;

/** A plain button calling its OnPress. */
public class Button extends AbstractButton {
    private final Button.OnPress onPress;

    /**
     * The real constructor also takes a narration factory; this stub has none, and narration
     * always uses the message.
     */
    public Button(int x, int y, int width, int height, Component message, Button.OnPress onPress) {
        super(x, y, width, height, message);
        this.onPress = onPress;
    }

    /** builder(message, onPress): a 150x20 button at 0,0 until bounds are given. */
    public static Button.Builder m_253074_(Component message, Button.OnPress onPress) {
        return new Builder(message, onPress);
    }

    /** onPress: calls the OnPress with this button. */
    public void m_5691_() { onPress.m_93750_(this); }

    /** updateWidgetNarration. */
    protected void m_168797_(NarrationElementOutput out) { m_168802_(out); }

    /** Builds a button. */
    public static class Builder {
        private final Component message;
        private final Button.OnPress onPress;
        private int x, y, width = 150, height = 20;

        public Builder(Component message, Button.OnPress onPress) {
            this.message = message;
            this.onPress = onPress;
        }

        /** bounds(x, y, width, height). */
        public Button.Builder m_252987_(int x, int y, int width, int height) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
            return this;
        }

        /** build. */
        public Button m_253136_() { return new Button(x, y, width, height, message, onPress); }
    }

    /** The click callback. */
    public interface OnPress {
        void m_93750_(Button button);
    }
}
