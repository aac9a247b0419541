// Stand-in for Minecraft/Forge (not the real game): a plain BuiltinStructureSets that lets Havoc run here.
package net.minecraft.world.level.levelgen.structure;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/** Keys of the built-in structure sets. */
public class BuiltinStructureSets {
    /** VILLAGES. */
    public static final ResourceKey<StructureSet> f_209820_ = key("villages");
    /** DESERT_PYRAMIDS. */
    public static final ResourceKey<StructureSet> f_209821_ = key("desert_pyramids");
    /** IGLOOS. */
    public static final ResourceKey<StructureSet> f_209822_ = key("igloos");
    /** JUNGLE_TEMPLES. */
    public static final ResourceKey<StructureSet> f_209823_ = key("jungle_temples");
    /** SWAMP_HUTS. */
    public static final ResourceKey<StructureSet> f_209824_ = key("swamp_huts");
    /** PILLAGER_OUTPOSTS. */
    public static final ResourceKey<StructureSet> f_209825_ = key("pillager_outposts");
    /** OCEAN_MONUMENTS. */
    public static final ResourceKey<StructureSet> f_209826_ = key("ocean_monuments");
    /** WOODLAND_MANSIONS. */
    public static final ResourceKey<StructureSet> f_209827_ = key("woodland_mansions");
    /** BURIED_TREASURES. */
    public static final ResourceKey<StructureSet> f_209828_ = key("buried_treasures");
    /** RUINED_PORTALS. */
    public static final ResourceKey<StructureSet> f_209830_ = key("ruined_portals");
    /** SHIPWRECKS. */
    public static final ResourceKey<StructureSet> f_209831_ = key("shipwrecks");
    /** NETHER_COMPLEXES. */
    public static final ResourceKey<StructureSet> f_209833_ = key("nether_complexes");
    /** STRONGHOLDS. */
    public static final ResourceKey<StructureSet> f_209836_ = key("strongholds");
    /** ANCIENT_CITIES. */
    public static final ResourceKey<StructureSet> f_226491_ = key("ancient_cities");
    /** TRAIL_RUINS. */
    public static final ResourceKey<StructureSet> f_276475_ = key("trail_ruins");

    private static ResourceKey<StructureSet> key(String path) {
        return ResourceKey.create(Registries.f_256998_, new ResourceLocation("minecraft", path));
    }

}
