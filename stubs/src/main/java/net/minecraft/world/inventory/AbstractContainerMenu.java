// Stand-in for Minecraft/Forge (not the real game): a plain AbstractContainerMenu that lets Havoc run here.
package net.minecraft.world.inventory;

import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * An open menu: its slots, its id, the stack on the cursor, and a state id that counts changes.
 * Plain clicks (pick up, shift-click, hotbar swap, drop) change the slots as the game would.
 */
public abstract class AbstractContainerMenu {
    public static final int SLOT_CLICKED_OUTSIDE = -999;
    /** The menu's slots, by menu index. */
    public NonNullList<Slot> f_38839_ = NonNullList.create();
    /** The menu's id (0 for the player's own inventory menu). */
    public int f_38840_;
    private ItemStack carried = ItemStack.EMPTY;
    private int stateId;
    /** The slots of the container on top, for a menu made with the container constructor. */
    private int containerSlots;

    protected AbstractContainerMenu(int containerId) { f_38840_ = containerId; }

    /** A menu with a plain container's slots first, then the player's inventory (when given). */
    protected AbstractContainerMenu(int containerId, Inventory playerInventory, Container container) {
        this(containerId);
        containerSlots = container.getContainerSize();
        addContainerSlots(container, containerSlots);
        if (playerInventory != null) addPlayerSlots(playerInventory);
        incrementStateId();
    }

    /** Adds a slot, giving it the next menu index. */
    protected Slot addSlot(Slot slot) {
        slot.f_40219_ = f_38839_.size();
        f_38839_.add(slot);
        return slot;
    }

    /** Adds the player's main inventory (9-35) then hotbar (0-8). */
    protected void addPlayerSlots(Inventory inv) {
        for (int i = 9; i < 36; i++) addSlot(new Slot(inv, i, 8 + (i % 9) * 18, 84 + (i / 9 - 1) * 18));
        for (int i = 0; i < 9; i++) addSlot(new Slot(inv, i, 8 + i * 18, 142));
    }

    public Slot getSlot(int index) { return f_38839_.get(index); }
    public ItemStack m_142621_() { return carried; }
    public int m_182424_() { return stateId; }
    public int incrementStateId() { return stateId = stateId + 1 & 32767; }

    /**
     * What shift-clicking a slot moves where; returns what was moved (empty when nothing). A menu made with the
     * container constructor moves between the container and the player's slots; other menus say their own.
     */
    public ItemStack quickMoveStack(Player player, int index) { return quickMoveBetween(index, containerSlots); }

    /**
     * Moves as much of the stack as fits into slots start..end-1 (from the end when reverse):
     * first onto matching stacks, then into empty slots. True when anything moved.
     */
    protected boolean moveItemStackTo(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        for (int pass = 0; pass < 2 && !stack.m_41619_(); pass++) {
            for (int k = 0; k < end - start && !stack.m_41619_(); k++) {
                Slot slot = f_38839_.get(reverse ? end - 1 - k : start + k);
                ItemStack have = slot.m_7993_();
                if (pass == 0 && stack.isStackable() && !have.m_41619_() && ItemStack.isSameItemSameTags(have, stack)) {
                    int n = Math.min(stack.m_41613_(), slot.getMaxStackSize(have) - have.m_41613_());
                    if (n > 0) {
                        have.grow(n);
                        stack.shrink(n);
                        moved = true;
                    }
                } else if (pass == 1 && have.m_41619_() && slot.mayPlace(stack)) {
                    int n = Math.min(stack.m_41613_(), slot.getMaxStackSize(stack));
                    slot.set(stack.split(n));
                    moved = true;
                }
            }
        }
        return moved;
    }

    /** Applies a click to the menu (PICKUP, QUICK_MOVE, SWAP, THROW; others change nothing). */
    public void clicked(int slotId, int button, ClickType type, Player player) {
        switch (type) {
            case PICKUP -> pickup(slotId, button);
            case QUICK_MOVE -> {
                // The move runs once here; the game repeats it while the slot still holds the same
                // item.
                if (slotId >= 0 && slotId < f_38839_.size()) quickMoveStack(player, slotId);
            }
            case SWAP -> swap(slotId, button, player);
            case THROW -> {
                if (carried.m_41619_() && slotId >= 0 && slotId < f_38839_.size()) {
                    Slot s = f_38839_.get(slotId);
                    // The removed items vanish here; the game drops them into the world.
                    if (s.m_6657_() && s.m_8010_(player)) s.remove(button == 0 ? 1 : s.m_7993_().m_41613_());
                }
            }
            default -> { }
        }
        incrementStateId();
    }

    private void pickup(int slotId, int button) {
        if (slotId == SLOT_CLICKED_OUTSIDE) {
            if (!carried.m_41619_()) {
                // Items clicked outside vanish here; the game drops them.
                if (button == 0) carried = ItemStack.EMPTY;
                else carried.shrink(1);
            }
            return;
        }
        if (slotId < 0 || slotId >= f_38839_.size()) return;
        Slot slot = f_38839_.get(slotId);
        ItemStack have = slot.m_7993_();
        if (carried.m_41619_()) {
            // Here a slot is emptied without asking whether it may be picked up, unlike the game's
            // clicks.
            if (!have.m_41619_()) carried = slot.remove(button == 0 ? have.m_41613_() : (have.m_41613_() + 1) / 2);
        } else if (have.m_41619_()) {
            if (slot.mayPlace(carried)) {
                int n = button == 0 ? carried.m_41613_() : 1;
                slot.set(carried.split(Math.min(n, slot.getMaxStackSize(carried))));
            }
        } else if (ItemStack.isSameItemSameTags(have, carried)) {
            int n = Math.min(button == 0 ? carried.m_41613_() : 1, slot.getMaxStackSize(have) - have.m_41613_());
            if (n > 0) {
                have.grow(n);
                carried.shrink(n);
            }
        } else if (slot.mayPlace(carried)) {
            slot.set(carried);
            carried = have;
        }
        if (carried.m_41619_()) carried = ItemStack.EMPTY;
    }

    /** Swaps the slot with the player's hotbar slot {@code button} (0-8) or offhand (40). */
    private void swap(int slotId, int button, Player player) {
        if (slotId < 0 || slotId >= f_38839_.size()) return;
        Inventory inv = player.m_150109_();
        Slot slot = f_38839_.get(slotId);
        ItemStack fromInv = inv.m_8020_(button);
        ItemStack fromSlot = slot.m_7993_();
        if (!fromInv.m_41619_() && !slot.mayPlace(fromInv)) return;
        if (!fromSlot.m_41619_() && !slot.m_8010_(player)) return;
        inv.m_6836_(button, fromSlot);
        slot.set(fromInv);
    }

    /** Menus with a plain container on top and the player's slots below share this shift-click. */
    protected ItemStack quickMoveBetween(int index, int containerSlots) {
        Slot slot = f_38839_.get(index);
        if (!slot.m_6657_()) return ItemStack.EMPTY;
        ItemStack stack = slot.m_7993_();
        ItemStack before = stack.m_41777_();
        boolean moved = index < containerSlots
                ? moveItemStackTo(stack, containerSlots, f_38839_.size(), true)
                : moveItemStackTo(stack, 0, containerSlots, false);
        if (stack.m_41619_()) slot.set(ItemStack.EMPTY);
        return moved ? before : ItemStack.EMPTY;
    }

    /** Adds a container's slots 0..n-1 in rows of nine. */
    protected void addContainerSlots(Container c, int n) {
        for (int i = 0; i < n; i++) addSlot(new Slot(c, i, 8 + (i % 9) * 18, 18 + (i / 9) * 18));
    }
}
