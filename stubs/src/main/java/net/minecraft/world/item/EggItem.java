// Stand-in for Minecraft/Forge (not the real game): a plain EggItem that lets Havoc run here.
package net.minecraft.world.item;

/** An egg: thrown when used. */
public class EggItem extends ThrowableItem {
    public EggItem(Properties p) { super(p); }
}
