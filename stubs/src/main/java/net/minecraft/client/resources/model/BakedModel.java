// Stand-in for Minecraft/Forge (not the real game): a plain BakedModel that lets Havoc run here.
package net.minecraft.client.resources.model;

import net.minecraft.client.renderer.block.model.ItemTransforms;

/** A baked item or block model. */
public interface BakedModel {
    /** getTransforms. */
    ItemTransforms m_7442_();

    /** usesBlockLight: true for 3D (block) models, false for flat items. */
    boolean m_7547_();

    /** A model from its transforms and its lighting kind. */
    static BakedModel of(ItemTransforms transforms, boolean blockLight) {
        return new BakedModel() {
            @Override public ItemTransforms m_7442_() { return transforms; }
            @Override public boolean m_7547_() { return blockLight; }
        };
    }
}
