// Stand-in for Minecraft/Forge (not the real game): a plain ServerboundUseItemPacket that lets Havoc run here.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.world.InteractionHand;

/** Using the item in a hand (not on a block). */
public class ServerboundUseItemPacket implements Packet<ServerGamePacketListener> {
    /**
     * No getters here, unlike the game's getHand and getSequence.
     */
    private final InteractionHand hand;
    private final int sequence;

    public ServerboundUseItemPacket(InteractionHand hand, int sequence) {
        this.hand = hand;
        this.sequence = sequence;
    }

    @Override
    public String toString() { return "UseItem[" + hand + " seq " + sequence + "]"; }
}
