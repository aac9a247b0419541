// Stand-in for Minecraft/Forge (not the real game): a plain EventBus that lets Havoc run here.
package net.minecraftforge.eventbus.api;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import net.jodah.typetools.TypeResolver;

/** A small event bus: listeners kept in a list, called by priority then by registration order. */
public class EventBus implements IEventBus {
    private record Listener(EventPriority priority, boolean receiveCanceled, Class<?> type, Consumer<Event> call, long order) {}

    private final List<Listener> listeners = new CopyOnWriteArrayList<>();
    private long next;

    @Override
    public <T extends Event> void addListener(Consumer<T> a0) {
        addListener(EventPriority.NORMAL, false, a0);
    }

    @Override
    public <T extends Event> void addListener(EventPriority a0, Consumer<T> a1) {
        addListener(a0, false, a1);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(EventPriority a0, boolean a1, Consumer<T> a2) {
        Class<?> type = TypeResolver.resolveRawArguments(Consumer.class, a2.getClass())[0];
        if (type == null || type == TypeResolver.Unknown.class || !Event.class.isAssignableFrom(type)) {
            throw new IllegalArgumentException("Cannot find the event type of listener " + a2);
        }
        addListener(a0, a1, (Class<T>) type, a2);
    }

    @Override
    @SuppressWarnings("unchecked")
    public synchronized <T extends Event> void addListener(EventPriority priority, boolean receiveCanceled, Class<T> type, Consumer<T> listener) {
        listeners.add(new Listener(priority, receiveCanceled, type, (Consumer<Event>) listener, next++));
        List<Listener> sorted = new ArrayList<>(listeners);
        sorted.sort(Comparator.comparing(Listener::priority).thenComparingLong(Listener::order));
        listeners.clear();
        listeners.addAll(sorted);
    }

    @Override
    public boolean post(Event event) {
        // Listeners run straight from the sorted list; unlike Forge, which sets the event's phase
        // to each priority as it reaches it, this stub never sets a phase on the event.
        for (Listener l : listeners) {
            if (!l.type().isInstance(event)) continue;
            if (event.isCanceled() && !l.receiveCanceled()) continue;
            l.call().accept(event);
        }
        return event.isCanceled();
    }

    /** Drops every listener (a fresh start for the stand-in). */
    public void clear() {
        listeners.clear();
    }

    /** Number of listeners registered. */
    public int size() {
        return listeners.size();
    }
}
