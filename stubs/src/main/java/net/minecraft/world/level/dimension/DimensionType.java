// Stand-in for Minecraft/Forge (not the real game): a plain DimensionType that lets Havoc run here.
package net.minecraft.world.level.dimension;

/**
 * Dimension properties (record): f_63856_ hasCeiling, f_223549_ hasSkyLight, the height range,
 * the block light limit for monster spawns, and whether respawn anchors and beds work.
 */
public record DimensionType(boolean f_63856_, boolean f_223549_, int minY, int height,
        int monsterSpawnBlockLightLimit, boolean respawnAnchorWorks, boolean bedWorks) {

    public static final DimensionType OVERWORLD = new DimensionType(false, true, -64, 384, 0, false, true);
    public static final DimensionType NETHER = new DimensionType(true, false, 0, 256, 15, true, false);
    public static final DimensionType END = new DimensionType(false, false, 0, 256, 0, false, false);

    /** monsterSpawnBlockLightLimit(). */
    public int m_223570_() { return monsterSpawnBlockLightLimit; }
}
