package com.sellavia.havoc.features.op;

import com.sellavia.havoc.core.Notifications;
import com.sellavia.havoc.core.module.Category;
import com.sellavia.havoc.core.setting.ModeSetting;
import com.sellavia.havoc.core.setting.NumberSetting;
import com.sellavia.havoc.platform.Mc;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.OwnableEntity;
import net.minecraft.world.entity.animal.horse.AbstractHorse;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.registries.ForgeRegistries;

public final class ClearMobs extends OpAction {

    private static final int MAX_COMMANDS = 200;

    private final ModeSetting which =
            choice("Which", "Which mobs to remove.", "Hostile", "Hostile", "All mobs", "Items");
    private final NumberSetting range =
            num("Range", "Max distance in blocks.", 64, 4, 256, 4);

    public ClearMobs() {
        super(
                "Clear Mobs",
                Category.OP_ENTITIES,
                "Removes mobs around you.");
    }

    @Override
    protected void act() {
        Minecraft mc = Mc.mc();
        int radius = range.intValue();

        if (which.is("Items")) {
            int itemCount = 0;
            for (Entity e : mc.f_91073_.m_104735_()) {
                if (e instanceof ItemEntity && e.m_20270_(mc.f_91074_) <= radius) {
                    itemCount++;
                }
            }
            if (itemCount == 0) {
                Notifications.info(name(), "No items nearby.");
                return;
            }
            if (OpCommands.run(name(), "kill @e[type=item,distance=.." + radius + "]")) {
                Notifications.success(name(), "Removing " + itemCount + " items.");
            }
            return;
        }

        boolean hostileOnly = which.is("Hostile");

        // One kill per type keeps the command count low. Types that also have a mob worth keeping
        // nearby get one kill per mob by UUID instead, so the kept ones survive.
        Map<EntityType<?>, List<Entity>> victims = new LinkedHashMap<>();
        Map<EntityType<?>, Boolean> spared = new LinkedHashMap<>();
        for (Entity e : mc.f_91073_.m_104735_()) {
            if (e instanceof Player || !(e instanceof Mob) || e.m_20270_(mc.f_91074_) > radius) {
                continue;
            }
            if (hostileOnly && !(e instanceof Enemy)) {
                continue;
            }
            if (keep(e)) {
                spared.put(e.m_6095_(), true);
            } else {
                victims.computeIfAbsent(e.m_6095_(), k -> new ArrayList<>()).add(e);
            }
        }

        int count = 0;
        List<String> cmds = new ArrayList<>();
        for (Map.Entry<EntityType<?>, List<Entity>> entry : victims.entrySet()) {
            ResourceLocation id = ForgeRegistries.ENTITY_TYPES.getKey(entry.getKey());
            if (id == null) {
                continue;
            }
            if (!spared.containsKey(entry.getKey())) {
                // Only mobs whose command is sent count as removed.
                if (cmds.size() < MAX_COMMANDS) count += entry.getValue().size();
                cmds.add("kill @e[type=" + OpCommands.quoteIfNeeded(id.toString())
                        + ",distance=.." + radius + "]");
                continue;
            }
            for (Entity e : entry.getValue()) {
                if (cmds.size() < MAX_COMMANDS) count++;
                cmds.add("kill " + e.m_20149_());
            }
        }
        if (count == 0) {
            Notifications.info(name(), "No mobs nearby.");
            return;
        }
        if (cmds.size() > MAX_COMMANDS) {
            cmds = cmds.subList(0, MAX_COMMANDS);
        }
        if (OpCommands.runAll(name(), cmds)) {
            Notifications.success(name(), "Removing " + count + " mobs.");
        }
    }

    /** Pets and custom named mobs are the ones worth keeping. */
    private static boolean keep(Entity e) {
        if (e.m_8077_()) {
            return true;
        }
        if (e instanceof OwnableEntity owned && owned.m_21805_() != null) {
            return true;
        }
        if (e instanceof AbstractHorse horse && horse.m_30614_()) {
            return true;
        }
        return false;
    }
}
