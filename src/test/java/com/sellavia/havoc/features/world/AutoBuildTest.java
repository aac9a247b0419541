package com.sellavia.havoc.features.world;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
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

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** AutoBuild builds its wall, three by three, two blocks in front of the player. */
class AutoBuildTest {

    private ClientLevel level;
    private LocalPlayer player;

    @BeforeEach
    void world() {
        Host.boot();
        Host.joinWorld();
        Host.mc().m_91152_(null);
        level = Host.mc().f_91073_;
        player = Host.mc().f_91074_;
        // facing south (+z)
        player.m_146922_(0f);
        player.m_146926_(0f);
        Host.newNotifications();
    }

    @AfterEach
    void off() {
        Host.chat(".autobuild off");
    }

    @Test
    void buildsTheWallFromTheHotbarThenTurnsOff() {
        player.m_150109_().m_6836_(2, new ItemStack(Items.f_41999_, 20));
        Host.chat(".autobuild pattern Wall");
        Host.chat(".autobuild on");
        assertTrue(Modules.get("autobuild").isEnabled());
        Host.frame();
        Host.ticks(40);

        for (int x = -1; x <= 1; x++)
            for (int y = 64; y <= 66; y++)
                assertSame(Blocks.f_50080_, level.m_8055_(new BlockPos(x, y, 2)).m_60734_(), x + " " + y);
        assertEquals(11, player.m_150109_().m_8020_(2).m_41613_());
        assertFalse(Modules.get("autobuild").isEnabled());
        assertTrue(Host.newNotifications().stream().anyMatch(n -> n.message.equals("Done.")));
    }

    @Test
    void withNoBlocksInTheHotbarItStopsAtOnce() {
        player.m_150109_().m_6836_(2, new ItemStack(Items.BREAD, 5));
        Host.chat(".autobuild on");
        Host.ticks(5);

        assertFalse(Modules.get("autobuild").isEnabled());
        assertTrue(level.m_8055_(new BlockPos(0, 64, 2)).m_60795_());
        assertTrue(Host.newNotifications().stream().anyMatch(n -> n.type == Notifications.Type.WARNING
                && n.message.equals("No blocks in the hotbar.")));
    }
}
