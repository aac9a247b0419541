package com.sellavia.havoc.features.render;

import com.sellavia.havoc.core.Friends;
import com.sellavia.havoc.platform.Mc;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;

/** One shared classification of entities for the modules that draw them. */
public enum EntityKind {
    /** Other players. */
    PLAYER,

    /** Players on the friend list. */
    FRIEND,

    /** Living things that aren't players or armour stands. */
    MOB,

    /** Dropped items. */
    ITEM;

    /** Colour used for friends. */
    public static final int FRIEND_COLOR = 0xFF4C_E07A;

    /** The kind {@code entity} belongs to, or null for the local player,
     * removed or dead entities, spectators, armour stands and anything else
     * that fits no kind. */
    public static EntityKind of(Entity entity) {
        if (entity == null || entity == Mc.mc().f_91074_ || entity.m_213877_()) {
            return null;
        }
        if (entity instanceof Player player) {
            if (!player.m_6084_() || player.m_5833_()) return null;
            return Friends.isFriend(player.m_36316_().getName()) ? FRIEND : PLAYER;
        }
        if (entity instanceof ItemEntity) return ITEM;
        if (entity instanceof LivingEntity living
                && !(entity instanceof ArmorStand)) {
            return living.m_6084_() ? MOB : null;
        }
        return null;
    }
}
