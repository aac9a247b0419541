// Stand-in for Minecraft/Forge (not the real game): a plain Biome that lets Havoc run here.
package net.minecraft.world.level.biome;

/** A biome: here only its generation settings. */
public class Biome {
    private final BiomeGenerationSettings generationSettings;

    public Biome(BiomeGenerationSettings generationSettings) { this.generationSettings = generationSettings; }

    public Biome() { this(new BiomeGenerationSettings(java.util.List.of())); }

    /** getGenerationSettings(). */
    public BiomeGenerationSettings m_47536_() { return generationSettings; }
}
