// Stand-in for Minecraft/Forge (not the real game): a plain Fluid that lets Havoc run here.
package net.minecraft.world.level.material;

import net.minecraft.core.registries.BuiltInRegistries;

/** A fluid type (water, flowing water, lava, ...): still or flowing; registered in the fluid registry. */
public abstract class Fluid {
    private final boolean source;
    private FluidState defaultState;

    protected Fluid(boolean source) { this.source = source; }

    /** Whether this is the still (source) form. */
    public boolean isSource() { return source; }

    /** defaultFluidState(): a source of a still fluid, or a flowing state of amount 7. */
    public FluidState m_76145_() {
        if (defaultState == null) defaultState = new FluidState(this, source ? 8 : (this == Fluids.EMPTY ? 0 : 7));
        return defaultState;
    }

    /** The flowing state with the amount (1..8). */
    public FluidState flowing(int amount) { return new FluidState(this, amount); }

    @Override public String toString() { return "Fluid{" + BuiltInRegistries.FLUID.m_7981_(this) + "}"; }
}
