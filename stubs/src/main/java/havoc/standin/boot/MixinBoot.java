// Stand-in for Minecraft/Forge (not the real game): starts Mixin as Forge's launcher would.
package havoc.standin.boot;

import java.lang.reflect.Method;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

/**
 * Boots Mixin once per JVM with Havoc's config ({@code havoc.mixins.json}, as the jar manifest
 * names it) and makes the class loader that applies it. Nothing here touches a game class, so no
 * game class is loaded before the mixins are in place.
 */
public final class MixinBoot {
    /** The mixin config Forge would read from the jar manifest's MixinConfigs. */
    public static final String CONFIG = "havoc.mixins.json";

    private static StandInClassLoader loader;

    private MixinBoot() {
    }

    /** The transforming loader, booting Mixin the first time. */
    public static synchronized ClassLoader boot() {
        if (loader != null) return loader;
        MixinBootstrap.init();
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        Mixins.addConfiguration(CONFIG);
        try {
            Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
            gotoPhase.setAccessible(true);
            gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot move Mixin to its DEFAULT phase", e);
        }
        IMixinTransformer transformer = StandInMixinService.createTransformer();
        StandInClassLoader l = new StandInClassLoader(MixinBoot.class.getClassLoader(), transformer);
        StandInMixinService.setGameLoader(l);
        loader = l;
        return l;
    }

    /** Whether the class was loaded by the transforming loader. */
    public static boolean isTransformed(Class<?> c) {
        return c.getClassLoader() instanceof StandInClassLoader;
    }
}
