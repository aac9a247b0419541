// Stand-in for Minecraft/Forge (not the real game): a plain AbstractHorse that lets Havoc run here.
package net.minecraft.world.entity.animal.horse;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.OwnableEntity;
import java.util.UUID;

/** A horse: may be tamed by a player, who then owns it. */
public abstract class AbstractHorse extends Mob implements OwnableEntity {
    private UUID owner;

    public AbstractHorse() { super(EntityType.HORSE); }

    /**
     * Tamed means owned here; Minecraft keeps a separate tamed flag.
     */
    public boolean m_30614_() { return owner != null; }
    public UUID m_21805_() { return owner; }
}
