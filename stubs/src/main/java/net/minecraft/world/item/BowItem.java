// Stand-in for Minecraft/Forge (not the real game): a plain BowItem that lets Havoc run here.
package net.minecraft.world.item;

/** A bow: drawn while used, shot when released. */
public class BowItem extends Item {
    public BowItem(Properties p) { super(p); }

    public BowItem() { this(new Properties().durability(384)); }

    /** Draw power 0..1 after so many ticks of drawing (full after 20). */
    public static float m_40661_(int ticks) {
        float f = ticks / 20.0f;
        f = (f * f + f * 2.0f) / 3.0f;
        return Math.min(f, 1.0f);
    }

    @Override
    public int getUseDuration(ItemStack stack) { return 72000; }
}
