// Stand-in for Minecraft/Forge (not the real game): a plain StructureSet that lets Havoc run here.
package net.minecraft.world.level.levelgen.structure;

import java.util.List;
import net.minecraft.core.Holder;
import net.minecraft.world.level.levelgen.structure.placement.StructurePlacement;

/** Weighted structures sharing one placement (record: f_210003_ structures, f_210004_ placement). */
public record StructureSet(List<StructureSet.StructureSelectionEntry> f_210003_, StructurePlacement f_210004_) {

    /** A structure and its weight (record: f_210026_ structure, f_210027_ weight). */
    public record StructureSelectionEntry(Holder<Structure> f_210026_, int f_210027_) {
    }
}
