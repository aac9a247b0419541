// Stand-in for Minecraft/Forge (not the real game): a plain HolderSet that lets Havoc run here.
package net.minecraft.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Optional;
import net.minecraft.tags.TagKey;

/** A list of holders, either given directly or named by a tag. */
public interface HolderSet<T> extends Iterable<Holder<T>> {
    /** The holders in the set. */
    List<Holder<T>> contents();

    /** contains(holder): the same holder, or one with the same key. */
    default boolean m_203333_(Holder<T> a0) {
        for (Holder<T> h : contents()) {
            if (h == a0) return true;
            if (h.m_203543_().isPresent() && h.m_203543_().equals(a0.m_203543_())) return true;
        }
        return false;
    }

    /** unwrapKey(): the tag when the set is tag-backed. */
    default Optional<TagKey<T>> m_245234_() { return Optional.empty(); }

    @Override default Iterator<Holder<T>> iterator() { return contents().iterator(); }

    /** A direct list of holders. */
    static <T> HolderSet<T> direct(List<Holder<T>> holders) {
        List<Holder<T>> copy = List.copyOf(holders);
        return () -> copy;
    }

    /** A tag-backed set. */
    public static class Named<T> implements HolderSet<T> {
        private final TagKey<T> key;
        private final List<Holder<T>> contents = new ArrayList<>();

        public Named(TagKey<T> key) { this.key = key; }

        public TagKey<T> key() { return key; }
        public void add(Holder<T> h) { if (!contents.contains(h)) contents.add(h); }
        @Override public List<Holder<T>> contents() { return contents; }
        @Override public Optional<TagKey<T>> m_245234_() { return Optional.of(key); }
    }
}
