// Stand-in for Minecraft/Forge (not the real game): a plain MinecraftServer that lets Havoc run here.
package net.minecraft.server;

import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.LevelResource;

/** A server: its levels by dimension, its world folder, its players and the thread it runs on. */
public abstract class MinecraftServer {
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final Path worldFolder;
    private final PlayerList playerList = new PlayerList(this) {};
    /**
     * This is the thread that built the server, unlike the game, which reports the server thread
     * it starts; the levels are also only the three made in the constructor.
     */
    private Thread runningThread = Thread.currentThread();

    protected MinecraftServer(Path worldFolder, long seed) {
        this.worldFolder = worldFolder;
        levels.put(Level.f_46428_, new ServerLevel(this, Level.f_46428_, net.minecraft.world.level.dimension.DimensionType.OVERWORLD, seed));
        levels.put(Level.f_46429_, new ServerLevel(this, Level.f_46429_, net.minecraft.world.level.dimension.DimensionType.NETHER, seed));
        levels.put(Level.END, new ServerLevel(this, Level.END, net.minecraft.world.level.dimension.DimensionType.END, seed));
    }

    /** overworld(). */
    public ServerLevel m_129783_() { return levels.get(Level.f_46428_); }

    /** getLevel(dimension), or null. */
    public ServerLevel getLevel(ResourceKey<Level> dimension) { return levels.get(dimension); }

    /** getWorldPath(resource): the resource's path within the world folder. */
    public Path m_129843_(LevelResource a0) { return worldFolder.resolve(a0.getId()).normalize(); }

    /** getPlayerList(). */
    public PlayerList m_6846_() { return playerList; }

    /** getRunningThread(). */
    public Thread m_6304_() { return runningThread; }
}
