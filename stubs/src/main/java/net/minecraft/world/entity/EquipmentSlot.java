// Stand-in for Minecraft/Forge (not the real game): a plain EquipmentSlot that lets Havoc run here.
package net.minecraft.world.entity;

/** Where an item is worn or held. */
public enum EquipmentSlot {
    /**
     * Order differs from Minecraft, where OFFHAND follows MAINHAND.
     */
    MAINHAND(0, false), FEET(0, true), LEGS(1, true), CHEST(2, true), HEAD(3, true), OFFHAND(1, false);

    private final int index;
    private final boolean armor;

    EquipmentSlot(int index, boolean armor) {
        this.index = index;
        this.armor = armor;
    }

    /** Index within its kind: hands 0..1, armour 0..3 from FEET to HEAD. */
    public int m_20749_() { return index; }
    public boolean isArmor() { return armor; }
}
