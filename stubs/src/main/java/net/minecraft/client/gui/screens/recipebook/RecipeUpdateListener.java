// Stand-in for Minecraft/Forge (not the real game): a plain RecipeUpdateListener that lets Havoc run here.
package net.minecraft.client.gui.screens.recipebook;

/** A screen with a recipe book. */
public interface RecipeUpdateListener {
    /** getRecipeBookComponent. */
    RecipeBookComponent m_5564_();
}
