// Stand-in for Minecraft/Forge (not the real game): a plain EditBox that lets Havoc run here.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public class EditBox extends AbstractWidget {
    public boolean m_94213_() { return false; }
    protected void m_87963_(GuiGraphics a0, int a1, int a2, float a3) {}
    protected void m_168797_(NarrationElementOutput a0) {}
    public EditBox() {}
}
