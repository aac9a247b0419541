// Stand-in for Minecraft/Forge (not the real game): a plain ConnectScreen that lets Havoc run here.
package net.minecraft.client.gui.screens;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.resolver.ServerAddress;
import net.minecraft.client.multiplayer.ServerData;
import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public class ConnectScreen extends Screen {
    public static void m_278792_(Screen a0, Minecraft a1, ServerAddress a2, ServerData a3, boolean a4) {}
    public ConnectScreen() {}
}
