// Stand-in for Minecraft/Forge (not the real game): a plain BookEditScreen that lets Havoc run here.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.screens.Screen;
import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public class BookEditScreen extends Screen {
    public BookEditScreen() {}
}
