// Stand-in for Minecraft/Forge (not the real game): a plain ServerboundPlayerActionPacket that lets Havoc run here.
package net.minecraft.network.protocol.game;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.protocol.Packet;

/** A dig or hand action on a block face, with the prediction sequence number. */
public class ServerboundPlayerActionPacket implements Packet<ServerGamePacketListener> {
    private final Action action;
    private final BlockPos pos;
    private final Direction direction;
    /**
     * The sequence is used only by toString here, while the game's packet also exposes it through
     * getSequence.
     */
    private final int sequence;

    public ServerboundPlayerActionPacket(ServerboundPlayerActionPacket.Action action, BlockPos pos, Direction direction, int sequence) {
        this.action = action;
        this.pos = pos;
        this.direction = direction;
        this.sequence = sequence;
    }

    public ServerboundPlayerActionPacket(ServerboundPlayerActionPacket.Action action, BlockPos pos, Direction direction) { this(action, pos, direction, 0); }

    public Action getAction() { return action; }
    public BlockPos getPos() { return pos; }
    public Direction getDirection() { return direction; }

    @Override
    public String toString() { return "PlayerAction[" + action + " " + pos + " " + direction + " seq " + sequence + "]"; }

    /** What the player does. */
    public enum Action {
        START_DESTROY_BLOCK, ABORT_DESTROY_BLOCK, STOP_DESTROY_BLOCK, DROP_ALL_ITEMS, DROP_ITEM, RELEASE_USE_ITEM, SWAP_ITEM_WITH_OFFHAND;
    }
}
