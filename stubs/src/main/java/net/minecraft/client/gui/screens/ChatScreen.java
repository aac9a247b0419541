// Stand-in for Minecraft/Forge (not the real game): a plain ChatScreen that lets Havoc run here.
package net.minecraft.client.gui.screens;

import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public class ChatScreen extends Screen {
    public ChatScreen() {}
}
