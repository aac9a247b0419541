// Stand-in for Minecraft/Forge (not the real game): a plain InventoryScreen that lets Havoc run here.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.client.gui.screens.recipebook.RecipeUpdateListener;
import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public class InventoryScreen extends AbstractContainerScreen<InventoryMenu> implements RecipeUpdateListener {
    public InventoryScreen() {}
}
