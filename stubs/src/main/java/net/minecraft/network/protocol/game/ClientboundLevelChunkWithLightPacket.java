// Stand-in for Minecraft/Forge (not the real game): a plain ClientboundLevelChunkWithLightPacket that lets Havoc run here.
package net.minecraft.network.protocol.game;

import net.minecraft.core.BlockPos;
import net.minecraft.network.protocol.Packet;
import net.minecraft.world.level.block.state.BlockState;
import java.util.*;

/** A whole chunk arrives: its position and the (non-air) blocks in it. */
public class ClientboundLevelChunkWithLightPacket implements Packet<ClientGamePacketListener> {
    private final int x;
    private final int z;
    private final Map<BlockPos, BlockState> blocks;

    public ClientboundLevelChunkWithLightPacket(int x, int z, Map<BlockPos, BlockState> blocks) {
        this.x = x;
        this.z = z;
        this.blocks = new LinkedHashMap<>(blocks);
    }

    public int m_195717_() { return x; }
    public int m_195718_() { return z; }
    public Map<BlockPos, BlockState> getBlocks() { return Collections.unmodifiableMap(blocks); }
}
