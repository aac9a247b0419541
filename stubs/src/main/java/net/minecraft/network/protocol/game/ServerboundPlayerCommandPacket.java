// Stand-in for Minecraft/Forge (not the real game): a plain ServerboundPlayerCommandPacket that lets Havoc run here.
package net.minecraft.network.protocol.game;

import net.minecraft.world.entity.Entity;
import net.minecraft.network.protocol.Packet;
import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public class ServerboundPlayerCommandPacket implements Packet<ServerGamePacketListener> {
    public ServerboundPlayerCommandPacket(Entity a0, ServerboundPlayerCommandPacket.Action a1) {}
    public ServerboundPlayerCommandPacket() {}
    public enum Action {
        PRESS_SHIFT_KEY, RELEASE_SHIFT_KEY, START_SPRINTING, STOP_SPRINTING, START_FALL_FLYING, STOP_SLEEPING, START_RIDING_JUMP, STOP_RIDING_JUMP, OPEN_INVENTORY;
    }
}
