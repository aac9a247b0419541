// Stand-in for Minecraft/Forge (not the real game): a plain ServerboundInteractPacket that lets Havoc run here.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;

/** Attacking or interacting with an entity. */
public class ServerboundInteractPacket implements Packet<ServerGamePacketListener> {
    /** What was done to the entity. */
    public enum ActionType { INTERACT, ATTACK, INTERACT_AT }

    private final int entityId;
    private final ActionType action;
    private final InteractionHand hand;

    /**
     * The usingSecondaryAction flag (sneaking) is ignored here, unlike the game's packet, which
     * keeps it and reports it through isUsingSecondaryAction.
     */
    private ServerboundInteractPacket(int entityId, ActionType action, InteractionHand hand, boolean usingSecondaryAction) {
        this.entityId = entityId;
        this.action = action;
        this.hand = hand;
    }

    /** An attack on the entity (sneaking or not). */
    public static ServerboundInteractPacket createAttackPacket(Entity e, boolean sneaking) {
        return new ServerboundInteractPacket(e.m_19879_(), ActionType.ATTACK, null, sneaking);
    }

    /** A use of the hand on the entity. */
    public static ServerboundInteractPacket createInteractionPacket(Entity e, boolean sneaking, InteractionHand hand) {
        return new ServerboundInteractPacket(e.m_19879_(), ActionType.INTERACT, hand, sneaking);
    }

    public int getEntityId() { return entityId; }
    public ActionType getActionType() { return action; }

    @Override
    public String toString() { return "Interact[" + action + " entity " + entityId + (hand != null ? " " + hand : "") + "]"; }
}
