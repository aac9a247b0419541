// Stand-in for Minecraft/Forge (not the real game): a plain ServerboundPlayerActionPacket that lets Havoc run here.
package net.minecraft.network.protocol.game;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.protocol.Packet;
import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public class ServerboundPlayerActionPacket implements Packet<ServerGamePacketListener> {
    public ServerboundPlayerActionPacket(ServerboundPlayerActionPacket.Action a0, BlockPos a1, Direction a2, int a3) {}
    public ServerboundPlayerActionPacket() {}
    public enum Action {
        STOP_DESTROY_BLOCK, START_DESTROY_BLOCK, ABORT_DESTROY_BLOCK, DROP_ALL_ITEMS, DROP_ITEM, RELEASE_USE_ITEM, SWAP_ITEM_WITH_OFFHAND;
    }
}
