// Stand-in for Minecraft/Forge (not the real game): a plain ResourceLocation that lets Havoc run here.
package net.minecraft.resources;

/** A namespaced id "namespace:path"; equal when both parts are equal. */
public class ResourceLocation implements Comparable<ResourceLocation> {
    private final String namespace;
    private final String path;

    public ResourceLocation(String a0, String a1) {
        // A bad id throws IllegalArgumentException here, while the game throws
        // ResourceLocationException, which is a RuntimeException but not an
        // IllegalArgumentException, so a catch block written for one misses the other.
        if (!validNamespace(a0) || !validPath(a1)) throw new IllegalArgumentException("Bad id: " + a0 + ":" + a1);
        this.namespace = a0;
        this.path = a1;
    }

    /** Parses "ns:path" (or "path", namespace minecraft); throws when the text is not a valid id. */
    public ResourceLocation(String text) {
        this(nsOf(text), pathOf(text));
    }

    private static String nsOf(String text) {
        int i = text.indexOf(':');
        return i < 0 || i == 0 ? "minecraft" : text.substring(0, i);
    }

    private static String pathOf(String text) {
        int i = text.indexOf(':');
        return i < 0 ? text : text.substring(i + 1);
    }

    /** tryParse: the id the text names, or null if the text is not a valid id. */
    public static ResourceLocation m_135820_(String a0) {
        if (a0 == null) return null;
        String ns = nsOf(a0), path = pathOf(a0);
        return validNamespace(ns) && validPath(path) ? new ResourceLocation(ns, path) : null;
    }

    private static boolean validNamespace(String s) {
        if (s == null || s.isEmpty()) return false;
        for (char c : s.toCharArray()) if (!(c >= 'a' && c <= 'z' || c >= '0' && c <= '9' || c == '_' || c == '-' || c == '.')) return false;
        return true;
    }

    private static boolean validPath(String s) {
        if (s == null) return false;
        for (char c : s.toCharArray()) if (!(c >= 'a' && c <= 'z' || c >= '0' && c <= '9' || c == '_' || c == '-' || c == '.' || c == '/')) return false;
        return true;
    }

    /** getPath. */
    public String m_135815_() { return path; }
    /** getNamespace. */
    public String m_135827_() { return namespace; }

    @Override public boolean equals(Object o) {
        return o instanceof ResourceLocation r && r.namespace.equals(namespace) && r.path.equals(path);
    }
    @Override public int hashCode() { return 31 * namespace.hashCode() + path.hashCode(); }
    @Override public String toString() { return namespace + ":" + path; }
    @Override public int compareTo(ResourceLocation o) {
        int c = path.compareTo(o.path);
        return c != 0 ? c : namespace.compareTo(o.namespace);
    }
}
