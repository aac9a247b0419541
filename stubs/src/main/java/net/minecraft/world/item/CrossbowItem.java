// Stand-in for Minecraft/Forge (not the real game): a plain CrossbowItem that lets Havoc run here.
package net.minecraft.world.item;

/** A crossbow: loaded with projectiles, shot when used while charged. */
public class CrossbowItem extends Item {
    public CrossbowItem(Properties p) { super(p); }

    /** Whether the crossbow holds a loaded projectile. */
    public static boolean m_40932_(ItemStack stack) { return !stack.getChargedProjectiles().isEmpty(); }

    /** Whether one of the loaded projectiles is the item. */
    public static boolean m_40871_(ItemStack stack, Item item) {
        for (ItemStack s : stack.getChargedProjectiles()) if (s.m_150930_(item)) return true;
        return false;
    }

    /** Loads a projectile into the crossbow. */
    public static void charge(ItemStack crossbow, ItemStack projectile) {
        // The projectile goes into a list on the stack, not into the NBT tag as in the game, so
        // m_41784_ shows nothing.
        crossbow.getChargedProjectiles().add(projectile.m_41777_());
    }
}
