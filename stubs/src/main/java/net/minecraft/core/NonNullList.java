// Stand-in for Minecraft/Forge (not the real game): a plain NonNullList that lets Havoc run here.
package net.minecraft.core;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/** A list that refuses nulls; withSize fills it with a default value. */
public class NonNullList<E> extends AbstractList<E> {
    private final List<E> items;
    private final E defaultValue;

    public NonNullList() { this(new ArrayList<>(), null); }

    private NonNullList(List<E> items, E defaultValue) {
        this.items = items;
        this.defaultValue = defaultValue;
    }

    /** create(): an empty growable list. */
    public static <E> NonNullList<E> create() { return new NonNullList<>(); }

    /** withSize(size, fill): a fixed-size list filled with the value. */
    public static <E> NonNullList<E> withSize(int size, E fill) {
        Objects.requireNonNull(fill);
        List<E> list = new ArrayList<>();
        for (int i = 0; i < size; i++) list.add(fill);
        // The list is backed by a growable ArrayList, so add and remove still change its size.
        // Minecraft backs withSize with a fixed-size array list, where add and remove throw
        // UnsupportedOperationException.
        return new NonNullList<>(list, fill);
    }

    public E get(int a0) { return items.get(a0); }
    public int size() { return items.size(); }
    @Override public E set(int i, E e) { return items.set(i, Objects.requireNonNull(e)); }
    @Override public void add(int i, E e) { items.add(i, Objects.requireNonNull(e)); }
    @Override public E remove(int i) { return items.remove(i); }
    @Override public void clear() {
        if (defaultValue == null) items.clear();
        else for (int i = 0; i < items.size(); i++) items.set(i, defaultValue);
    }
}
