// Stand-in for Minecraft/Forge (not the real game): a plain Event that lets Havoc run here.
package net.minecraftforge.eventbus.api;

/** Base of every event: a cancelled flag and a result, both kept in fields. */
public class Event {
    private boolean canceled;
    private Event.Result result = Event.Result.DEFAULT;

    public boolean isCanceled() { return canceled; }
    /**
     * Cancels any event; Forge throws unless the event is cancelable.
     */
    public void setCanceled(boolean a0) { canceled = a0; }
    public Event.Result getResult() { return result; }
    public void setResult(Event.Result a0) { result = a0; }
    public Event() {}
    public enum Result {
        DENY, DEFAULT, ALLOW;
    }
}
