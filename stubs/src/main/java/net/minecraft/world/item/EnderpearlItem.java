// Stand-in for Minecraft/Forge (not the real game): a plain EnderpearlItem that lets Havoc run here.
package net.minecraft.world.item;

/** An ender pearl: thrown when used. */
public class EnderpearlItem extends ThrowableItem {
    public EnderpearlItem(Properties p) { super(p); }
}
