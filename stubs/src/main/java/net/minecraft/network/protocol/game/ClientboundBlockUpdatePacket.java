// Stand-in for Minecraft/Forge (not the real game): a plain ClientboundBlockUpdatePacket that lets Havoc run here.
package net.minecraft.network.protocol.game;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.network.protocol.Packet;
import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public class ClientboundBlockUpdatePacket implements Packet<ClientGamePacketListener> {
    public BlockPos m_131749_() { return null; }
    public BlockState m_131746_() { return null; }
    public ClientboundBlockUpdatePacket() {}
}
