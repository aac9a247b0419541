package com.sellavia.havoc.features.world;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sellavia.havoc.core.Notifications;
import com.sellavia.havoc.core.module.Modules;

import havoc.standin.Host;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CropBlock;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** AutoFarm harvests grown wheat in reach and plants seeds back on the farmland. */
class AutoFarmTest {

    private static final BlockPos GROWN = new BlockPos(2, 64, 0);
    private static final BlockPos YOUNG = new BlockPos(2, 64, 1);

    private ClientLevel level;
    private LocalPlayer player;

    @BeforeEach
    void world() {
        Host.boot();
        Host.joinWorld();
        Host.mc().m_91152_(null);
        level = Host.mc().f_91073_;
        player = Host.mc().f_91074_;
        for (BlockPos crop : new BlockPos[] {GROWN, YOUNG}) level.setBlock(crop.m_7495_(), Blocks.FARMLAND.m_49966_());
        level.setBlock(GROWN, Blocks.WHEAT.m_49966_().setValue(CropBlock.f_52244_, 7));
        level.setBlock(YOUNG, Blocks.WHEAT.m_49966_().setValue(CropBlock.f_52244_, 3));
        Host.newNotifications();
    }

    @AfterEach
    void off() {
        Host.chat(".autofarm off");
    }

    @Test
    void harvestsGrownWheatAndReplantsIt() {
        player.m_150109_().m_6836_(4, new ItemStack(Items.WHEAT_SEEDS, 5));
        Host.chat(".autofarm on");
        assertTrue(Modules.get("autofarm").isEnabled());
        Host.ticks(10);

        // the grown crop was broken and a fresh one planted; the young one is left to grow
        assertSame(Blocks.WHEAT, level.m_8055_(GROWN).m_60734_());
        assertEquals(0, level.m_8055_(GROWN).m_61143_(CropBlock.f_52244_));
        assertEquals(3, level.m_8055_(YOUNG).m_61143_(CropBlock.f_52244_));
        assertEquals(4, player.m_150109_().m_8020_(4).m_41613_());
        // the selected slot is given back after planting
        assertEquals(0, player.m_150109_().f_35977_);
    }

    @Test
    void withoutSeedsItHarvestsAndSaysSo() {
        Host.chat(".autofarm on");
        Host.ticks(10);

        assertTrue(level.m_8055_(GROWN).m_60795_());
        assertEquals(3, level.m_8055_(YOUNG).m_61143_(CropBlock.f_52244_));
        assertTrue(Host.newNotifications().stream().anyMatch(n -> n.type == Notifications.Type.WARNING
                && n.message.equals("No seeds in the hotbar.")));
    }
}
