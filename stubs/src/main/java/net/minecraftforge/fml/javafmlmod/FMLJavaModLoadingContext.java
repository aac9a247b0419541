// Stand-in for Minecraft/Forge (not the real game): a plain FMLJavaModLoadingContext that lets Havoc run here.
package net.minecraftforge.fml.javafmlmod;

import net.minecraftforge.eventbus.api.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;

/** The loading context of the one mod the stand-in loads; it owns the mod event bus. */
public class FMLJavaModLoadingContext {
    /**
     * One shared context; Forge's get gives the currently loading mod's.
     */
    private static final FMLJavaModLoadingContext INSTANCE = new FMLJavaModLoadingContext();
    private final IEventBus modBus = new EventBus();
    public static FMLJavaModLoadingContext get() { return INSTANCE; }
    public IEventBus getModEventBus() { return modBus; }
}
