// Stand-in for Minecraft/Forge (not the real game): a plain FMLJavaModLoadingContext that lets Havoc run here.
package net.minecraftforge.fml.javafmlmod;

import net.minecraftforge.eventbus.api.IEventBus;
import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public class FMLJavaModLoadingContext {
    public static FMLJavaModLoadingContext get() { return null; }
    public IEventBus getModEventBus() { return null; }
    public FMLJavaModLoadingContext() {}
}
