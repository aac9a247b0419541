// Stand-in for Minecraft/Forge (not the real game): a plain ServerPlayer that lets Havoc run here.
package net.minecraft.server.level;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

/** A player on the server; a spectator may look through another entity (its camera). */
public class ServerPlayer extends Player {
    /**
     * setCamera only stores the entity, while the game's also tells the client.
     */
    private Entity camera;

    /** getCamera(): the spectated entity, or this player. */
    public Entity m_8954_() { return camera == null ? this : camera; }

    /** setCamera(entity): null or this player looks through its own eyes. */
    public void setCamera(Entity entity) { this.camera = entity; }
}
