// Stand-in for Minecraft/Forge (not the real game): a plain AbstractSignEditScreen that lets Havoc run here.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.world.level.block.entity.SignBlockEntity;
import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public abstract class AbstractSignEditScreen extends Screen {
    private SignBlockEntity sign;
    private boolean isFrontText;
    public AbstractSignEditScreen() {}
}
