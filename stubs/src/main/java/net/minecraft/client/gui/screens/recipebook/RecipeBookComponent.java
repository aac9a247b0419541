// Stand-in for Minecraft/Forge (not the real game): a plain RecipeBookComponent that lets Havoc run here.
package net.minecraft.client.gui.screens.recipebook;

import net.minecraft.client.gui.components.EditBox;
import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public class RecipeBookComponent {
    public boolean m_100385_() { return false; }
    private EditBox searchBox;
    public RecipeBookComponent() {}
}
