// Stand-in for Minecraft/Forge (not the real game): a plain ServerLevel that lets Havoc run here.
package net.minecraft.server.level;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.BiomeManager;
import net.minecraft.world.level.dimension.DimensionType;

/** A server world; it knows the world seed. */
public class ServerLevel extends Level {
    private final MinecraftServer server;
    private final long seed;

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension, DimensionType type, long seed) {
        super(dimension, type, false);
        this.server = server;
        this.seed = seed;
        setBiomeManager(new BiomeManager(BiomeManager.obfuscateSeed(seed)));
    }

    /** getSeed(). */
    public long m_7328_() { return seed; }

    /** getServer(). */
    public MinecraftServer getServer() { return server; }
}
