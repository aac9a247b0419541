// Stand-in for Minecraft/Forge (not the real game): a plain GenericDirtMessageScreen that lets Havoc run here.
package net.minecraft.client.gui.screens;

import net.minecraft.network.chat.Component;
import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public class GenericDirtMessageScreen extends Screen {
    public GenericDirtMessageScreen(Component a0) {}
    public GenericDirtMessageScreen() {}
}
