// Stand-in for Minecraft/Forge (not the real game): a plain LivingEvent that lets Havoc run here.
package net.minecraftforge.event.entity.living;

import net.minecraftforge.event.entity.EntityEvent;
import net.minecraft.world.entity.LivingEntity;

/** An event about one living entity. */
public class LivingEvent extends EntityEvent {
    public LivingEntity getEntity() { return (LivingEntity) super.getEntity(); }
    public LivingEvent(LivingEntity entity) { super(entity); }
    /** The entity jumped. */
    public static class LivingJumpEvent extends LivingEvent {
        public LivingJumpEvent(LivingEntity entity) { super(entity); }
    }
}
