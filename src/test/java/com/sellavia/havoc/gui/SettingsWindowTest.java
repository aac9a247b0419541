/*
 * Walks the settings window's tabs: each test opens the menu, clicks the gear and a tab, then
 * clicks rows by their label and checks the resulting ClientSettings or ConfigManager state and
 * the notifications the clicks raise. The class extends Gui so its helpers are in scope. Its
 * static open and scrollDown are package visible, so HudTest and ScreensTest reuse them. Every
 * test restores the settings or profiles it touches in finally, because they are shared for the
 * whole run.
 */
package com.sellavia.havoc.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sellavia.havoc.core.ClientSettings;
import com.sellavia.havoc.core.Notifications;
import com.sellavia.havoc.core.config.ConfigManager;
import com.sellavia.havoc.core.module.Category;
import com.sellavia.havoc.core.module.Module;
import com.sellavia.havoc.core.module.Modules;
import com.sellavia.havoc.gui.click.ClickGuiScreen;

import havoc.standin.Host;
import net.minecraft.Util;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

/** The settings window's tabs (jobs.md G2), opened from the gear of the menu. */
class SettingsWindowTest extends Gui {

    /** Opens the menu, clicks the gear, then the tab. */
    static void open(String tab) {
        Gui.menu();
        // The gear is 26 in from the right edge; adding 9 aims at its middle, and y 14 is on the
        // top bar.
        Host.click(Host.mc().m_91268_().m_85445_() - 26 + 9, 14, 0);
        Gui.click(tab);
    }

    /** Turns the wheel down over the tab's rows, so the lower rows come into view. */
    static void scrollDown() {
        // A frame is drawn first so the tab's rows exist, then a wheel step of -10 at 500, 300,
        // over those rows, scrolls down.
        Gui.frame();
        Host.scroll(500, 300, -10);
    }

    private static boolean notified(String title) {
        // Matches titles among Host.newNotifications; the tests call it once before the action and
        // ignore the result, so only the notifications the action raised are seen here.
        return Host.newNotifications().stream().anyMatch(n -> n.title.equals(title));
    }

    @Test
    void themePresetsAndReset() {
        ClientSettings s = ClientSettings.get();
        try {
            open("Theme");
            // One click on Preset moves from the default Mono to Crimson, whose accent is not
            // plain white.
            Gui.click("Preset");
            assertEquals("Crimson", s.themePreset.get());
            assertNotEquals(0xFFFFFFFF, s.accent.argb());
            assertTrue(Gui.shows("Crimson"));
            Host.newNotifications();
            Gui.click("Reset theme");
            assertEquals("Mono", s.themePreset.get());
            // Mono's accent is opaque white, 0xFFFFFFFF.
            assertEquals(0xFFFFFFFF, s.accent.argb());
            assertTrue(notified("Theme reset"));
        } finally {
            for (var x : s.theme()) x.reset();
        }
    }

    @Test
    void interfaceResetsThePanelLayout() {
        // The combat panel's state is set by hand to look moved and collapsed, which the reset
        // must undo.
        ClientSettings.PanelState state = ClientSettings.get().panel(Category.COMBAT.id());
        state.moved = true;
        state.x = 300;
        state.collapsed = true;
        try {
            open("Interface");
            assertTrue(Gui.shows("Sound volume"));
            Gui.click("Reset panel layout");
            assertFalse(state.moved);
            assertFalse(state.collapsed);
            assertTrue(notified("Layout reset"));
        } finally {
            state.moved = false;
            state.collapsed = false;
        }
    }

    @Test
    void hudTestMessageShowsOverTheMenu() {
        open("HUD");
        scrollDown();
        Host.newNotifications();
        Gui.click("Show a test message");
        assertTrue(notified("Havoc"));
        // Notifications are drawn over screens too.
        assertTrue(Gui.showsPart("This is how"));
        Notifications.clear();
    }

    @Test
    void keysTabRebindsTheMenuKey() throws InterruptedException {
        ClientSettings s = ClientSettings.get();
        try {
            open("Keys");
            // Clicking the row starts listening for a key, and the next key pressed becomes the
            // binding.
            Gui.click("Menu key");
            Host.key(GLFW.GLFW_KEY_M);
            assertEquals(GLFW.GLFW_KEY_M, s.menuKey.key());
            assertTrue(Gui.shows("M"));
            // In the game the new key opens the menu.
            Gui.closeScreens();
            Thread.sleep(200);   // the game skips a key a Havoc screen took within 150 ms
            Host.key(GLFW.GLFW_KEY_M);
            assertInstanceOf(ClickGuiScreen.class, Host.screen());
        } finally {
            s.menuKey.reset();
        }
    }

    @Test
    void protectionTabTurnsItOnAndListsWhatChanges() {
        ClientSettings s = ClientSettings.get();
        // Any module marked protection sensitive will do; the tab must list it as its name
        // followed by a colon.
        Module sensitive = Modules.all().stream().filter(Module::isProtectionSensitive).findFirst().orElseThrow();
        try {
            open("Protection");
            assertTrue(Gui.shows("What changes"));
            assertTrue(Gui.showsPart(sensitive.name() + ": "));
            // The switch row turns protection on with the first click and off with the second.
            Gui.click("Server Protection");
            assertTrue(s.protection.on());
            Gui.click("Server Protection");
            assertFalse(s.protection.on());
        } finally {
            s.protection.reset();
        }
    }

    @Test
    void configTabProfilesShareExportAndSave() throws Exception {
        // The current profile and the profile list are saved, so finally can switch back and
        // delete only the profiles this test made.
        String start = ConfigManager.currentProfile();
        List<String> had = ConfigManager.profiles();
        int files = Util.openedFiles().size();
        try {
            open("Config");
            Host.newNotifications();
            // Clicking the field's placeholder focuses it, and the typed text becomes the new
            // profile's name.
            Gui.click("my-profile");
            Host.type("screens16");
            Gui.click("Create profile from current");
            assertEquals("screens16", ConfigManager.currentProfile());
            assertTrue(ConfigManager.profiles().contains("screens16"));
            assertTrue(notified("Profile created"));
            // The choice row shows the active profile; a click goes to the next one.
            assertTrue(Gui.shows("screens16"));
            Gui.click("Active profile");
            // A click moves to another profile and loads it; the click with index 1 must return to
            // screens16.
            assertNotEquals("screens16", ConfigManager.currentProfile());
            assertTrue(notified("Profile loaded"));
            Gui.click("Active profile", 1);
            assertEquals("screens16", ConfigManager.currentProfile());

            scrollDown();
            // Copy share code puts a code on the clipboard, and import reads it back as a new
            // profile, so two profiles were added in all.
            Gui.click("Copy share code");
            String code = Host.mc().f_91068_.m_90876_();
            assertFalse(code.isBlank());
            Gui.click("Import from clipboard");
            assertTrue(notified("Profile imported"));
            assertEquals(had.size() + 2, ConfigManager.profiles().size());

            Gui.click("Export to file");
            assertTrue(notified("Exported"));
            // The export file is named after the current profile with the .havoc ending, inside
            // the exports directory.
            assertTrue(Files.exists(ConfigManager.exportsDir().resolve(ConfigManager.currentProfile() + ".havoc")));

            Gui.click("Open config folder");
            assertEquals(ConfigManager.root().toFile(), Util.openedFiles().get(files));

            Gui.click("Save now");
            assertTrue(notified("Saved"));
        } finally {
            // Every profile absent at the start is deleted after switching back, so the run leaves
            // the profile list as it found it.
            List<String> extra = new ArrayList<>(ConfigManager.profiles());
            extra.removeAll(had);
            ConfigManager.switchProfile(start);
            for (String p : extra) ConfigManager.deleteProfile(p);
        }
    }

    @Test
    void configTabDeletesTheActiveProfileWithTwoClicks() {
        String start = ConfigManager.currentProfile();
        // The new profile becomes the active one, so Delete this profile acts on it.
        String made = ConfigManager.createProfile("screens16 delete");
        try {
            open("Config");
            Host.newNotifications();
            // The first click only arms the delete; the profile remains until the row, now
            // labelled Click again to delete, is clicked.
            Gui.click("Delete this profile");
            assertTrue(ConfigManager.profiles().contains(made));
            Gui.clickStart("Click again to delete");
            assertFalse(ConfigManager.profiles().contains(made));
            assertTrue(notified("Profile deleted"));
        } finally {
            ConfigManager.switchProfile(start);
            // The profile is deleted again here in case the clicks did not delete it.
            ConfigManager.deleteProfile(made);
        }
    }
}
