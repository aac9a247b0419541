// Stand-in for Minecraft/Forge (not the real game): a plain FluidState that lets Havoc run here.
package net.minecraft.world.level.material;

import java.util.Map;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.state.StateHolder;
import net.minecraft.world.level.block.state.properties.Property;

/** A fluid and its amount (8 = source). */
public final class FluidState extends StateHolder<Fluid, FluidState> {
    private final int amount;

    public FluidState(Fluid fluid, int amount) {
        super(fluid, Map.of());
        this.amount = amount;
    }

    /**
     * Returns this whatever the values, so setting a property never changes the state, unlike
     * Minecraft, where it yields the matching neighbour state.
     */
    @Override protected FluidState withValues(Map<Property<?>, Comparable<?>> values) { return this; }

    /** getType(). */
    public Fluid getType() { return owner; }
    /** getAmount(). */
    public int getAmount() { return amount; }
    /** isSource(). */
    public boolean m_76170_() { return owner.isSource() && !m_76178_(); }
    /** isEmpty(). */
    public boolean m_76178_() { return owner == Fluids.EMPTY; }
    /** is(tag). */
    public boolean m_205070_(TagKey<Fluid> a0) { return ((MappedRegistry<Fluid>) BuiltInRegistries.FLUID).isIn(a0, owner); }
    /** is(fluid). */
    public boolean is(Fluid fluid) { return owner == fluid; }

    @Override public boolean equals(Object o) { return o instanceof FluidState f && f.owner == owner && f.amount == amount; }
    @Override public int hashCode() { return System.identityHashCode(owner) * 31 + amount; }
    @Override public String toString() { return owner + "[amount=" + amount + "]"; }
}
