// Stand-in for Minecraft/Forge (not the real game): a plain InventoryMenu that lets Havoc run here.
package net.minecraft.world.inventory;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;

/**
 * The player's own menu (id 0). Slots: 0 craft result, 1-4 craft grid, 5-8 armour (head to feet),
 * 9-35 main inventory, 36-44 hotbar, 45 offhand.
 */
public class InventoryMenu extends AbstractContainerMenu {
    private static final EquipmentSlot[] ARMOR = {EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET};
    private final SimpleContainer craft = new SimpleContainer(5);

    public InventoryMenu(Inventory inv) {
        super(0);
        // These are plain slots, so no recipe ever fills slot 0 here, unlike the game's crafting
        // result.
        for (int i = 0; i < 5; i++) addSlot(new Slot(craft, i, 0, 0));
        for (int i = 0; i < 4; i++) {
            EquipmentSlot kind = ARMOR[i];
            addSlot(new Slot(inv, 39 - i, 8, 8 + i * 18) {
                // Only an ArmorItem fits here; the game also takes an elytra, carved pumpkin or
                // head in its slot.
                @Override public boolean mayPlace(ItemStack s) { return s.m_41720_() instanceof ArmorItem a && a.m_40402_() == kind; }
                @Override public boolean m_8010_(Player p) {
                    return p.m_7500_() || !EnchantmentHelper.m_44920_(m_7993_());
                }
                @Override public int getMaxStackSize(ItemStack s) { return 1; }
            });
        }
        addPlayerSlots(inv);
        addSlot(new Slot(inv, Inventory.SLOT_OFFHAND, 77, 62));
    }

    /** Armour goes to its empty armour slot; otherwise main and hotbar trade places; others go to the inventory. */
    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        Slot slot = f_38839_.get(index);
        if (!slot.m_6657_()) return ItemStack.EMPTY;
        ItemStack stack = slot.m_7993_();
        ItemStack before = stack.m_41777_();
        boolean moved;
        // The game also sends a shield to an empty offhand; this stub does not.
        if (index < 9 || index == 45) {
            moved = moveItemStackTo(stack, 9, 45, false);
        } else if (stack.m_41720_() instanceof ArmorItem a && !f_38839_.get(8 - a.m_40402_().m_20749_()).m_6657_()) {
            int to = 8 - a.m_40402_().m_20749_();
            moved = moveItemStackTo(stack, to, to + 1, false);
        } else if (index < 36) {
            moved = moveItemStackTo(stack, 36, 45, false);
        } else {
            moved = moveItemStackTo(stack, 9, 36, false);
        }
        if (stack.m_41619_()) slot.set(ItemStack.EMPTY);
        return moved ? before : ItemStack.EMPTY;
    }
}
