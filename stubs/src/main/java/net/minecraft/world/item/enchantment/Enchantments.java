// Stand-in for Minecraft/Forge (not the real game): a plain Enchantments that lets Havoc run here.
package net.minecraft.world.item.enchantment;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.*;
import java.util.*;
import java.util.function.Predicate;

/** The enchantment kinds. */
public class Enchantments {
    /** Every enchantment, in order (each is also registered in the enchantment registry). */
    public static final List<Enchantment> ALL = new ArrayList<>();

    private static final Predicate<Item> ARMOR = i -> i instanceof ArmorItem;
    /**
     * Here any DiggerItem takes the damage enchantments; in the game they fit only swords and
     * axes.
     */
    private static final Predicate<Item> WEAPON = i -> i instanceof SwordItem || i instanceof DiggerItem;
    private static final Predicate<Item> DIGGER = i -> i instanceof DiggerItem;
    private static final Predicate<Item> BREAKABLE = Item::canBeDepleted;

    /** Protection. */
    public static Enchantment f_44965_ = make("protection", 4, ARMOR, false, "protection");
    public static final Enchantment BLAST_PROTECTION = make("blast_protection", 4, ARMOR, false, "protection");
    public static final Enchantment FEATHER_FALLING = make("feather_falling", 4,
            i -> i instanceof ArmorItem a && a.m_40402_() == EquipmentSlot.FEET, false, null);
    public static final Enchantment SWIFT_SNEAK = make("swift_sneak", 3,
            i -> i instanceof ArmorItem a && a.m_40402_() == EquipmentSlot.LEGS, false, null);
    public static final Enchantment BINDING_CURSE = make("binding_curse", 1, ARMOR, true, null);
    public static final Enchantment SHARPNESS = make("sharpness", 5, WEAPON, false, "damage");
    public static final Enchantment SMITE = make("smite", 5, WEAPON, false, "damage");
    public static final Enchantment BANE_OF_ARTHROPODS = make("bane_of_arthropods", 5, WEAPON, false, "damage");
    /** Efficiency. */
    public static Enchantment f_44984_ = make("efficiency", 5, DIGGER, false, null);
    public static final Enchantment UNBREAKING = make("unbreaking", 3, BREAKABLE, false, null);
    public static final Enchantment POWER = make("power", 5, i -> i instanceof BowItem, false, null);
    public static final Enchantment RIPTIDE = make("riptide", 3, i -> i instanceof TridentItem, false, "riptide");
    public static final Enchantment MENDING = make("mending", 1, BREAKABLE, false, "mending");
    public static final Enchantment VANISHING_CURSE = make("vanishing_curse", 1, BREAKABLE, true, null);

    private static Enchantment make(String id, int max, Predicate<Item> fits, boolean curse, String group) {
        // Every kind is made discoverable; in the game swift sneak is not.
        Enchantment e = new Enchantment(id, max, fits, curse, true, group) {};
        ALL.add(e);
        return net.minecraft.core.Registry.register(net.minecraft.core.registries.BuiltInRegistries.f_256876_, id, e);
    }

}
