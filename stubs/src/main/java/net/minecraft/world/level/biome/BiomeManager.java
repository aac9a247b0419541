// Stand-in for Minecraft/Forge (not the real game): a plain BiomeManager that lets Havoc run here.
package net.minecraft.world.level.biome;

import com.google.common.hash.Hashing;

/** Biome lookup of a level; keeps the hashed world seed the server sent (biomeZoomSeed). */
public class BiomeManager {
    private long biomeZoomSeed;

    public BiomeManager(long biomeZoomSeed) { this.biomeZoomSeed = biomeZoomSeed; }

    /** obfuscateSeed(seed): the SHA-256 based hash a server sends instead of the seed. */
    public static long obfuscateSeed(long seed) { return Hashing.sha256().hashLong(seed).asLong(); }
}
