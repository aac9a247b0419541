// Stand-in for Minecraft/Forge (not the real game): a plain MerchantOffer that lets Havoc run here.
package net.minecraft.world.item.trading;

import net.minecraft.world.item.ItemStack;

/** One trade: what it costs and what it gives. */
public class MerchantOffer {
    private final ItemStack costA;
    private final ItemStack result;

    /**
     * Drops costB, which the game's MerchantOffer keeps.
     */
    public MerchantOffer(ItemStack costA, ItemStack costB, ItemStack result) {
        this.costA = costA;
        this.result = result;
    }

    public ItemStack m_45358_() { return costA; }
    public ItemStack m_45368_() { return result; }
}
