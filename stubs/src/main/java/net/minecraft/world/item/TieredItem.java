// Stand-in for Minecraft/Forge (not the real game): a plain TieredItem that lets Havoc run here.
package net.minecraft.world.item;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

/** A weapon or tool: extra attack damage and an attack speed change while held in the main hand. */
public class TieredItem extends Item {
    /**
     * These UUIDs are made from name bytes here; the game's Item declares both as fixed UUID
     * constants.
     */
    public static final UUID BASE_ATTACK_DAMAGE_UUID = UUID.nameUUIDFromBytes("attack damage".getBytes(StandardCharsets.UTF_8));
    public static final UUID BASE_ATTACK_SPEED_UUID = UUID.nameUUIDFromBytes("attack speed".getBytes(StandardCharsets.UTF_8));
    private final float attackDamage;
    private final float attackSpeed;

    /** @param attackDamage damage added to the base 1; @param attackSpeed change to the base 4 per second */
    public TieredItem(float attackDamage, float attackSpeed, Properties p) {
        super(p);
        this.attackDamage = attackDamage;
        this.attackSpeed = attackSpeed;
    }

    /**
     * The game's TieredItem adds no modifiers; its SwordItem and DiggerItem build their own.
     */
    @Override
    public Multimap<Attribute, AttributeModifier> getDefaultAttributeModifiers(EquipmentSlot slot) {
        if (slot != EquipmentSlot.MAINHAND) return ImmutableMultimap.of();
        return ImmutableMultimap.of(
                Attributes.f_22281_, new AttributeModifier(BASE_ATTACK_DAMAGE_UUID, "Weapon modifier", attackDamage, AttributeModifier.Operation.ADDITION),
                Attributes.f_22283_, new AttributeModifier(BASE_ATTACK_SPEED_UUID, "Weapon modifier", attackSpeed, AttributeModifier.Operation.ADDITION));
    }
}
