// Stand-in for Minecraft/Forge (not the real game): a plain InputEvent that lets Havoc run here.
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Event;

/** Raw keyboard and mouse input. */
public abstract class InputEvent extends Event {
    /** A key press (action 1), release (0) or repeat (2). */
    public static class Key extends InputEvent {
        private int key;
        private int scanCode;
        private int action;
        private int modifiers;
        public int getKey() { return key; }
        public int getScanCode() { return scanCode; }
        public int getAction() { return action; }
        public int getModifiers() { return modifiers; }
        public Key(int key, int scanCode, int action, int modifiers) {
            this.key = key;
            this.scanCode = scanCode;
            this.action = action;
            this.modifiers = modifiers;
        }
    }
    /** A mouse button press (1) or release (0). */
    public static abstract class MouseButton extends InputEvent {
        /**
         * Only the Pre subclass exists here; Forge also has MouseButton.Post.
         */
        private int button;
        private int action;
        private int modifiers;
        public int getButton() { return button; }
        public int getAction() { return action; }
        public int getModifiers() { return modifiers; }
        public MouseButton(int button, int action, int modifiers) {
            this.button = button;
            this.action = action;
            this.modifiers = modifiers;
        }
        /** Before the game handles the button; cancel to keep it from the game. */
        public static class Pre extends InputEvent.MouseButton {
            public Pre(int button, int action, int modifiers) { super(button, action, modifiers); }
        }
    }
    /** The mouse wheel turned outside any screen; cancel to keep it from the game. */
    public static class MouseScrollingEvent extends InputEvent {
        /**
         * Lacks Forge's button states (isLeftDown, isMiddleDown, isRightDown), which the real
         * constructor also takes.
         */
        private double scrollDelta;
        private double mouseX;
        private double mouseY;
        public double getScrollDelta() { return scrollDelta; }
        public double getMouseX() { return mouseX; }
        public double getMouseY() { return mouseY; }
        public MouseScrollingEvent(double scrollDelta, double mouseX, double mouseY) {
            this.scrollDelta = scrollDelta;
            this.mouseX = mouseX;
            this.mouseY = mouseY;
        }
    }
}
