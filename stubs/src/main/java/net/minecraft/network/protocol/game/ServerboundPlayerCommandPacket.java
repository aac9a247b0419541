// Stand-in for Minecraft/Forge (not the real game): a plain ServerboundPlayerCommandPacket that lets Havoc run here.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.world.entity.Entity;

/** A player state command: sneak key, sprinting, start gliding... */
public class ServerboundPlayerCommandPacket implements Packet<ServerGamePacketListener> {
    /**
     * No int data value (the riding-jump strength) is carried here, unlike the game's packet.
     */
    private final int id;
    private final Action action;

    public ServerboundPlayerCommandPacket(Entity entity, ServerboundPlayerCommandPacket.Action action) {
        this.id = entity.m_19879_();
        this.action = action;
    }

    public int getId() { return id; }
    public Action getAction() { return action; }

    @Override
    public String toString() { return "PlayerCommand[" + action + " entity " + id + "]"; }

    /** The command. */
    public enum Action {
        PRESS_SHIFT_KEY, RELEASE_SHIFT_KEY, STOP_SLEEPING, START_SPRINTING, STOP_SPRINTING, START_RIDING_JUMP, STOP_RIDING_JUMP, OPEN_INVENTORY, START_FALL_FLYING;
    }
}
