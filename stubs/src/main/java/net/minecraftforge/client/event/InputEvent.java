// Stand-in for Minecraft/Forge (not the real game): a plain InputEvent that lets Havoc run here.
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Event;
import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public abstract class InputEvent extends Event {
    public InputEvent() {}
    public static class Key extends InputEvent {
        public int getKey() { return 0; }
        public int getAction() { return 0; }
        public Key() {}
    }
    public static abstract class MouseButton extends InputEvent {
        public int getButton() { return 0; }
        public int getAction() { return 0; }
        public MouseButton() {}
        public static class Pre extends InputEvent.MouseButton {
            public Pre() {}
        }
    }
    public static class MouseScrollingEvent extends InputEvent {
        public double getScrollDelta() { return 0.0; }
        public MouseScrollingEvent() {}
    }
}
