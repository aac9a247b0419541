// Stand-in for Minecraft/Forge (not the real game): a plain Axis that lets Havoc run here.
package com.mojang.math;

import org.joml.Quaternionf;

/** A rotation axis: turns an angle into a rotation about it. */
@FunctionalInterface
public interface Axis {
    /** XP: +X. */
    Axis f_252529_ = rad -> new Quaternionf().rotationX(rad);
    /** YP: +Y. */
    Axis f_252436_ = rad -> new Quaternionf().rotationY(rad);
    /** ZP: +Z. */
    Axis f_252403_ = rad -> new Quaternionf().rotationZ(rad);

    /** rotation(radians). */
    Quaternionf rotation(float radians);

    /** rotationDegrees(deg). */
    default Quaternionf m_252977_(float degrees) { return rotation((float) Math.toRadians(degrees)); }
}
