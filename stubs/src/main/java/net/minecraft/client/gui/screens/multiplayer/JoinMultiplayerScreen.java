// Stand-in for Minecraft/Forge (not the real game): a plain JoinMultiplayerScreen that lets Havoc run here.
package net.minecraft.client.gui.screens.multiplayer;

import net.minecraft.client.gui.screens.Screen;
import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public class JoinMultiplayerScreen extends Screen {
    public JoinMultiplayerScreen(Screen a0) {}
    public JoinMultiplayerScreen() {}
}
