package com.sellavia.havoc.features.world;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sellavia.havoc.core.Notifications;

import havoc.standin.Host;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.protocol.game.ServerboundInteractPacket;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** AutoBreed feeds each adult cow in range one wheat from the hotbar, once per cooldown. */
class AutoBreedTest {

    private LocalPlayer player;
    private Cow adult;
    private Cow calf;
    private Cow far;

    @BeforeEach
    void world() {
        Host.boot();
        Host.joinWorld();
        Host.mc().m_91152_(null);
        player = Host.mc().f_91074_;
        adult = cow(2.5, 0.5);
        calf = cow(-1.5, 0.5);
        calf.setBaby(true);
        far = cow(12.5, 0.5);
        Host.newNotifications();
    }

    private static Cow cow(double x, double z) {
        Cow c = new Cow();
        c.m_6034_(x, 64, z);
        Host.mc().f_91073_.addEntity(c);
        return c;
    }

    @AfterEach
    void off() {
        Host.chat(".autobreed off");
    }

    private long interactions() {
        return Host.sent().stream().filter(ServerboundInteractPacket.class::isInstance).count();
    }

    @Test
    void feedsTheAdultInRangeOnce() {
        player.m_150109_().m_6836_(3, new ItemStack(Items.WHEAT, 5));
        Host.chat(".autobreed on");
        Host.ticks(5);

        assertTrue(adult.m_27593_());
        assertFalse(calf.m_27593_());
        assertFalse(far.m_27593_());
        assertEquals(4, player.m_150109_().m_8020_(3).m_41613_());
        assertEquals(1, interactions());
        assertEquals(0, player.m_150109_().f_35977_);

        // Out of love again, as the server would say, but still within its cooldown: not fed again.
        adult.inLove = 0;
        Host.ticks(20);
        assertEquals(4, player.m_150109_().m_8020_(3).m_41613_());
        assertEquals(1, interactions());
    }

    @Test
    void withoutWheatItFeedsNothingAndSaysSo() {
        player.m_150109_().m_6836_(3, new ItemStack(Items.BREAD, 5));
        Host.chat(".autobreed on");
        Host.ticks(5);

        assertFalse(adult.m_27593_());
        assertEquals(0, interactions());
        assertTrue(Host.newNotifications().stream().anyMatch(n -> n.type == Notifications.Type.WARNING
                && n.message.equals("No food for these animals in the hotbar.")));
    }
}
