// Stand-in for Minecraft/Forge (not the real game): a plain ShieldItem that lets Havoc run here.
package net.minecraft.world.item;

import net.minecraftforge.common.ToolAction;
import net.minecraftforge.common.ToolActions;

/** A shield: raised while used; it can block. */
public class ShieldItem extends Item {
    public ShieldItem(Properties p) { super(p); }

    @Override
    public boolean canPerformAction(ItemStack stack, ToolAction action) { return action != null && action == ToolActions.SHIELD_BLOCK; }

    @Override
    public int getUseDuration(ItemStack stack) { return 72000; }
}
