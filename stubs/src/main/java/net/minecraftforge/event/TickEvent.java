// Stand-in for Minecraft/Forge (not the real game): a plain TickEvent that lets Havoc run here.
package net.minecraftforge.event;

import net.minecraftforge.eventbus.api.Event;

/** Tick events, posted at the START and END of each tick or frame. */
public class TickEvent extends Event {
    /**
     * Not final here, and Forge's type and side fields are absent.
     */
    public TickEvent.Phase phase = TickEvent.Phase.START;
    public TickEvent(TickEvent.Phase phase) { this.phase = phase; }
    /** One client tick (20 a second). */
    public static class ClientTickEvent extends TickEvent {
        public ClientTickEvent(TickEvent.Phase phase) { super(phase); }
    }
    public enum Phase {
        START, END;
    }
    /** One rendered frame. */
    public static class RenderTickEvent extends TickEvent {
        public final float renderTickTime;
        public RenderTickEvent(TickEvent.Phase phase, float renderTickTime) {
            super(phase);
            this.renderTickTime = renderTickTime;
        }
    }
}
