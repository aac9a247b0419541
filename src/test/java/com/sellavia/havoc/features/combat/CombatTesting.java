/*
 * Supplies the shared fixture for combat tests: each test starts from a world after its first
 * tick, and afterwards every combat module is switched off with its settings back at their
 * defaults. Tests place entities and tab-listed players with put and other, then read back what
 * the client sent through sent, attacks and indexOf. press and release push mouse button events
 * through the client's mouse handler, so a module sees them as it would see a real click.
 */
package com.sellavia.havoc.features.combat;

import java.util.List;
import java.util.UUID;

import com.mojang.authlib.GameProfile;
import com.sellavia.havoc.core.ClientSettings;
import com.sellavia.havoc.core.Friends;
import com.sellavia.havoc.core.module.Category;
import com.sellavia.havoc.core.module.Module;
import com.sellavia.havoc.core.module.Modules;
import com.sellavia.havoc.core.setting.Setting;
import com.sellavia.havoc.features.WorldTesting;

import havoc.standin.Host;
import net.minecraft.client.player.RemotePlayer;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ServerboundInteractPacket;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.GameType;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.lwjgl.glfw.GLFW;

/**
 * What the combat tests share: a fresh world after its first tick with the player facing +z, entities and other
 * players put in it, the packets read back, and every combat module off and reset afterwards.
 */
abstract class CombatTesting extends WorldTesting {

    @BeforeEach
    void world() {
        firstTick();
    }

    @AfterEach
    void off() {
        for (Module m : Modules.of(Category.COMBAT)) {
            if (m.isEnabled()) m.setEnabled(false);
            // The bind is skipped, so a module's key binding survives from test to test while
            // every other setting goes back to its default.
            for (Setting<?> s : m.settings()) if (s != m.bind()) s.reset();
        }
        ClientSettings.get().protection.reset();
        // Removal runs whether or not a test added this friend, so a friend left behind cannot
        // change targeting in the next test.
        Friends.remove("Buddy");
        // Both buttons are released unconditionally, so a press a test left held does not carry
        // over as a held button.
        release(GLFW.GLFW_MOUSE_BUTTON_LEFT);
        release(GLFW.GLFW_MOUSE_BUTTON_RIGHT);
        Host.mc().m_91152_(null);
    }

    /**
     * The level is set before the move and the add, and the same instance is returned so callers
     * can keep a typed handle to it.
     */
    static <T extends Entity> T put(T e, double x, double y, double z) {
        e.setLevel(Host.mc().f_91073_);
        e.moveTo(x, y, z);
        Host.mc().f_91073_.addEntity(e);
        return e;
    }

    /** Another player at x, 64, z, in the level and the tab list. */
    static RemotePlayer other(String name, double x, double z) {
        GameProfile profile = new GameProfile(UUID.randomUUID(), name);
        RemotePlayer p = put(new RemotePlayer(profile), x, 64, z);
        // The profile also goes into the tab list, so code that looks players up there finds this
        // one as well as the entity in the level.
        Host.mc().m_91403_().addPlayer(profile, GameType.SURVIVAL);
        return p;
    }

    static <T> List<T> sent(Class<T> kind) {
        // Keeps every recorded packet that is an instance of kind, in send order, cast to it; the
        // list is empty when none match.
        return Host.sent().stream().filter(kind::isInstance).map(kind::cast).toList();
    }

    /** Ids of the entities attacked, in order. */
    static List<Integer> attacks() {
        // Interact packets with any other action are dropped, so only hits count.
        return sent(ServerboundInteractPacket.class).stream()
            .filter(p -> p.getActionType() == ServerboundInteractPacket.ActionType.ATTACK)
            .map(ServerboundInteractPacket::getEntityId).toList();
    }

    static int indexOf(Class<?> kind, int from) {
        List<Packet<?>> all = Host.sent();
        // A linear scan from index from; for sent packets [A, B, A], indexOf(A, 1) returns 2, and
        // a from at or past the end returns -1.
        for (int i = from; i < all.size(); i++) if (kind.isInstance(all.get(i))) return i;
        return -1;
    }

    static void press(int button) {
        // Passes the button with GLFW_PRESS and no modifier bits to f_91067_.
        Host.mc().f_91067_.m_91530_(Host.mc().m_91268_().m_85439_(), button, GLFW.GLFW_PRESS, 0);
    }

    static void release(int button) {
        Host.mc().f_91067_.m_91530_(Host.mc().m_91268_().m_85439_(), button, GLFW.GLFW_RELEASE, 0);
    }
}
