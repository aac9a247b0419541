// Stand-in for Minecraft/Forge (not the real game): a plain EntityType that lets Havoc run here.
package net.minecraft.world.entity;

import net.minecraft.network.chat.Component;
import java.util.*;

/** A kind of entity: its id, display name and box size. */
public class EntityType<T extends Entity> {
    /** Every type made, in order (each is also registered in the entity-type registry). */
    public static final List<EntityType<?>> ALL = new ArrayList<>();

    public static final EntityType<?> PLAYER = make("player", "Player", 0.6f, 1.8f);
    public static final EntityType<?> ITEM = make("item", "Item", 0.25f, 0.25f);
    public static final EntityType<?> BOAT = make("boat", "Boat", 1.375f, 0.5625f);
    public static final EntityType<?> FISHING_BOBBER = make("fishing_bobber", "Fishing Bobber", 0.25f, 0.25f);
    public static final EntityType<?> VILLAGER = make("villager", "Villager", 0.6f, 1.95f);
    public static final EntityType<?> HORSE = make("horse", "Horse", 1.3965f, 1.6f);
    public static final EntityType<?> COW = make("cow", "Cow", 0.9f, 1.4f);
    public static final EntityType<?> PIG = make("pig", "Pig", 0.9f, 0.9f);
    /** Armor stand. */
    public static EntityType<?> f_20465_ = make("armor_stand", "Armor Stand", 0.5f, 1.975f);
    /** Zombie. */
    public static EntityType<?> f_20501_ = make("zombie", "Zombie", 0.6f, 1.95f);
    /** Primed TNT. */
    public static EntityType<?> f_20515_ = make("tnt", "Primed TNT", 0.98f, 0.98f);
    /** Item frame. */
    public static EntityType<?> f_20529_ = make("item_frame", "Item Frame", 0.5f, 0.5f);
    /** End crystal. */
    public static EntityType<?> f_20564_ = make("end_crystal", "End Crystal", 2.0f, 2.0f);
    /** Minecart. */
    public static EntityType<?> f_20570_ = make("minecart", "Minecart", 0.98f, 0.7f);

    /** Short id, e.g. "zombie" (namespace minecraft). */
    public final String id;
    private final String name;
    public final float width;
    public final float height;

    public EntityType(String id, String name, float width, float height) {
        this.id = id;
        this.name = name;
        this.width = width;
        this.height = height;
    }

    private static EntityType<?> make(String id, String name, float width, float height) {
        EntityType<?> t = new EntityType<>(id, name, width, height);
        ALL.add(t);
        return net.minecraft.core.Registry.register(net.minecraft.core.registries.BuiltInRegistries.f_256780_, id, t);
    }

    /**
     * Gives the fixed name as literal text, unlike Minecraft, which returns a translatable
     * component keyed by the type's description id.
     */
    public Component m_20676_() { return Component.m_237113_(name); }

    @Override
    public String toString() { return "minecraft:" + id; }
}
