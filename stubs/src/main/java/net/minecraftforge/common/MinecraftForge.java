// Stand-in for Minecraft/Forge (not the real game): a plain MinecraftForge that lets Havoc run here.
package net.minecraftforge.common;

import net.minecraftforge.eventbus.api.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;

/** Holds the game event bus. */
public class MinecraftForge {
    /**
     * Not final here, unlike Forge's.
     */
    public static IEventBus EVENT_BUS = new EventBus();
}
