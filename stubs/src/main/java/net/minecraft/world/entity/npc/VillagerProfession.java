// Stand-in for Minecraft/Forge (not the real game): a plain VillagerProfession that lets Havoc run here.
package net.minecraft.world.entity.npc;

/** A villager's job, compared by identity. */
public record VillagerProfession(String name) {
    /** No job. */
    public static VillagerProfession f_35585_ = new VillagerProfession("none");
    /** Librarian. */
    public static VillagerProfession f_35594_ = new VillagerProfession("librarian");
    public static final VillagerProfession NITWIT = new VillagerProfession("nitwit");

    public VillagerProfession() { this("none"); }

    @Override
    public String toString() { return name; }
}
