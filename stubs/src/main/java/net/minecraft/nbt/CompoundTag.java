// Stand-in for Minecraft/Forge (not the real game): a plain CompoundTag that lets Havoc run here.
package net.minecraft.nbt;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/** An NBT compound: named tags in insertion order. */
public class CompoundTag implements Tag {
    /**
     * Insertion order here, unlike Minecraft, which keeps the tags in a plain hash map.
     */
    private final Map<String, Tag> tags = new LinkedHashMap<>();

    public CompoundTag() {}

    /** put(key, tag): returns the tag it replaced, or null. */
    public Tag m_128365_(String a0, Tag a1) { return tags.put(a0, a1); }

    /** putString(key, value). */
    public void putString(String key, String value) { tags.put(key, StringTag.valueOf(value)); }

    /** get(key), or null. */
    public Tag get(String key) { return tags.get(key); }

    /** getString(key): "" when absent. */
    public String getString(String key) {
        Tag t = tags.get(key);
        // Any tag becomes text here; Minecraft gives "" unless the tag is a string.
        return t == null ? "" : t.getAsString();
    }

    /** getCompound(key): an empty compound when absent or not a compound. */
    public CompoundTag getCompound(String key) { return tags.get(key) instanceof CompoundTag c ? c : new CompoundTag(); }

    /** contains(key). */
    public boolean contains(String key) { return tags.containsKey(key); }

    /** remove(key). */
    public void remove(String key) { tags.remove(key); }

    /** getAllKeys(). */
    public Set<String> getAllKeys() { return Collections.unmodifiableSet(tags.keySet()); }

    /** size(). */
    public int size() { return tags.size(); }

    @Override public String getAsString() {
        StringBuilder b = new StringBuilder("{");
        for (Map.Entry<String, Tag> e : tags.entrySet()) {
            if (b.length() > 1) b.append(',');
            b.append(e.getKey()).append(':').append(e.getValue() instanceof StringTag s ? '"' + s.value() + '"' : e.getValue().getAsString());
        }
        return b.append('}').toString();
    }

    @Override public boolean equals(Object o) { return o instanceof CompoundTag c && c.tags.equals(tags); }
    @Override public int hashCode() { return tags.hashCode(); }
    @Override public String toString() { return getAsString(); }
}
