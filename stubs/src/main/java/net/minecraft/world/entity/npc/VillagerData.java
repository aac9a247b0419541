// Stand-in for Minecraft/Forge (not the real game): a plain VillagerData that lets Havoc run here.
package net.minecraft.world.entity.npc;

/** A villager's profession and level (1 novice .. 5 master). */
public class VillagerData {
    private final VillagerProfession profession;
    private final int level;

    public VillagerData(VillagerProfession profession, int level) {
        this.profession = profession;
        // Level is not raised to at least 1, unlike Minecraft.
        this.level = level;
    }

    public VillagerData() { this(VillagerProfession.f_35585_, 1); }

    public VillagerProfession m_35571_() { return profession; }
    public int m_35576_() { return level; }
    public VillagerData setLevel(int l) { return new VillagerData(profession, l); }
}
