// Stand-in for Minecraft/Forge (not the real game): a plain ArmorItem that lets Havoc run here.
package net.minecraft.world.item;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

/** A piece of armour: the slot it is worn in, its defense and toughness. */
public class ArmorItem extends Item {
    private final EquipmentSlot slot;
    private final int defense;
    private final float toughness;

    public ArmorItem(EquipmentSlot slot, int defense, float toughness, Properties p) {
        super(p);
        this.slot = slot;
        this.defense = defense;
        this.toughness = toughness;
    }

    public EquipmentSlot m_40402_() { return slot; }
    public int m_40404_() { return defense; }
    public float m_40405_() { return toughness; }

    /** Armor and toughness, in the slot it is worn in. */
    @Override
    public Multimap<Attribute, AttributeModifier> getDefaultAttributeModifiers(EquipmentSlot s) {
        if (s != slot) return ImmutableMultimap.of();
        UUID id = UUID.nameUUIDFromBytes(("armor " + slot).getBytes(StandardCharsets.UTF_8));
        // No knockback resistance modifier is given. In the game, armour whose material has
        // knockback resistance adds one.
        return ImmutableMultimap.of(
                Attributes.ARMOR, new AttributeModifier(id, "Armor modifier", defense, AttributeModifier.Operation.ADDITION),
                Attributes.f_22285_, new AttributeModifier(id, "Armor toughness", toughness, AttributeModifier.Operation.ADDITION));
    }
}
