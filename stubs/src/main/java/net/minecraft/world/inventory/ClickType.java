// Stand-in for Minecraft/Forge (not the real game): a plain ClickType that lets Havoc run here.
package net.minecraft.world.inventory;

/** Kinds of inventory click: pick up/put down, shift-click, swap with a hotbar key, drop, ... */
public enum ClickType {
    PICKUP, QUICK_MOVE, SWAP, CLONE, THROW, QUICK_CRAFT, PICKUP_ALL;
}
