// Stand-in for Minecraft/Forge (not the real game): a plain IEventBus that lets Havoc run here.
package net.minecraftforge.eventbus.api;

import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public interface IEventBus {
    default <T extends Event> void addListener(Consumer<T> a0) {}
    default <T extends Event> void addListener(EventPriority a0, Consumer<T> a1) {}
    default <T extends Event> void addListener(EventPriority a0, boolean a1, Consumer<T> a2) {}
}
