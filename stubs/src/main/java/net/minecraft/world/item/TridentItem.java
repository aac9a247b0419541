// Stand-in for Minecraft/Forge (not the real game): a plain TridentItem that lets Havoc run here.
package net.minecraft.world.item;

/** A trident: a weapon that is charged while used and thrown when released. */
public class TridentItem extends TieredItem {
    public TridentItem(Properties p) { super(8.0f, -2.9f, p); }

    @Override
    public int getUseDuration(ItemStack stack) { return 72000; }
}
