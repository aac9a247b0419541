// Stand-in for Minecraft/Forge (not the real game): a plain FMLClientSetupEvent that lets Havoc run here.
package net.minecraftforge.fml.event.lifecycle;

import java.util.concurrent.CompletableFuture;
import net.minecraftforge.eventbus.api.Event;
import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public class FMLClientSetupEvent extends Event {
    public CompletableFuture<Void> enqueueWork(Runnable a0) { return null; }
    public FMLClientSetupEvent() {}
}
