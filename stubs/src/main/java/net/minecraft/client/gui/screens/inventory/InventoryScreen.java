// Stand-in for Minecraft/Forge (not the real game): a plain InventoryScreen that lets Havoc run here.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.screens.recipebook.RecipeBookComponent;
import net.minecraft.client.gui.screens.recipebook.RecipeUpdateListener;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.InventoryMenu;

/** The survival inventory: the player's inventory menu and a recipe book (a child taking input). */
public class InventoryScreen extends AbstractContainerScreen<InventoryMenu> implements RecipeUpdateListener {
    private final RecipeBookComponent recipeBookComponent = new RecipeBookComponent();

    public InventoryScreen(Player player) {
        super(player.f_36095_, player.m_150109_(), Component.m_237113_("Crafting"));
    }


    @Override
    protected void m_7856_() {
        recipeBookComponent.init(font, f_96543_, f_96544_);
        // No toggle button is added, unlike the game's screen, so the book stays hidden until
        // setVisible is called.
        addWidget(recipeBookComponent);
    }

    /** getRecipeBookComponent. */
    @Override
    public RecipeBookComponent m_5564_() { return recipeBookComponent; }
}
