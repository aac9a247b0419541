// Stand-in for Minecraft/Forge (not the real game): a plain ThrowableItem that lets Havoc run here.
package net.minecraft.world.item;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;

/** An item thrown when used: one leaves the stack (the server makes the projectile). */
public class ThrowableItem extends Item {
    public ThrowableItem(Properties p) { super(p); }

    @Override
    public InteractionResult use(Player player, InteractionHand hand) {
        if (!player.m_7500_()) player.m_21120_(hand).shrink(1);
        return InteractionResult.SUCCESS;
    }
}
