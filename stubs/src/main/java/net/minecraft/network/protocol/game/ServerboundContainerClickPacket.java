// Stand-in for Minecraft/Forge (not the real game): a plain ServerboundContainerClickPacket that lets Havoc run here.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.ItemStack;
import java.util.Map;

/** A click in a menu: which slot, button and kind. */
public class ServerboundContainerClickPacket implements Packet<ServerGamePacketListener> {
    private final int containerId;
    private final int slotNum;
    private final int buttonNum;
    private final ClickType clickType;

    /**
     * The stateId, carriedItem and changedSlots arguments are dropped here, while the game's
     * packet keeps them and returns them from getStateId, getCarriedItem and getChangedSlots.
     */
    public ServerboundContainerClickPacket(int containerId, int stateId, int slotNum, int buttonNum, ClickType clickType,
                                           ItemStack carriedItem, Map<Integer, ItemStack> changedSlots) {
        this.containerId = containerId;
        this.slotNum = slotNum;
        this.buttonNum = buttonNum;
        this.clickType = clickType;
    }

    public int getContainerId() { return containerId; }
    public int getSlotNum() { return slotNum; }
    public int getButtonNum() { return buttonNum; }
    public ClickType getClickType() { return clickType; }

    @Override
    public String toString() { return "ContainerClick[menu " + containerId + " slot " + slotNum + " button " + buttonNum + " " + clickType + "]"; }
}
