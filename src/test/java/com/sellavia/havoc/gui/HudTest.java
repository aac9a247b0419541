/*
 * Drives the in-game HUD through Host and Gui: it turns modules on with chat commands, then reads
 * back the strings the last frame drew, so every assertion is about where text is drawn or whether
 * it is drawn at all. A single client is readied once for the class and released after it. Each
 * test starts in a joined world with no screen open, so the HUD draws alone. Tests change shared
 * singletons such as ClientSettings, module states and the notification queue, and reset puts them
 * back after every test so the order of tests does not matter.
 */
package com.sellavia.havoc.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sellavia.havoc.core.ClientSettings;
import com.sellavia.havoc.core.Notifications;
import com.sellavia.havoc.core.module.Module;
import com.sellavia.havoc.core.module.Modules;
import com.sellavia.havoc.features.ModuleRegistry;

import havoc.standin.Host;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.RemotePlayer;
import net.minecraft.world.level.GameType;
import com.mojang.authlib.GameProfile;

import java.util.List;
import java.util.UUID;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The in-game HUD (jobs.md G9-G11): module list, watermark, spectators card, radar, notifications, UI sounds. */
class HudTest {

    @BeforeAll
    static void boot() {
        // Readies the shared client once for the whole class; done releases it after the last
        // test.
        Gui.ready();
    }

    @AfterAll
    static void done() {
        Gui.done();
    }

    @BeforeEach
    void world() {
        // A world must be joined because the HUD draws only in-game, and closing screens keeps a
        // menu from drawing over it, so Gui.at finds the HUD's own strings.
        Host.joinWorld();
        Gui.closeScreens();
    }

    @AfterEach
    void reset() {
        // Every HUD setting returns to its default, so a sort order, corner or size set by one
        // test cannot shift the positions another test measures.
        for (var s : ClientSettings.get().hud()) s.reset();
        // Only these five modules are ever turned on here, and toggle flips the state, so it runs
        // only on the ones still enabled; on a disabled module it would turn it on.
        for (Module mod : List.of(Modules.get("sprint"), Modules.get("sneak"), Modules.get("fly"),
                ModuleRegistry.spectatorList, ModuleRegistry.radar)) {
            if (mod.isEnabled()) mod.toggle();
        }
        // Sound settings and queued notifications are global too, and a leftover warning would
        // draw text or play a sound in the next test.
        ClientSettings.get().soundVolume.reset();
        ClientSettings.get().sounds.reset();
        Notifications.clear();
    }

    private static String label(String name) {
        // The registry is keyed by the lower-cased name, and Locale.ROOT keeps the lowering
        // independent of the machine's locale; the label is the name, plus a space and the suffix
        // when the module has one.
        String suffix = Modules.get(name.toLowerCase(java.util.Locale.ROOT)).suffix();
        return suffix == null ? name : name + " " + suffix;
    }

    /** The drawn string with this text (the HUD draws without a screen, so it is the HUD's). */
    private static GuiGraphics.DrawnString hud(String text) {
        return Gui.at(text);
    }

    @Test
    void moduleListSortedByLengthOrNameWithModes() {
        Host.chat(".sprint on");
        Host.chat(".sneak on");
        Host.chat(".fly on");
        // Chat commands may leave a screen open, so screens are closed before anything is
        // measured.
        Gui.closeScreens();
        // By length (the default): the widest label (name and mode) on top.
        List<String> names = List.of("Sprint", "Sneak", "Fly");
        // Negating the length makes the ascending comparator put the longest label first, and
        // thenComparing on the name breaks ties, so two labels of equal length sort
        // alphabetically.
        List<String> byLength = names.stream().sorted(java.util.Comparator.<String>comparingInt(n -> -label(n).length())
                .thenComparing(n -> n)).toList();
        // The drawn order is read back by sorting the same names by the y of their drawn strings,
        // top first, and it must match the expected order.
        assertEquals(byLength, names.stream().sorted(java.util.Comparator.comparingDouble(n -> hud(n).y())).toList());
        // The suffix is drawn as a string of its own with a leading space, which is why the check
        // looks for a space plus the suffix and not for the whole label.
        assertTrue(Gui.shows(" " + Modules.get("sneak").suffix()));
        assertTrue(Gui.shows(" " + Modules.get("fly").suffix()));

        ClientSettings.get().moduleListSort.set("Name");
        float flyN = hud("Fly").y(), sneakN = hud("Sneak").y(), sprintN = hud("Sprint").y();
        // With Name sorting the y order must be alphabetical: Fly above Sneak above Sprint.
        assertTrue(flyN < sneakN && sneakN < sprintN);

        ClientSettings.get().moduleListSuffix.set(false);
        assertFalse(Gui.shows(" " + Modules.get("sneak").suffix()));
        // Off, it goes from the screen a moment later.
        Host.chat(".sneak off");
        Gui.closeScreens();
        assertFalse(Gui.shows("Sneak"));
    }

    @Test
    void f1HidesTheHudAndShowsItAgain() {
        Host.chat(".sprint on");
        Gui.closeScreens();
        // F1 is pressed again before anything is asserted, so the HUD is visible again even when
        // the hidden check fails; the result is saved and asserted afterwards.
        Host.key(org.lwjgl.glfw.GLFW.GLFW_KEY_F1);
        boolean hidden = !Gui.shows("Sprint");
        Host.key(org.lwjgl.glfw.GLFW.GLFW_KEY_F1);
        assertTrue(hidden);
        assertTrue(Gui.shows("Sprint"));
    }

    @Test
    void watermarkCornerAndSizeMoveTheModuleList() {
        Host.chat(".sprint on");
        Gui.closeScreens();
        ClientSettings s = ClientSettings.get();
        // This baseline is measured with the watermark in its default corner, which must differ
        // from Top Right for the shift below to appear.
        float topLeft = hud("Sprint").y();
        s.watermarkCorner.set("Top Right");
        float topRight = hud("Sprint").y();
        // Sharing the top right corner, the list starts below the logo: 4 + size + 4.
        assertEquals(topLeft + (4 + s.watermarkSize.value() + 4) - 3, topRight, 0.6);
        s.watermarkSize.set(30.0);
        // With size 30 the list moves down by 4 + 30 + 4 - 3 = 35, and the 0.6 tolerance absorbs
        // sub-pixel rounding.
        assertEquals(topLeft + (4 + 30 + 4) - 3, hud("Sprint").y(), 0.6);
        s.watermark.set(false);
        // Without the watermark the list goes back to the baseline y, within 0.01.
        assertEquals(topLeft, hud("Sprint").y(), 0.01);
    }

    @Test
    void spectatorsCardThenRadarBelowIt() {
        // A remote player in spectator mode is placed at x 3.5, y 64, z 0.5 and added to the
        // client level, so the card has one row, and the distance is expected to show as 3m.
        RemotePlayer watcher = new RemotePlayer(new GameProfile(UUID.randomUUID(), "Watcher"));
        watcher.setGameMode(GameType.SPECTATOR);
        watcher.m_6034_(3.5, 64, 0.5);
        Host.mc().f_91073_.m_104630_(watcher);
        ModuleRegistry.spectatorList.toggle();
        // Two ticks let the module see the spectator and raise its notification before a frame is
        // drawn.
        Host.ticks(2);
        Gui.closeScreens();
        assertTrue(Gui.shows("Spectators"));
        // The row's drawn position is kept so it can be compared with the radar that is drawn
        // later.
        GuiGraphics.DrawnString row = hud("Watcher");
        assertTrue(Gui.shows("3m"));
        assertTrue(Host.notifications().stream().anyMatch(n -> n.message.equals("Watcher is near you.")));

        ModuleRegistry.radar.toggle();
        // The radar's north mark sits below the card.
        GuiGraphics.DrawnString north = hud("N");
        // On failure the message shows both drawn strings.
        assertTrue(north.y() > row.y(), north + " / " + row);
    }

    @Test
    void notificationsShowBottomRightAndWarningsPlayASound() {
        // Sounds captured earlier are dropped, so the counts below start from zero.
        Gui.clearSounds();
        Notifications.info("Havoc", "Plain message.");
        GuiGraphics.DrawnString info = hud("Plain message.");
        // Bottom right is checked as the string's x and y each exceeding half of the matching
        // window dimension.
        assertTrue(info.x() > Host.mc().m_91268_().m_85445_() / 2f);
        assertTrue(info.y() > Host.mc().m_91268_().m_85446_() / 2f);
        // Info makes no sound; a warning pings (queued on the client's executor, so after a tick).
        Host.tick();
        assertTrue(Gui.sounds().isEmpty());
        Notifications.warning("Havoc", "Careful.");
        Host.tick();
        assertEquals(1, Gui.sounds().size());
        // With "Notifications" off only warnings and errors are drawn.
        ClientSettings.get().notifications.set(false);
        assertFalse(Gui.shows("Plain message."));
        assertTrue(Gui.shows("Careful."));
    }

    @Test
    void uiSoundsFollowTheVolumeAndTheSwitchOfTheInterfaceTab() {
        ClientSettings s = ClientSettings.get();
        // Reuses the settings window helper, which opens the menu, the gear and the tab.
        SettingsWindowTest.open("Interface");
        // Halfway along the volume slider's track (it starts under its label and is 280 wide here).
        GuiGraphics.DrawnString volume = Gui.at("Sound volume");
        // The click lands 140 right of the label's x, which is half of the 280-wide track, and 13
        // below the label, on the track; a 0 to 100 range gives 50.
        Host.click(volume.x() + 140, volume.y() + 13, 0);
        assertEquals(50, s.soundVolume.value(), 1e-9);
        Host.key(org.lwjgl.glfw.GLFW.GLFW_KEY_ESCAPE);   // closes the window, back to the panels
        Gui.clearSounds();
        Gui.click("Sprint");
        // The click sound plays at a base of 0.22 scaled by the volume fraction: 0.22 * 0.5 =
        // 0.11.
        assertEquals(0.22f * 0.5f, Gui.sounds().get(0).getVolume(), 1e-4);

        // Reopens the settings window from the gear, 26 in from the right edge plus 9 to its
        // middle; the Sounds switch is then clicked without choosing a tab again.
        Host.click(Host.mc().m_91268_().m_85445_() - 26 + 9, 14, 0);
        Gui.click("Sounds");
        assertFalse(s.sounds.on());
        Host.key(org.lwjgl.glfw.GLFW.GLFW_KEY_ESCAPE);
        Gui.clearSounds();
        Gui.click("Sprint");
        assertTrue(Gui.sounds().isEmpty());
    }
}
