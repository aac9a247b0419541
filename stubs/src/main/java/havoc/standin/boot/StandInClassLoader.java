// Stand-in for Minecraft/Forge (not the real game): the class loader that applies Havoc's mixins.
package havoc.standin.boot;

import java.io.IOException;
import java.io.InputStream;

import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

/**
 * A child-first class loader for the game (Minecraft, Forge, Mojang), the mod (mixin package
 * included), its tests and the stand-in host: it reads each class's bytes from the parent's class
 * path, passes them through the mixin transformer and defines them itself. Everything else
 * (Mixin, ASM, Gson, JUnit...) and the bootstrap classes in {@code havoc.standin.boot} come from
 * the parent.
 */
public final class StandInClassLoader extends ClassLoader {
    static {
        registerAsParallelCapable();
    }

    private static final String[] CHILD_FIRST = {
        "net.minecraft.", "net.minecraftforge.", "com.mojang.", "com.sellavia.havoc.", "havoc.standin.",
    };
    private static final String[] PARENT_ONLY = {"havoc.standin.boot.", "havoc.standin.Start"};

    private final IMixinTransformer transformer;

    /** A loader over the parent's class path that transforms classes with the given transformer. */
    public StandInClassLoader(ClassLoader parent, IMixinTransformer transformer) {
        super("havoc-standin", parent);
        this.transformer = transformer;
    }

    /** Whether the class is loaded (and transformed) by this loader rather than the parent. */
    public static boolean isChildFirst(String name) {
        for (String p : PARENT_ONLY) {
            if (name.startsWith(p)) return false;
        }
        for (String p : CHILD_FIRST) {
            if (name.startsWith(p)) return true;
        }
        return false;
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        if (!isChildFirst(name)) return super.loadClass(name, resolve);
        synchronized (getClassLoadingLock(name)) {
            Class<?> c = findLoadedClass(name);
            if (c == null) c = findClass(name);
            if (resolve) resolveClass(c);
            return c;
        }
    }

    @Override
    protected Class<?> findClass(String name) throws ClassNotFoundException {
        byte[] bytes = readClass(getParent(), name);
        if (bytes == null) throw new ClassNotFoundException(name);
        byte[] transformed = transformer.transformClassBytes(name, name, bytes);
        return defineClass(name, transformed, 0, transformed.length);
    }

    /** The bytes of a class file on the loader's class path, or null when there is none. */
    static byte[] readClass(ClassLoader loader, String name) throws ClassNotFoundException {
        String path = name.replace('.', '/') + ".class";
        try (InputStream in = loader.getResourceAsStream(path)) {
            return in == null ? null : in.readAllBytes();
        } catch (IOException e) {
            throw new ClassNotFoundException(name, e);
        }
    }
}
