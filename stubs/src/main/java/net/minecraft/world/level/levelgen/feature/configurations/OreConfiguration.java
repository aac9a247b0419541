// Stand-in for Minecraft/Forge (not the real game): a plain OreConfiguration that lets Havoc run here.
package net.minecraft.world.level.levelgen.feature.configurations;

/** An ore vein's configuration: vein size and the chance to skip a block exposed to air. */
public class OreConfiguration {
    /** size. */
    public final int f_67839_;
    /** discardChanceOnAirExposure. */
    public final float f_161006_;

    public OreConfiguration(int size, float discardChanceOnAirExposure) {
        this.f_67839_ = size;
        this.f_161006_ = discardChanceOnAirExposure;
    }
}
