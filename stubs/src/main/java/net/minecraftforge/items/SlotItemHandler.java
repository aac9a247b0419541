// Stand-in for Minecraft/Forge (not the real game): a plain SlotItemHandler that lets Havoc run here.
package net.minecraftforge.items;

import net.minecraft.world.inventory.Slot;
import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

/**
 * Empty in this stub; Forge's version backs the slot with an IItemHandler.
 */
public class SlotItemHandler extends Slot {
}
