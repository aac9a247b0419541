// Stand-in for Minecraft/Forge (not the real game): a plain SpawnEggItem that lets Havoc run here.
package net.minecraft.world.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.EntityType;

/** A spawn egg for one entity type. */
public class SpawnEggItem extends Item {
    /**
     * m_43228_ ignores its tag; the game reads an EntityTag id from it.
     */
    private final EntityType<?> type;

    public SpawnEggItem(EntityType<?> type, Properties p) {
        super(p);
        this.type = type;
    }

    /** The entity type the egg spawns. */
    public EntityType<?> m_43228_(CompoundTag tag) { return type; }
}
