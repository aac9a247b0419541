// Stand-in for Minecraft/Forge (not the real game): a plain ThrowablePotionItem that lets Havoc run here.
package net.minecraft.world.item;

/** A splash or lingering potion: thrown when used. */
public class ThrowablePotionItem extends ThrowableItem {
    public ThrowablePotionItem(Properties p) { super(p); }

    public ThrowablePotionItem() { this(new Properties().stacksTo(1)); }
}
