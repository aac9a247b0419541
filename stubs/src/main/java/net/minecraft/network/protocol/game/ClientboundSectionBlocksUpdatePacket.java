// Stand-in for Minecraft/Forge (not the real game): a plain ClientboundSectionBlocksUpdatePacket that lets Havoc run here.
package net.minecraft.network.protocol.game;

import net.minecraft.core.BlockPos;
import net.minecraft.network.protocol.Packet;
import net.minecraft.world.level.block.state.BlockState;
import java.util.*;
import java.util.function.BiConsumer;

/** Several blocks of one chunk section changed. */
public class ClientboundSectionBlocksUpdatePacket implements Packet<ClientGamePacketListener> {
    private final Map<BlockPos, BlockState> changes;

    public ClientboundSectionBlocksUpdatePacket(Map<BlockPos, BlockState> changes) { this.changes = new LinkedHashMap<>(changes); }

    /** Hands every (position, new state) to the consumer. */
    public void m_132992_(BiConsumer<BlockPos, BlockState> consumer) { changes.forEach(consumer); }
}
