/*
 * Exercises the screens that are not part of the HUD against local HTTP servers: a bug report
 * server started once for the class, and an update server started for each check. bind retries a
 * start while its fixed port is still held, for up to a minute. Tests drive the client with Host
 * clicks and keys and read the drawn strings through Gui. After each test all screens close and
 * animations go off, so the next test starts from the game with instant transitions. Update tests
 * run UpdateChecker to its end before looking at the title button, the menu and the About tab, and
 * the picker tests restore the settings they change in finally blocks.
 */
package com.sellavia.havoc.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.sellavia.havoc.core.ClientSettings;
import com.sellavia.havoc.core.HavocInfo;
import com.sellavia.havoc.core.Notifications;
import com.sellavia.havoc.core.UpdateChecker;
import com.sellavia.havoc.core.config.ConfigManager;
import com.sellavia.havoc.core.module.Module;
import com.sellavia.havoc.core.module.Modules;
import com.sellavia.havoc.core.setting.Setting;
import com.sellavia.havoc.core.setting.TextSetting;
import com.sellavia.havoc.gui.click.ClickGuiScreen;
import com.sellavia.havoc.gui.screen.HavocMenuScreen;
import com.sellavia.havoc.gui.screen.PickerScreen;
import com.sellavia.havoc.gui.screen.WelcomeScreen;
import com.mojang.authlib.GameProfile;
import com.mojang.blaze3d.platform.Window;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.BufferUploader;

import havoc.standin.Host;
import havoc.standin.servers.BugReportServer;
import havoc.standin.servers.UpdateServer;
import net.minecraft.Util;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.ConfirmLinkScreen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.world.level.GameType;

import java.io.File;
import java.net.URI;
import java.nio.file.Files;
import java.util.List;
import java.util.UUID;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

/**
 * The other Havoc screens (jobs.md G3, G5-G8): the bug report window against the stand-in report server, the
 * title button and the Havoc menu with the update check against the stand-in update server (issue 6), the welcome
 * screen and the picker screen.
 */
class ScreensTest {

    /**
     * Handle returned by BugReportServer.start; it is passed back to stop after all tests have
     * run.
     */
    private static String reportServer;

    @BeforeAll
    static void boot() throws Exception {
        Gui.ready();
        // The server listens on the port that the bug report URL names, so the client's requests
        // reach it unchanged.
        reportServer = bind(() -> BugReportServer.start(URI.create(HavocInfo.BUG_REPORT_URL).getPort()));
    }

    /** Starts a stand-in server; the port is fixed by the build, so another run on this machine may hold it a while. */
    private static String bind(java.util.concurrent.Callable<String> start) throws Exception {
        // The deadline is 60 seconds from now, and only a BindException is retried; any other
        // failure propagates at once.
        long end = System.currentTimeMillis() + 60_000;
        while (true) {
            try {
                return start.call();
            } catch (java.net.BindException e) {
                // Past the deadline the bind failure is thrown, so the class fails instead of
                // hanging; before it, each retry waits 250 ms, about 240 tries in all.
                if (System.currentTimeMillis() > end) throw e;
                Thread.sleep(250);
            }
        }
    }

    @AfterAll
    static void stop() {
        BugReportServer.stop(reportServer);
        Gui.done();
    }

    @AfterEach
    void close() {
        Gui.closeScreens();
        // Only one test turns animations on, and turning them off here keeps screen changes
        // immediate in every other test.
        Gui.animations(false);
    }

    // ------------------------------------------------------------------ bug report window

    /** Opens the bug report window from the menu's top bar. */
    private static void openReport() {
        Gui.menu();
        // The report button sits 22 left of the gear, which is 26 in from the right edge; adding 9
        // aims at its middle, and y 14 is on the top bar.
        Host.click(Host.mc().m_91268_().m_85445_() - 26 - 22 + 9, 14, 0);
        assertTrue(Gui.shows("Report a bug"));
    }

    private static void waitForResult() throws InterruptedException {
        // One frame lets the send start and draw Sending..., waitFor polls until that text is
        // gone, and one more frame draws the result text the caller checks.
        Gui.frame();
        assertTrue(Gui.waitFor(() -> !Host.drawnText().contains("Sending...")), "still sending");
        Gui.frame();
    }

    @Test
    void bugReportChecksTheTitleThenReachesTheServerWithTheRedactedLog() throws Exception {
        // A latest.log holding a user line and an access token is written under the game
        // directory, so attaching the log has something to redact.
        File log = new File(Host.mc().f_91069_, "logs/latest.log");
        log.getParentFile().mkdirs();
        Files.writeString(log.toPath(), "[main] Setting user: Alex\n[main] --accessToken abc.secret.value\n");
        // Reports are counted first because the server keeps every report it received during the
        // class.
        int before = BugReportServer.reports().size();

        openReport();
        // Two characters are too short for a title, so Ctrl+Enter must be refused without sending
        // a request.
        Host.type("ab");
        Gui.ctrl(GLFW.GLFW_KEY_ENTER);
        assertTrue(Gui.shows("Write a short title."));
        assertEquals(before, BugReportServer.reports().size());

        // Typing continues in the same field, so the title becomes abc crash on join and the
        // warning goes away.
        Host.type("c crash on join");
        assertFalse(Gui.shows("Write a short title."));
        // Tab moves the focus field by field: from the title to the description, then to the
        // contact.
        Host.key(GLFW.GLFW_KEY_TAB);
        Host.type("It crashed when I joined.");
        Host.key(GLFW.GLFW_KEY_TAB);
        Host.type("me#1");
        Gui.click("Add latest.log");
        Gui.click("Send");
        waitForResult();
        assertTrue(Gui.shows("Report sent"), Gui.texts().toString());
        assertTrue(Gui.shows("Thanks! It's in #bug-reports on Discord."));

        List<JsonObject> got = BugReportServer.reports();
        assertEquals(before + 1, got.size());
        JsonObject r = got.get(got.size() - 1);
        assertEquals("abc crash on join", r.get("title").getAsString());
        assertEquals("It crashed when I joined.", r.get("what").getAsString());
        assertEquals("me#1", r.get("contact").getAsString());
        assertEquals(HavocInfo.VERSION, r.get("version").getAsString());
        assertEquals(HavocInfo.MINECRAFT, r.get("minecraft").getAsString());
        assertTrue(r.has("forge") && r.has("mods"));
        // The log keeps its ordinary lines, but the value after --accessToken is replaced by ***.
        String sentLog = r.get("log").getAsString();
        assertTrue(sentLog.contains("Setting user: Alex"));
        assertTrue(sentLog.contains("--accessToken ***"), sentLog);
        assertFalse(sentLog.contains("abc.secret.value"));

        // Close leaves the window; the menu stays.
        Gui.click("Close");
        assertFalse(Gui.shows("Report sent"));
        // Close goes back to the click GUI the window was opened over.
        assertInstanceOf(ClickGuiScreen.class, Host.screen());
    }

    @Test
    void aReportTheServerRefusesShowsItsError() throws Exception {
        int before = BugReportServer.reports().size();
        openReport();
        // Em spaces pass the window's length check but the server sees a blank title.
        Host.type("\u2003\u2003\u2003");
        Host.key(GLFW.GLFW_KEY_TAB);
        Host.type("Nothing happened at all.");
        Gui.click("Send");
        waitForResult();
        // The server's refusal text is shown, and no report is stored.
        assertTrue(Gui.shows("A report needs a title and a description."), Gui.texts().toString());
        assertFalse(Gui.shows("Report sent"));
        assertEquals(before, BugReportServer.reports().size());
    }

    // ------------------------------------------------------------------ title button, menu, update check

    private String updateServer;

    /** Starts the stand-in update server on the port HavocInfo.UPDATE_URL names and runs the check. */
    private void check(String version) throws Exception {
        // A null version starts no server, so the check runs against a closed port and must fail.
        if (version != null) updateServer = bind(() -> UpdateServer.start(version, URI.create(HavocInfo.UPDATE_URL).getPort()));
        UpdateChecker.start();
        // Polls every 10 ms for at most 400 rounds, about four seconds, while the state is still
        // CHECKING; the caller then asserts whatever state it ended in.
        for (int i = 0; i < 400 && UpdateChecker.state() == UpdateChecker.State.CHECKING; i++) Thread.sleep(10);
        // The server is stopped as soon as the check ends, so the button, the menu and the About
        // tab can read only the result the checker kept.
        if (updateServer != null) {
            UpdateServer.stop(updateServer);
            updateServer = null;
        }
    }

    /** Shows the title screen (Havoc adds its button there) and clicks the button. */
    private static HavocMenuScreen titleButtonToMenu() {
        TitleScreen title = new TitleScreen();
        Host.mc().m_91152_(title);
        Gui.frame();
        // Havoc's button is drawn at the top left of the title screen, and the point 10, 12 falls
        // inside it.
        Host.click(10, 12, 0);
        HavocMenuScreen menu = assertInstanceOf(HavocMenuScreen.class, Host.screen());
        // The menu keeps the title screen as its parent, which Done returns to.
        assertSame(title, menu.parent());
        return menu;
    }

    /** True when the title button drew its accent dot (top right corner of the button). */
    private static boolean titleButtonDot() {
        Host.mc().m_91152_(new TitleScreen());
        // Captured vertices are cleared, so only this frame's geometry is searched.
        BufferUploader.reset();
        Host.frame();
        int accent = com.sellavia.havoc.core.Theme.accent;
        // Follows the button's layout: the logo width at size 8, rounded up, plus 12 of padding,
        // with the button starting at 6; a logo width of 40.2 gives a width of 53 and a dx of 6 +
        // 53 - 2 = 57.
        int width = (int) Math.ceil(com.sellavia.havoc.platform.render.Gfx.logoWidth(8)) + 12;
        float dx = 6 + width - 2, dy = 6 + 2;
        for (BufferBuilder.Vertex v : BufferUploader.drawn()) {
            // A vertex in the accent colour within 3 of the expected point counts as the dot.
            if (v.argb() == accent && Math.abs(v.x() - dx) <= 3f && Math.abs(v.y() - dy) <= 3f) return true;
        }
        return false;
    }

    private static String aboutStatus() {
        SettingsWindowTest.open("About");
        Gui.frame();
        // All drawn strings are joined with |, so contains can find a status line among them.
        return String.join("|", Gui.texts());
    }

    @Test
    void newerVersionOnTheServerIsOfferedInTheMenuTheButtonAndAbout() throws Exception {
        // 999.0.0 is higher than the running version, so the state must become AVAILABLE.
        check("999.0.0");
        assertEquals(UpdateChecker.State.AVAILABLE, UpdateChecker.state());
        assertTrue(titleButtonDot());
        titleButtonToMenu();
        assertTrue(Gui.shows("Havoc 999.0.0 is available!"));
        assertTrue(Gui.shows("Version " + HavocInfo.VERSION + " for Minecraft " + HavocInfo.MINECRAFT));
        Gui.click("Get the update");
        ConfirmLinkScreen link = assertInstanceOf(ConfirmLinkScreen.class, Host.screen());
        // The update button opens the confirm-link screen for the download address instead of
        // opening the address directly.
        assertEquals("https://havoc.example/#download", link.url());
        assertTrue(aboutStatus().contains("Havoc 999.0.0 is available."));
    }

    @Test
    void sameVersionIsUpToDate() throws Exception {
        // The server answers with the running version itself, so nothing newer is found.
        check(HavocInfo.VERSION);
        assertEquals(UpdateChecker.State.UP_TO_DATE, UpdateChecker.state());
        assertFalse(titleButtonDot());
        titleButtonToMenu();
        assertTrue(Gui.shows("You have the latest version."), Gui.texts().toString());
        assertFalse(Gui.shows("Get the update"));
        assertTrue(aboutStatus().contains("You have the latest version."));
    }

    @Test
    void serverDownTheCheckFails() throws Exception {
        check(null);
        assertEquals(UpdateChecker.State.FAILED, UpdateChecker.state());
        assertFalse(titleButtonDot());
        assertTrue(aboutStatus().contains("Could not check for updates."));
    }

    @Test
    void aboutTabToggleOffFetchesNothing() throws Exception {
        ClientSettings s = ClientSettings.get();
        // The server is started here and not in check, so its request count can be compared before
        // and after the disabled check.
        updateServer = bind(() -> UpdateServer.start("999.0.0", URI.create(HavocInfo.UPDATE_URL).getPort()));
        try {
            SettingsWindowTest.open("About");
            assertTrue(Gui.shows("Made by Quillmoor."));
            Gui.click("Check for updates");
            assertFalse(s.updateCheck.on());
            int requests = UpdateServer.requests();
            // check(null) starts no second server, and the one started above must receive no
            // request while the check is off.
            check(null);
            assertEquals(UpdateChecker.State.DISABLED, UpdateChecker.state());
            assertTrue(Gui.shows("Update check is off."));
            assertEquals(requests, UpdateServer.requests());
        } finally {
            // The switch and the server are restored even when an assertion fails, because both
            // outlive the test.
            s.updateCheck.reset();
            if (updateServer != null) UpdateServer.stop(updateServer);
            updateServer = null;
        }
    }

    @Test
    void havocMenuButtonsAndTheMenuKey() {
        HavocMenuScreen menu = titleButtonToMenu();
        // Util records every opened address and file for the whole run, so the counts are taken
        // first, and the new entry is the one at the old size.
        int uris = Util.openedUris().size();
        int files = Util.openedFiles().size();
        Gui.click("Donate");
        assertEquals("https://buymeacoffee.com/example-user", Util.openedUris().get(uris));
        Gui.click("Open config folder");
        assertEquals(ConfigManager.root().toFile(), Util.openedFiles().get(files));
        Gui.click("Open Havoc menu");
        assertSame(menu, assertInstanceOf(ClickGuiScreen.class, Host.screen()).parent());

        // The menu is shown again directly, so the menu key is tested from it: Right Shift must
        // also open the click GUI over the menu.
        Host.mc().m_91152_(menu);
        Host.key(GLFW.GLFW_KEY_RIGHT_SHIFT);
        assertSame(menu, assertInstanceOf(ClickGuiScreen.class, Host.screen()).parent());

        Host.mc().m_91152_(menu);
        Gui.click("Done");
        // Done returns to the menu's parent, the title screen.
        assertSame(menu.parent(), Host.screen());
    }

    @Test
    void theMenuAnimatesOutThenGoesBackToItsParent() throws InterruptedException {
        HavocMenuScreen menu = titleButtonToMenu();
        Gui.click("Open Havoc menu");
        // Animations go on only after the click GUI is open, so opening was instant and only the
        // closing animates.
        Gui.animations(true);
        Host.key(GLFW.GLFW_KEY_ESCAPE);
        // Still the menu while the panels slide out; a tick after the animation leaves it.
        assertInstanceOf(ClickGuiScreen.class, Host.screen());
        // Frames and ticks are driven by hand, 20 ms apart for up to 3 seconds, because the screen
        // changes only a tick after the slide ends.
        long end = System.currentTimeMillis() + 3000;
        while (Host.screen() instanceof ClickGuiScreen && System.currentTimeMillis() < end) {
            Host.frame();
            Host.tick();
            Thread.sleep(20);
        }
        assertSame(menu, Host.screen());
    }

    // ------------------------------------------------------------------ welcome screen

    @Test
    void welcomeScreenNamesTheMenuKeyWhichOpensTheMenu() {
        // The results are kept in static fields on Gui, so the one-time screen is driven at most
        // once in a run, and later passes only read what was saved.
        if (Gui.welcomeText == null) {
            // Seen already by another test class: the one-time screen shows again only on a fresh setting.
            ClientSettings.get().welcomeShown = false;
            // One tick lets the client see the cleared flag and show the welcome screen.
            Host.tick();
            assertInstanceOf(WelcomeScreen.class, Host.screen());
            Gui.welcomeText = List.copyOf(textsOf());
            // The menu key pressed on the welcome screen must open the click GUI; the screen it
            // leads to is saved for the checks below.
            Host.key(GLFW.GLFW_KEY_RIGHT_SHIFT);
            Gui.welcomeMenuKeyOpened = Host.screen();
        }
        assertTrue(Gui.welcomeText.contains("Press "), Gui.welcomeText.toString());
        assertTrue(Gui.welcomeText.contains(" to open the menu"));
        assertInstanceOf(ClickGuiScreen.class, Gui.welcomeMenuKeyOpened);
        // Showing the screen sets welcomeShown again, so the screen does not reappear.
        assertTrue(ClientSettings.get().welcomeShown);
    }

    private static List<String> textsOf() {
        Gui.frame();
        return Gui.texts();
    }

    // ------------------------------------------------------------------ picker screen

    @Test
    void singlePickerSearchesAndEnterPicks() {
        // Two players are added to the player list the picker reads, so it has names to search.
        var listener = Host.mc().m_91403_();
        UUID alex = UUID.randomUUID(), notch = UUID.randomUUID();
        listener.addPlayer(new GameProfile(alex, "Alex"), GameType.SURVIVAL);
        listener.addPlayer(new GameProfile(notch, "Notch"), GameType.SURVIVAL);
        Module follow = Modules.get("follow");
        // The Target setting is found by its name, and orElseThrow fails the test when it is
        // missing.
        TextSetting target = (TextSetting) follow.settings().stream().filter(x -> x.name().equals("Target")).findFirst().orElseThrow();
        try {
            Gui.menu();
            Gui.click("Follow", 1);
            Gui.click("Target: Auto");
            assertInstanceOf(PickerScreen.class, Host.screen());
            // Auto counts as an entry, so two players give 3.
            assertTrue(Gui.shows("3 players"));   // Auto, Alex, Notch
            // The search no leaves exactly one entry, and Enter picks it.
            Host.type("no");
            assertTrue(Gui.shows("1 found"));
            Host.key(GLFW.GLFW_KEY_ENTER);
            assertEquals("Notch", target.get());
            // A single pick closes the picker, back to the menu.
            assertInstanceOf(ClickGuiScreen.class, Host.screen());
            assertTrue(Gui.shows("Target: Notch"));
        } finally {
            // The setting and the added players are removed even when the test fails, so later
            // tests see the usual player list.
            target.reset();
            listener.removePlayer(alex);
            listener.removePlayer(notch);
        }
    }

    @Test
    void multiPickerWordsToggleClearAndEsc() {
        Module xray = Modules.get("x-ray");
        // The first text setting of X-Ray holds the picked block ids as one string.
        Setting<?> extra = xray.settings().stream().filter(x -> x instanceof TextSetting).findFirst().orElseThrow();
        try {
            Gui.menu();
            Gui.click("X-Ray", 1);
            Gui.clickStart("Extra blocks");
            assertInstanceOf(PickerScreen.class, Host.screen());
            assertTrue(Gui.shows("0 selected"));
            // Words in any order, each must match name or id.
            Host.type("log birch");
            Host.key(GLFW.GLFW_KEY_ENTER);
            // The pick is stored by its id, not by its display name.
            assertEquals("birch_log", extra.get());
            assertTrue(Gui.shows("1 selected"));
            // An empty search shows so.
            Gui.ctrl(GLFW.GLFW_KEY_A);
            Host.type("zzzz");
            assertTrue(Gui.shows("No blocks found."));
            Host.key(GLFW.GLFW_KEY_ESCAPE);   // clears the text
            assertFalse(Gui.shows("No blocks found."));
            // Clear needs a second click: the first only turns the button into Sure? and keeps the
            // selection.
            Gui.click("Clear");
            assertEquals("birch_log", extra.get());
            Gui.click("Sure?");
            assertEquals("", extra.get());
            assertTrue(Gui.shows("0 selected"));
            // Ctrl+F takes the box again; Esc lets go of it, then leaves for the menu.
            Gui.ctrl(GLFW.GLFW_KEY_F);
            Host.key(GLFW.GLFW_KEY_ESCAPE);
            assertInstanceOf(PickerScreen.class, Host.screen());
            Host.key(GLFW.GLFW_KEY_ESCAPE);
            assertInstanceOf(ClickGuiScreen.class, Host.screen());
        } finally {
            extra.reset();
        }
    }

    @Test
    void pageKeysScrollTheGrid() {
        Window window = Host.mc().m_91268_();
        Module xray = Modules.get("x-ray");
        Gui.menu();
        Gui.click("X-Ray", 1);
        Gui.clickStart("Extra blocks");
        assertInstanceOf(PickerScreen.class, Host.screen());
        Notifications.clear();
        // A small window: 400 x 300 pixels (1 pixel per unit), 12 columns, 8 rows of tiles shown.
        window.resize(400, 300);
        try {
            float k = (float) (1 / window.m_85449_());   // units to GUI pixels
            // The first tile's centre: card at 12, 12; grid at 22 + 2, 42 + 1; tiles 26 wide.
            float tx = (22 + 2 + 13) * k, ty = (42 + 1 + 13) * k;
            // The cursor rests on the first tile's centre, 37, 56 times k, since 22 + 2 + 13 = 37,
            // 42 + 1 + 13 = 56, and 13 is half a tile; every read below uses that point.
            Host.move(tx, ty);
            String first = tileUnderCursor(tx, ty);
            // Page Down scrolls the grid, so a different tile sits under the cursor, and Page Up
            // must bring the first one back.
            Host.key(GLFW.GLFW_KEY_PAGE_DOWN);
            String paged = tileUnderCursor(tx, ty);
            assertFalse(first.equals(paged), first + " / " + paged);
            Host.key(GLFW.GLFW_KEY_PAGE_UP);
            assertEquals(first, tileUnderCursor(tx, ty));
            // End and then Home must land back on the first row.
            Host.key(GLFW.GLFW_KEY_END);
            Host.key(GLFW.GLFW_KEY_HOME);
            assertEquals(first, tileUnderCursor(tx, ty));
        } finally {
            // The window size and the setting are restored even on failure, back to the 1920 x
            // 1080 the other tests run at.
            window.resize(1920, 1080);
            ((TextSetting) xray.settings().stream().filter(x -> x instanceof TextSetting).findFirst().orElseThrow()).reset();
        }
    }

    /** The name in the tooltip the hovered tile shows (drawn just right of and below the cursor). */
    private static String tileUnderCursor(float x, float y) {
        // Draws a frame and returns the first string whose origin lies less than 12 right of and
        // below the cursor, which is where the tooltip is drawn.
        List<GuiGraphics.DrawnString> all = Gui.frame();
        for (GuiGraphics.DrawnString s : all) {
            if (s.x() > x && s.x() < x + 12 && s.y() > y && s.y() < y + 12) return s.text();
        }
        throw new AssertionError("no tooltip near the cursor; drawn: " + Gui.texts());
    }
}
