package com.sellavia.havoc.features;

import havoc.standin.Host;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;

/**
 * What the feature tests share: one booted host, and before each test a fresh world (see
 * {@link Host#joinWorld()}) with no screen open and an empty chat.
 */
public abstract class WorldTesting {

    /** The fresh world of the running test. */
    protected ClientLevel level;
    /** The player in it, at 0.5, 64, 0.5. */
    protected LocalPlayer player;

    /** Boots the host once. */
    @BeforeAll
    public static void boot() {
        Host.boot();
    }

    /** Joins a fresh world with no screen open and clears the chat. */
    @BeforeEach
    public void freshWorld() {
        Host.mc().m_91152_(null);
        Host.joinWorld();
        level = Host.mc().f_91073_;
        player = Host.mc().f_91074_;
        Host.chatComponent().clearMessages(true);
    }

    /**
     * Runs the world's first tick (the first world of a run shows the welcome screen then, once) and closes the
     * screen; the player faces south (+z) and old notifications are forgotten.
     */
    protected void firstTick() {
        Host.tick();
        Host.mc().m_91152_(null);
        player.m_146922_(0f);
        player.m_146926_(0f);
        Host.newNotifications();
    }
}
