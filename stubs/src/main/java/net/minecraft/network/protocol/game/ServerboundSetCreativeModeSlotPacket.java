// Stand-in for Minecraft/Forge (not the real game): a plain ServerboundSetCreativeModeSlotPacket that lets Havoc run here.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.world.item.ItemStack;

/** In creative: puts a stack into an inventory-menu slot. */
public class ServerboundSetCreativeModeSlotPacket implements Packet<ServerGamePacketListener> {
    private final int slotNum;
    /**
     * The stack has no getter here, while the game's packet returns it from getItem.
     */
    private final ItemStack itemStack;

    public ServerboundSetCreativeModeSlotPacket(int slotNum, ItemStack itemStack) {
        this.slotNum = slotNum;
        this.itemStack = itemStack;
    }

    public int getSlotNum() { return slotNum; }

    @Override
    public String toString() { return "SetCreativeModeSlot[" + slotNum + " " + itemStack + "]"; }
}
