// Stand-in for Minecraft/Forge (not the real game): a plain IntegratedServer that lets Havoc run here.
package net.minecraft.client.server;

import net.minecraft.server.MinecraftServer;
import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public class IntegratedServer extends MinecraftServer {
    public IntegratedServer() {}
}
