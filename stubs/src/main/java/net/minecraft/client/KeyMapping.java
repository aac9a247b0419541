// Stand-in for Minecraft/Forge (not the real game): a plain KeyMapping that lets Havoc run here.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;
import java.util.*;

/**
 * A key binding: its key, whether it is held, and the presses not yet consumed. The statics keep
 * every mapping and find them by key.
 */
public class KeyMapping implements Comparable<KeyMapping> {
    private static final Map<String, KeyMapping> ALL = new LinkedHashMap<>();
    private static final Map<InputConstants.Key, List<KeyMapping>> MAP = new HashMap<>();

    private String name = "";
    private String category = "";
    private InputConstants.Key key = InputConstants.f_84822_;
    public boolean f_90817_;
    private int clickCount;

    /** isDown */
    public boolean m_90857_() { return f_90817_; }
    /** consumeClick: true once per press not yet handled */
    public boolean m_90859_() {
        if (clickCount == 0) return false;
        --clickCount;
        return true;
    }
    /** setDown */
    public void m_7249_(boolean a0) { f_90817_ = a0; }
    public InputConstants.Key getKey() { return key; }
    private void release() {
        clickCount = 0;
        f_90817_ = false;
    }
    /** click(key): counts a press on every mapping of the key */
    public static void m_90835_(InputConstants.Key a0) {
        for (KeyMapping m : MAP.getOrDefault(a0, List.of())) ++m.clickCount;
    }
    /** set(key, down) */
    public static void m_90837_(InputConstants.Key a0, boolean a1) {
        for (KeyMapping m : MAP.getOrDefault(a0, List.of())) m.m_7249_(a1);
    }
    /** setAll: re-reads every keyboard mapping from the keys held now */
    public static void m_90829_() {
        Minecraft mc = Minecraft.m_91087_();
        long window = mc == null ? 0L : mc.m_91268_().m_85439_();
        for (KeyMapping m : ALL.values()) {
            if (m.key.m_84868_() == InputConstants.Type.KEYSYM && m.key != InputConstants.f_84822_) {
                m.m_7249_(InputConstants.m_84830_(window, m.key.m_84873_()));
            }
        }
    }
    /** releaseAll */
    public static void m_90847_() {
        for (KeyMapping m : ALL.values()) m.release();
    }
    /** Every mapping made, by name. */
    public static Collection<KeyMapping> all() { return Collections.unmodifiableCollection(ALL.values()); }
    @Override
    public int compareTo(KeyMapping o) {
        // Categories sort alphabetically and names by raw key here, while the game orders
        // categories by a fixed sort order and names by their translated text.
        int c = category.compareTo(o.category);
        return c != 0 ? c : name.compareTo(o.name);
    }
    public KeyMapping(String name, int keyCode, String category) {
        this(name, InputConstants.Type.KEYSYM, keyCode, category);
    }
    public KeyMapping(String name, InputConstants.Type type, int keyCode, String category) {
        this.name = name;
        this.category = category;
        this.key = type.m_84895_(keyCode);
        ALL.put(name, this);
        MAP.computeIfAbsent(key, k -> new ArrayList<>()).add(this);
    }
    @Override
    public String toString() { return name + "=" + key.m_84874_(); }
}
