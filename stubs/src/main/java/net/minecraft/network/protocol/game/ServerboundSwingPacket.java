// Stand-in for Minecraft/Forge (not the real game): a plain ServerboundSwingPacket that lets Havoc run here.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.world.InteractionHand;

/** The player swung an arm. */
public class ServerboundSwingPacket implements Packet<ServerGamePacketListener> {
    /**
     * The hand has no getter here, unlike the game's getHand.
     */
    private final InteractionHand hand;

    public ServerboundSwingPacket(InteractionHand hand) { this.hand = hand; }

    @Override
    public String toString() { return "Swing[" + hand + "]"; }
}
