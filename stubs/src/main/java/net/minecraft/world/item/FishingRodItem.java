// Stand-in for Minecraft/Forge (not the real game): a plain FishingRodItem that lets Havoc run here.
package net.minecraft.world.item;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.FishingHook;

/** A fishing rod: casts a hook, or reels the cast hook back in. */
public class FishingRodItem extends Item {
    public FishingRodItem(Properties p) { super(p); }

    public FishingRodItem() { this(new Properties().durability(64)); }

    @Override
    public InteractionResult use(Player player, InteractionHand hand) {
        if (player.f_36083_ != null) {
            // Reeling in costs no durability here. The game damages the rod by the hook's retrieve
            // result.
            player.f_36083_.discard();
            player.f_36083_ = null;
        } else {
            player.f_36083_ = new FishingHook(player);
        }
        return InteractionResult.SUCCESS;
    }
}
