// Stand-in for Minecraft/Forge (not the real game): a plain SnowballItem that lets Havoc run here.
package net.minecraft.world.item;

/** A snowball: thrown when used. */
public class SnowballItem extends ThrowableItem {
    public SnowballItem(Properties p) { super(p); }

    public SnowballItem() { this(new Properties().stacksTo(16)); }
}
