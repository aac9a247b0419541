// Stand-in for Minecraft/Forge (not the real game): a plain MerchantMenu that lets Havoc run here.
package net.minecraft.world.inventory;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.trading.MerchantOffers;

/** The trading menu: two payment slots and a result slot, the player's inventory, and the offers. */
public class MerchantMenu extends AbstractContainerMenu {
    /**
     * A plain container, so the offers never fill the result slot, unlike the game's merchant
     * container, which does.
     */
    private final SimpleContainer trade = new SimpleContainer(3);
    private MerchantOffers offers;

    public MerchantMenu(int containerId, Inventory playerInventory, MerchantOffers offers) {
        super(containerId);
        this.offers = offers;
        addContainerSlots(trade, 3);
        if (playerInventory != null) addPlayerSlots(playerInventory);
        incrementStateId();
    }

    public MerchantOffers m_40075_() { return offers; }
    public void setOffers(MerchantOffers o) { offers = o; }

    @Override
    public ItemStack quickMoveStack(Player player, int index) { return quickMoveBetween(index, 3); }
}
