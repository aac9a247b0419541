// Stand-in for Minecraft/Forge (not the real game): a plain ScreenEvent that lets Havoc run here.
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Event;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public abstract class ScreenEvent extends Event {
    public Screen getScreen() { return null; }
    public ScreenEvent() {}
    public static abstract class CharacterTyped extends ScreenEvent {
        public char getCodePoint() { return 0; }
        public CharacterTyped() {}
        public static class Pre extends ScreenEvent.CharacterTyped {
            public Pre() {}
        }
    }
    public static abstract class Init extends ScreenEvent {
        public List<GuiEventListener> getListenersList() { return null; }
        public void addListener(GuiEventListener a0) {}
        public Init() {}
        public static class Post extends ScreenEvent.Init {
            public Post() {}
        }
    }
    public static abstract class KeyPressed extends ScreenEvent {
        public int getKeyCode() { return 0; }
        public int getScanCode() { return 0; }
        public int getModifiers() { return 0; }
        public KeyPressed() {}
        public static class Pre extends ScreenEvent.KeyPressed {
            public Pre() {}
        }
    }
    public static abstract class MouseButtonPressed extends ScreenEvent {
        public double getMouseX() { return 0.0; }
        public double getMouseY() { return 0.0; }
        public int getButton() { return 0; }
        public MouseButtonPressed() {}
        public static class Pre extends ScreenEvent.MouseButtonPressed {
            public Pre() {}
        }
    }
    public static abstract class MouseScrolled extends ScreenEvent {
        public double getMouseX() { return 0.0; }
        public double getMouseY() { return 0.0; }
        public double getScrollDelta() { return 0.0; }
        public MouseScrolled() {}
        public static class Pre extends ScreenEvent.MouseScrolled {
            public Pre() {}
        }
    }
    public static class Opening extends ScreenEvent {
        public Screen getNewScreen() { return null; }
        public Opening() {}
    }
    public static abstract class Render extends ScreenEvent {
        public GuiGraphics getGuiGraphics() { return null; }
        public int getMouseX() { return 0; }
        public int getMouseY() { return 0; }
        public Render() {}
        public static class Post extends ScreenEvent.Render {
            public Post() {}
        }
    }
}
