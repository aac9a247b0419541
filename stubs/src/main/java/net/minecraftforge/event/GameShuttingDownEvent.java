// Stand-in for Minecraft/Forge (not the real game): a plain GameShuttingDownEvent that lets Havoc run here.
package net.minecraftforge.event;

import net.minecraftforge.eventbus.api.Event;

/** The client is closing. */
public class GameShuttingDownEvent extends Event {
    public GameShuttingDownEvent() {}
}
