// Stand-in for Minecraft/Forge (not the real game): a plain Animal that lets Havoc run here.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.ItemStack;

/** A mob that breeds when fed its food. */
public abstract class Animal extends Mob {
    /** Ticks left in love; above zero while in love. */
    public int inLove;
    /** isFood(stack). */
    public abstract boolean m_6898_(ItemStack a0);
    /** isInLove(). */
    public boolean m_27593_() { return inLove > 0; }
    public Animal() {}
}
