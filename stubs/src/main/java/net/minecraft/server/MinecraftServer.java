// Stand-in for Minecraft/Forge (not the real game): a plain MinecraftServer that lets Havoc run here.
package net.minecraft.server;

import net.minecraft.world.level.storage.LevelResource;
import net.minecraft.server.players.PlayerList;
import net.minecraft.server.level.ServerLevel;
import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public abstract class MinecraftServer {
    public ServerLevel m_129783_() { return null; }
    public Path m_129843_(LevelResource a0) { return null; }
    public PlayerList m_6846_() { return null; }
    public Thread m_6304_() { return null; }
    public MinecraftServer() {}
}
