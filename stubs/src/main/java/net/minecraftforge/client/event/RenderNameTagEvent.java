// Stand-in for Minecraft/Forge (not the real game): a plain RenderNameTagEvent that lets Havoc run here.
package net.minecraftforge.client.event;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.event.entity.EntityEvent;

/** An entity's name tag may be drawn; the result DENY hides it, ALLOW forces it. */
public class RenderNameTagEvent extends EntityEvent {
    /**
     * Drops content, which Forge exposes through getContent.
     */
    public RenderNameTagEvent(Entity entity, Component content) {
        super(entity);
    }
}
