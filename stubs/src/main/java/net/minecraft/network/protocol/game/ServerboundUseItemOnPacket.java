// Stand-in for Minecraft/Forge (not the real game): a plain ServerboundUseItemOnPacket that lets Havoc run here.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.phys.BlockHitResult;

/** Using the item in a hand on a block face. */
public class ServerboundUseItemOnPacket implements Packet<ServerGamePacketListener> {
    /**
     * The hand and sequence have no getters here, unlike the game's getHand and getSequence.
     */
    private final InteractionHand hand;
    private final BlockHitResult hit;
    private final int sequence;

    public ServerboundUseItemOnPacket(InteractionHand hand, BlockHitResult hit, int sequence) {
        this.hand = hand;
        this.hit = hit;
        this.sequence = sequence;
    }

    public BlockHitResult getHitResult() { return hit; }

    @Override
    public String toString() { return "UseItemOn[" + hand + " " + hit.m_82425_() + " " + hit.m_82434_() + " seq " + sequence + "]"; }
}
