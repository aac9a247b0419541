// Stand-in for Minecraft/Forge (not the real game): a plain Animal that lets Havoc run here.
package net.minecraft.world.entity.animal;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/** A mob that breeds: an adult fed its food falls in love for a while. */
public abstract class Animal extends Mob {
    /** Ticks left in love; above zero while in love. */
    public int inLove;


    protected Animal(EntityType<?> type) { super(type); }

    /** isFood(stack): wheat, unless the animal eats something else. */
    public boolean m_6898_(ItemStack a0) { return a0.m_150930_(Items.WHEAT); }

    /** isInLove(). */
    public boolean m_27593_() { return inLove > 0; }

    /** Fed its food as an adult not in love: one item is eaten (not in creative) and it falls in love. */
    @Override
    public InteractionResult interact(Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // Babies are passed over here, unlike Minecraft, where feeding one speeds its growth.
        if (!m_6898_(stack) || m_6162_() || m_27593_()) return InteractionResult.PASS;
        if (!player.m_7500_()) stack.shrink(1);
        inLove = 600;
        return InteractionResult.CONSUME;
    }

    @Override
    protected void aiStep() {
        if (inLove > 0) inLove--;
        super.aiStep();
    }
}
