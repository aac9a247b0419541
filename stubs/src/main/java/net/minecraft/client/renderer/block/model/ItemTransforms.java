// Stand-in for Minecraft/Forge (not the real game): a plain ItemTransforms that lets Havoc run here.
package net.minecraft.client.renderer.block.model;

import net.minecraft.world.item.ItemDisplayContext;

import java.util.EnumMap;
import java.util.Map;

/** The display transforms of a model by context; a context without one gets no rotation. */
public class ItemTransforms {
    private static final ItemTransform NONE = new ItemTransform();

    private final Map<ItemDisplayContext, ItemTransform> transforms = new EnumMap<>(ItemDisplayContext.class);

    /** getTransform(context). */
    public ItemTransform m_269404_(ItemDisplayContext context) {
        return transforms.getOrDefault(context, NONE);
    }

    /**
     * A setter Minecraft's class lacks, since its transforms are fixed when built.
     */
    public ItemTransforms set(ItemDisplayContext context, ItemTransform transform) {
        transforms.put(context, transform);
        return this;
    }

    public ItemTransforms() {}
}
