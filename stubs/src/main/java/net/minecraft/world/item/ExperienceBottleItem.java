// Stand-in for Minecraft/Forge (not the real game): a plain ExperienceBottleItem that lets Havoc run here.
package net.minecraft.world.item;

/** A bottle o' enchanting: thrown when used. */
public class ExperienceBottleItem extends ThrowableItem {
    public ExperienceBottleItem(Properties p) { super(p); }
}
