// Stand-in for Minecraft/Forge (not the real game): a plain IEventBus that lets Havoc run here.
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

/** An event bus: listeners by event type and priority; post calls them in priority order. */
public interface IEventBus {
    /** Adds a listener at NORMAL priority; the event type is the listener's parameter type. */
    <T extends Event> void addListener(Consumer<T> a0);
    <T extends Event> void addListener(EventPriority a0, Consumer<T> a1);
    /** receiveCanceled false: the listener is skipped once an earlier one cancelled the event. */
    <T extends Event> void addListener(EventPriority a0, boolean a1, Consumer<T> a2);
    /** Adds a listener for an explicit event type. */
    <T extends Event> void addListener(EventPriority priority, boolean receiveCanceled, Class<T> type, Consumer<T> listener);
    /** Calls every listener whose type matches; returns true when the event ended up cancelled. */
    boolean post(Event event);
}
