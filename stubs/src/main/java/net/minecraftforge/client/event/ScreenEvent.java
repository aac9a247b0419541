// Stand-in for Minecraft/Forge (not the real game): a plain ScreenEvent that lets Havoc run here.
package net.minecraftforge.client.event;

import java.util.List;
import java.util.function.Consumer;

import net.minecraftforge.eventbus.api.Event;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;

/** Events of the open screen: opening, init, input and render. Pre events are cancelable. */
public abstract class ScreenEvent extends Event {
    private Screen screen;
    public Screen getScreen() { return screen; }
    public ScreenEvent(Screen screen) { this.screen = screen; }
    public static abstract class CharacterTyped extends ScreenEvent {
        private char codePoint;
        private int modifiers;
        public char getCodePoint() { return codePoint; }
        public int getModifiers() { return modifiers; }
        public CharacterTyped(Screen screen, char codePoint, int modifiers) {
            super(screen);
            this.codePoint = codePoint;
            this.modifiers = modifiers;
        }
        public static class Pre extends ScreenEvent.CharacterTyped {
            public Pre(Screen screen, char codePoint, int modifiers) { super(screen, codePoint, modifiers); }
        }
    }
    /** The screen was (re)built; listeners may add or remove widgets. */
    public static abstract class Init extends ScreenEvent {
        private List<GuiEventListener> listeners = List.of();
        private Consumer<GuiEventListener> add = l -> {};
        /**
         * Kept but never called: this stub has no removeListener, which Forge's Init offers for
         * taking widgets off the screen.
         */
        private Consumer<GuiEventListener> remove = l -> {};
        public List<GuiEventListener> getListenersList() { return listeners; }
        public void addListener(GuiEventListener a0) { add.accept(a0); }
        public Init(Screen screen, List<GuiEventListener> listeners, Consumer<GuiEventListener> add, Consumer<GuiEventListener> remove) {
            super(screen);
            this.listeners = listeners;
            this.add = add;
            this.remove = remove;
        }
        public static class Post extends ScreenEvent.Init {
            public Post(Screen screen, List<GuiEventListener> listeners, Consumer<GuiEventListener> add, Consumer<GuiEventListener> remove) {
                super(screen, listeners, add, remove);
            }
        }
    }
    public static abstract class KeyPressed extends ScreenEvent {
        private int keyCode;
        private int scanCode;
        private int modifiers;
        public int getKeyCode() { return keyCode; }
        public int getScanCode() { return scanCode; }
        public int getModifiers() { return modifiers; }
        public KeyPressed(Screen screen, int keyCode, int scanCode, int modifiers) {
            super(screen);
            this.keyCode = keyCode;
            this.scanCode = scanCode;
            this.modifiers = modifiers;
        }
        public static class Pre extends ScreenEvent.KeyPressed {
            public Pre(Screen screen, int keyCode, int scanCode, int modifiers) { super(screen, keyCode, scanCode, modifiers); }
        }
    }
    public static abstract class MouseButtonPressed extends ScreenEvent {
        private double mouseX;
        private double mouseY;
        private int button;
        public double getMouseX() { return mouseX; }
        public double getMouseY() { return mouseY; }
        public int getButton() { return button; }
        public MouseButtonPressed(Screen screen, double mouseX, double mouseY, int button) {
            super(screen);
            this.mouseX = mouseX;
            this.mouseY = mouseY;
            this.button = button;
        }
        public static class Pre extends ScreenEvent.MouseButtonPressed {
            public Pre(Screen screen, double mouseX, double mouseY, int button) { super(screen, mouseX, mouseY, button); }
        }
    }
    public static abstract class MouseScrolled extends ScreenEvent {
        private double mouseX;
        private double mouseY;
        private double scrollDelta;
        public double getMouseX() { return mouseX; }
        public double getMouseY() { return mouseY; }
        public double getScrollDelta() { return scrollDelta; }
        public MouseScrolled(Screen screen, double mouseX, double mouseY, double scrollDelta) {
            super(screen);
            this.mouseX = mouseX;
            this.mouseY = mouseY;
            this.scrollDelta = scrollDelta;
        }
        public static class Pre extends ScreenEvent.MouseScrolled {
            public Pre(Screen screen, double mouseX, double mouseY, double scrollDelta) { super(screen, mouseX, mouseY, scrollDelta); }
        }
    }
    /** A screen is about to open (replacing the current one); cancel to keep it closed, or swap it. */
    public static class Opening extends ScreenEvent {
        private Screen newScreen;
        /**
         * There is no setNewScreen here, unlike Forge's Opening, so listeners can read the
         * incoming screen but not replace it.
         */
        public Screen getNewScreen() { return newScreen; }
        public Opening(Screen current, Screen newScreen) {
            super(current);
            this.newScreen = newScreen;
        }
    }
    /** A screen is closing. */
    public static class Closing extends ScreenEvent {
        public Closing(Screen screen) { super(screen); }
    }
    public static abstract class Render extends ScreenEvent {
        private GuiGraphics guiGraphics;
        private int mouseX;
        private int mouseY;
        private float partialTick;
        public GuiGraphics getGuiGraphics() { return guiGraphics; }
        public int getMouseX() { return mouseX; }
        public int getMouseY() { return mouseY; }
        public float getPartialTick() { return partialTick; }
        public Render(Screen screen, GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
            super(screen);
            this.guiGraphics = guiGraphics;
            this.mouseX = mouseX;
            this.mouseY = mouseY;
            this.partialTick = partialTick;
        }
        public static class Pre extends ScreenEvent.Render {
            public Pre(Screen screen, GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) { super(screen, guiGraphics, mouseX, mouseY, partialTick); }
        }
        public static class Post extends ScreenEvent.Render {
            public Post(Screen screen, GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) { super(screen, guiGraphics, mouseX, mouseY, partialTick); }
        }
    }
}
