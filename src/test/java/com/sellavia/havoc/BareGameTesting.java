package com.sellavia.havoc;

import com.sellavia.havoc.core.Notifications;
import com.sellavia.havoc.gui.screen.WelcomeScreen;

import havoc.standin.Host;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;

/**
 * What the tests of the bare game share: the host booted past the one-time welcome screen, and before each test a
 * fresh world with no notifications.
 */
public abstract class BareGameTesting {

    /** Boots the host; the first tick shows the welcome screen once, and these tests start from the bare game. */
    @BeforeAll
    public static void boot() {
        Host.boot();
        Host.tick();
        if (Host.screen() instanceof WelcomeScreen) Host.mc().m_91152_(null);
    }

    /** Joins a fresh world and forgets every notification. */
    @BeforeEach
    public void bareGame() {
        Host.joinWorld();
        Notifications.clear();
        Host.newNotifications();
    }
}
