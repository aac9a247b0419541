// Stand-in for Minecraft/Forge (not the real game): a plain ChestMenu that lets Havoc run here.
package net.minecraft.world.inventory;

import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public class ChestMenu extends AbstractContainerMenu {
    public ChestMenu() {}
}
