// Stand-in for Minecraft/Forge (not the real game): the README's start of Havoc in the stand-in.
package havoc.standin;

import havoc.standin.boot.MixinBoot;

/**
 * Starts Havoc in the stand-in as Forge would: boots Mixin with Havoc's config, then runs
 * {@code havoc.standin.Console} inside the transforming class loader, which boots the host and
 * takes the player's input from the console.
 */
public final class Start {
    private Start() {
    }

    public static void main(String[] args) throws Throwable {
        ClassLoader loader = MixinBoot.boot();
        Thread.currentThread().setContextClassLoader(loader);
        Class<?> console = Class.forName("havoc.standin.Console", true, loader);
        try {
            console.getMethod("main", String[].class).invoke(null, (Object) args);
        } catch (java.lang.reflect.InvocationTargetException e) {
            throw e.getCause();
        }
    }
}
