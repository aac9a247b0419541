// Stand-in for Minecraft/Forge (not the real game): a plain RenderLivingEvent that lets Havoc run here.
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Event;
import net.minecraft.world.entity.LivingEntity;

/** A living entity is drawn. */
public abstract class RenderLivingEvent<T extends LivingEntity, M> extends Event {
    private T entity;
    private float partialTick;
    public T getEntity() { return entity; }
    public float getPartialTick() { return partialTick; }
    public RenderLivingEvent(T entity, float partialTick) {
        this.entity = entity;
        this.partialTick = partialTick;
    }
    /**
     * Forge's Post also carries renderer, pose stack, buffers and light; this one doesn't.
     */
    public static class Post<T extends LivingEntity, M> extends RenderLivingEvent<T, M> {
        public Post(T entity, float partialTick) { super(entity, partialTick); }
    }
}
