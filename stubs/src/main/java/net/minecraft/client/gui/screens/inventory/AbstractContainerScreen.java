// Stand-in for Minecraft/Forge (not the real game): a plain AbstractContainerScreen that lets Havoc run here.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.client.gui.screens.Screen;
import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen {
    public T m_6262_() { return null; }
    public AbstractContainerScreen() {}
}
