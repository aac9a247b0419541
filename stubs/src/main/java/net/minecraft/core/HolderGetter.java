// Stand-in for Minecraft/Forge (not the real game): a plain HolderGetter that lets Havoc run here.
package net.minecraft.core;

import java.util.Optional;
import net.minecraft.resources.ResourceKey;

/** Looks entries up by key. */
public interface HolderGetter<T> {
    /** get(key). */
    Optional<Holder.Reference<T>> get(ResourceKey<T> key);

    /** getOrThrow(key): throws when nothing is registered under the key. */
    default Holder.Reference<T> m_255043_(ResourceKey<T> a0) {
        return get(a0).orElseThrow(() -> new IllegalStateException("Missing element " + a0));
    }
}
