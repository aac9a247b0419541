// Stand-in for Minecraft/Forge (not the real game): a plain RecipeUpdateListener that lets Havoc run here.
package net.minecraft.client.gui.screens.recipebook;

import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public interface RecipeUpdateListener {
    default RecipeBookComponent m_5564_() { return null; }
}
