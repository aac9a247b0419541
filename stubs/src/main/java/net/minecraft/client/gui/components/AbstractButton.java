// Stand-in for Minecraft/Forge (not the real game): a plain AbstractButton that lets Havoc run here.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;
import net.minecraft.client.gui.GuiGraphics;
import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public abstract class AbstractButton extends AbstractWidget {
    public AbstractButton(int a0, int a1, int a2, int a3, Component a4) {}
    public abstract void m_5691_();
    protected void m_87963_(GuiGraphics a0, int a1, int a2, float a3) {}
    public AbstractButton() {}
}
