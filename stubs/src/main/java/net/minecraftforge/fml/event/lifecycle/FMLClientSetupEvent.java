// Stand-in for Minecraft/Forge (not the real game): a plain FMLClientSetupEvent that lets Havoc run here.
package net.minecraftforge.fml.event.lifecycle;

import java.util.concurrent.CompletableFuture;

import net.minecraftforge.eventbus.api.Event;

/** Mod-bus client setup. Work handed to {@link #enqueueWork} runs at once on the calling (main) thread. */
public class FMLClientSetupEvent extends Event {
    public CompletableFuture<Void> enqueueWork(Runnable a0) {
        try {
            a0.run();
            return CompletableFuture.completedFuture(null);
        } catch (Throwable t) {
            return CompletableFuture.failedFuture(t);
        }
    }
    /**
     * Forge's takes a mod container and loading stage; this one takes nothing.
     */
    public FMLClientSetupEvent() {}
}
