package com.sellavia.havoc.features.world;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import havoc.standin.Host;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.network.protocol.game.ServerboundUseItemOnPacket;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

/** AirPlace puts the held block three blocks out along the look, with nothing next to it, once per click. */
class AirPlaceTest {

    /** Eye at 0.5, 65.62, 0.5 looking south: three blocks out is in 0, 65, 3, in mid-air. */
    private static final BlockPos SPOT = new BlockPos(0, 65, 3);

    private ClientLevel level;
    private LocalPlayer player;

    @BeforeEach
    void world() {
        Host.boot();
        Host.joinWorld();
        Host.mc().m_91152_(null);
        level = Host.mc().f_91073_;
        player = Host.mc().f_91074_;
        player.m_146922_(0f);
        player.m_146926_(0f);
        Host.chat(".airplace on");
    }

    @AfterEach
    void off() {
        Host.chat(".airplace off");
    }

    /** Holds the right mouse button for a few ticks, then lets go. */
    private static void rightClick() {
        long window = Host.mc().m_91268_().m_85439_();
        Host.mc().f_91067_.m_91530_(window, GLFW.GLFW_MOUSE_BUTTON_RIGHT, GLFW.GLFW_PRESS, 0);
        Host.ticks(3);
        Host.mc().f_91067_.m_91530_(window, GLFW.GLFW_MOUSE_BUTTON_RIGHT, GLFW.GLFW_RELEASE, 0);
        Host.tick();
    }

    @Test
    void rightClickPlacesTheHeldBlockInTheAir() {
        player.m_150109_().m_6836_(0, new ItemStack(Items.f_41999_, 10));
        Host.frame();
        rightClick();

        assertSame(Blocks.f_50080_, level.m_8055_(SPOT).m_60734_());
        assertEquals(9, player.m_150109_().m_8020_(0).m_41613_());
        assertTrue(Host.sent().stream().anyMatch(ServerboundUseItemOnPacket.class::isInstance));
    }

    @Test
    void anEmptyHandPlacesNothing() {
        Host.frame();
        rightClick();

        assertTrue(level.m_8055_(SPOT).m_60795_());
        assertTrue(Host.sent().stream().noneMatch(ServerboundUseItemOnPacket.class::isInstance));
    }
}
