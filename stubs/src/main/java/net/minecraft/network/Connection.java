// Stand-in for Minecraft/Forge (not the real game): a plain Connection that lets Havoc run here.
package net.minecraft.network;

import net.minecraft.network.protocol.Packet;
import java.util.*;

/**
 * The connection to the server. Nothing leaves this machine: every packet sent is kept, in order,
 * so a run or a test can read what the client sent.
 */
public class Connection {
    private final List<Packet<?>> sent = Collections.synchronizedList(new ArrayList<>());
    private boolean connected = true;

    public Connection() {}

    /** Sends a packet (keeps it). */
    public void send(Packet<?> packet) {
        // Dropped after disconnect, unlike Minecraft, which queues packets while the channel is
        // not open.
        if (connected) sent.add(packet);
    }

    /** Every packet sent so far, oldest first. */
    public List<Packet<?>> sent() { return sent; }

    /** Forgets the packets sent so far. */
    public void clearSent() { sent.clear(); }

    public void disconnect() { connected = false; }
}
