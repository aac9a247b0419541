// Stand-in for Minecraft/Forge (not the real game): a plain ServerboundSignUpdatePacket that lets Havoc run here.
package net.minecraft.network.protocol.game;

import net.minecraft.core.BlockPos;
import net.minecraft.network.protocol.Packet;
import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public class ServerboundSignUpdatePacket implements Packet<ServerGamePacketListener> {
    public ServerboundSignUpdatePacket(BlockPos a0, boolean a1, String a2, String a3, String a4, String a5) {}
    public ServerboundSignUpdatePacket() {}
}
