// Stand-in for Minecraft/Forge (not the real game): a plain ItemTransform that lets Havoc run here.
package net.minecraft.client.renderer.block.model;

import org.joml.Vector3f;

/** One display transform of a model: its rotation in degrees. */
public class ItemTransform {
    /** rotation (degrees about x, y, z). */
    public Vector3f f_111755_;

    /**
     * Rotation only, whereas Minecraft's also holds translation and scale.
     */
    public ItemTransform(Vector3f rotation) { this.f_111755_ = rotation; }

    public ItemTransform() { this(new Vector3f()); }
}
