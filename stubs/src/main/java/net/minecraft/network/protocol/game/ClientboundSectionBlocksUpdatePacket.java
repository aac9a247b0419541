// Stand-in for Minecraft/Forge (not the real game): a plain ClientboundSectionBlocksUpdatePacket that lets Havoc run here.
package net.minecraft.network.protocol.game;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.network.protocol.Packet;
import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public class ClientboundSectionBlocksUpdatePacket implements Packet<ClientGamePacketListener> {
    public void m_132992_(BiConsumer<BlockPos, BlockState> a0) {}
    public ClientboundSectionBlocksUpdatePacket() {}
}
