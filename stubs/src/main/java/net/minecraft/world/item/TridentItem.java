// Stand-in for Minecraft/Forge (not the real game): a plain TridentItem that lets Havoc run here.
package net.minecraft.world.item;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;

/** A trident: a weapon that is charged while used and thrown when released. */
public class TridentItem extends TieredItem {
    public TridentItem(Properties p) { super(8.0f, -2.9f, p); }

    @Override
    public int getUseDuration(ItemStack stack) { return 72000; }

    @Override
    public InteractionResult use(Player player, InteractionHand hand) {
        player.startUsingItem(hand);
        return InteractionResult.CONSUME;
    }
}
