// Stand-in for Minecraft/Forge (not the real game): a plain EntityEvent that lets Havoc run here.
package net.minecraftforge.event.entity;

import net.minecraft.world.entity.Entity;
import net.minecraftforge.eventbus.api.Event;

/** An event about one entity. */
public class EntityEvent extends Event {
    private Entity entity;
    public Entity getEntity() { return entity; }
    public EntityEvent(Entity entity) { this.entity = entity; }
}
