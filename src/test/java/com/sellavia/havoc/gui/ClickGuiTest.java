/*
 * Drives the menu through the shared helpers and checks what each input does. A left click toggles
 * a module and plays a cue, whose pitch and volume are read back from the recorded sounds. A right
 * click opens a module's settings, and a middle click or the star marks a favourite. Panel headers
 * drag and collapse, the wheel scrolls, typing filters, the OP side asks before switching, and the
 * top buttons open links and dialogs. Each test opens a fresh menu through Gui.menu. Tests that
 * change persisted settings put them back in a finally block so later tests start from defaults.
 */
package com.sellavia.havoc.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sellavia.havoc.core.ClientSettings;
import com.sellavia.havoc.core.module.Category;
import com.sellavia.havoc.core.module.Module;
import com.sellavia.havoc.core.module.Modules;

import havoc.standin.Host;
import net.minecraft.Util;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.resources.sounds.SoundInstance;

import java.util.List;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

/** The ClickGUI (jobs.md G1, G4): what a click, a key or the mouse wheel does in the menu. */
class ClickGuiTest extends Gui {

    /**
     * Returns the newest recorded sound. With an empty list, size() - 1 is -1 and get throws, so
     * call it only after an action that plays a sound.
     */
    private static SoundInstance lastSound() {
        List<SoundInstance> played = Gui.sounds();
        return played.get(played.size() - 1);
    }

    /** The top buttons sit right of and left of the centre switch; GUI x of the gear (26 from the right edge). */
    private static float gearX() {
        // Counts back 26 from the width the host's window reports. The other right-hand buttons
        // are found by fixed offsets from this value: Donate at -44 and Report at -22.
        return Host.mc().m_91268_().m_85445_() - 26;
    }

    @Test
    void leftClickTogglesAModuleWithItsSound() {
        Module sprint = Modules.get("sprint");
        Gui.menu();
        // Emptying the list first makes sure the last sound read below is the toggle cue and not
        // something left over from an earlier test.
        Gui.clearSounds();
        Gui.click("Sprint");
        assertTrue(sprint.isEnabled());
        // The toggle-on cue at the set volume (60 % by default): 0.22 x 0.6, high pitch.
        assertEquals(1.8f, lastSound().getPitch(), 1e-4);
        // Worked value: 0.22 x 0.6 = 0.132.
        assertEquals(0.22f * 0.6f, lastSound().getVolume(), 1e-4);
        // A second click toggles the module back and plays the off cue, which is lower at 1.35
        // against 1.8.
        Gui.click("Sprint");
        assertFalse(sprint.isEnabled());
        assertEquals(1.35f, lastSound().getPitch(), 1e-4);
    }

    @Test
    void rightClickOpensAndClosesTheModuleSettings() {
        Gui.menu();
        // Mobs is drawn only as a Tracers setting row, so its absence here makes the later true
        // result meaningful.
        assertFalse(Gui.shows("Mobs"));
        Gui.click("Tracers", 1);
        assertTrue(Gui.shows("Mobs"));
        assertTrue(Gui.shows("Bind"));
        Gui.click("Tracers", 1);
        assertFalse(Gui.shows("Mobs"));
    }

    @Test
    void middleClickOrTheStarMakesAFavouriteSortedFirst() {
        Module sprint = Modules.get("sprint");
        Gui.menu();
        float first = Gui.at("AutoSwim").y();   // first of Movement by name
        // Button 2 is the middle button.
        Gui.click("Sprint", 2);
        assertTrue(sprint.isFavorite());
        // The favourite takes the y that the first row of the panel had, and AutoSwim is pushed
        // down below it.
        assertEquals(first, Gui.at("Sprint").y(), 0.01);
        assertTrue(Gui.at("AutoSwim").y() > first);

        // The star at the right end of the row takes it back.
        GuiGraphics.DrawnString row = Gui.at("Sprint");
        // The cursor is moved onto the row and a frame is drawn so that the hover state is drawn
        // before the star at x + 92 is clicked.
        Host.move(row.x(), row.y());
        Gui.frame();
        Host.click(row.x() + 92, row.y() + 2, 0);
        assertFalse(sprint.isFavorite());
        // The module was disabled before the click and is still disabled, so a click on the star
        // leaves the module's on state alone.
        assertFalse(sprint.isEnabled());
        assertEquals(first, Gui.at("AutoSwim").y(), 0.01);
    }

    @Test
    void dragAPanelHeaderMovesItAndAClickCollapsesIt() {
        // The persisted PanelState for Movement; the finally block resets it so other tests see
        // the default layout.
        ClientSettings.PanelState state = ClientSettings.get().panel(Category.MOVEMENT.id());
        try {
            Gui.menu();
            GuiGraphics.DrawnString header = Gui.at("Movement");
            // The press lands 2 below the header's y and the release 102 below, so the drag moves
            // it by (60, 100). The 1.01 tolerance allows for rounding.
            Gui.press(header.x(), header.y() + 2, 0);
            Host.move(header.x() + 60, header.y() + 102);
            Gui.release(0);
            assertTrue(state.moved);
            GuiGraphics.DrawnString moved = Gui.at("Movement");
            assertEquals(header.x() + 60, moved.x(), 1.01);
            assertEquals(header.y() + 100, moved.y(), 1.01);

            // A click without a drag does not move the panel; it collapses it instead.
            Gui.click("Movement");
            assertTrue(state.collapsed);
            assertFalse(Gui.shows("Sprint"));
            // A right click on the collapsed header also opens it again.
            Gui.click("Movement", 1);
            assertFalse(state.collapsed);
            assertTrue(Gui.shows("Sprint"));
        } finally {
            state.moved = false;
            state.collapsed = false;
        }
    }

    @Test
    void theWheelScrollsAPanelTallerThanTheScreen() {
        Gui.menu();
        // Expanding three modules' settings makes the panel taller than the screen, so the wheel
        // has room to scroll.
        for (String m : List.of("ChestESP", "ESP", "Nametags")) Gui.click(m, 1);
        GuiGraphics.DrawnString before = Gui.at("Freecam");
        Host.scroll(before.x(), before.y(), -2);
        float after = Gui.at("Freecam").y();
        // Two notches down move the rows up by 36, which is 18 per notch.
        assertEquals(before.y() - 36, after, 0.01);
        // Five notches up would be +90, but scrolling stops at the top, so Freecam lands back at
        // its first y.
        Host.scroll(before.x(), after, 5);
        assertEquals(before.y(), Gui.at("Freecam").y(), 0.01);
    }

    @Test
    void theSearchBoxFiltersByNameWithCtrlFOrJustTyping() {
        Gui.menu();
        // Ctrl+F focuses the search box; the typed text then filters the module list by name.
        Gui.ctrl(GLFW.GLFW_KEY_F);
        Host.type("spri");
        assertTrue(Gui.shows("Sprint"));
        assertFalse(Gui.shows("Fly"));
        // Esc first clears the text.
        Host.key(GLFW.GLFW_KEY_ESCAPE);
        assertTrue(Gui.shows("Fly"));

        // Typing with the box not focused goes into it; a name nothing has shows "No matches".
        Host.key(GLFW.GLFW_KEY_ESCAPE);
        Host.type("zzq");
        assertTrue(Gui.shows("No matches"));
        assertFalse(Gui.shows("Sprint"));
        // Esc clears, Esc lets go of the box, then Esc closes the menu.
        Host.key(GLFW.GLFW_KEY_ESCAPE);
        assertTrue(Gui.shows("Sprint"));
        Host.key(GLFW.GLFW_KEY_ESCAPE);
        Host.key(GLFW.GLFW_KEY_ESCAPE);
        // The last Esc leaves no screen open at all.
        assertNull(Host.screen());
    }

    @Test
    void theOpSideNeedsOpOrAsksFirst() {
        // The finally block restores level 0 and the hidden-warning flag, because both persist
        // past this test.
        LocalPlayer player = Host.mc().f_91074_;
        try {
            // At level 0 the OP side is refused with a dialog, and Enter only dismisses that
            // dialog.
            player.permissionLevel = 0;
            Gui.menu();
            Gui.click("Havoc OP");
            assertTrue(Gui.shows("OP required"));
            assertTrue(Gui.showsPart("needs operator rights"));
            // Enter confirms: back on the Havoc side.
            Host.key(GLFW.GLFW_KEY_ENTER);
            assertFalse(Gui.shows("OP required"));
            assertTrue(Gui.shows("Movement"));

            // At level 4 the switch is allowed but asks for confirmation first.
            player.permissionLevel = 4;
            Gui.click("Havoc OP");
            assertTrue(Gui.shows("Don't show this again"));
            // Esc cancels: still the Havoc side.
            Host.key(GLFW.GLFW_KEY_ESCAPE);
            assertFalse(Gui.shows("Don't show this again"));
            assertTrue(Gui.shows("Movement"));
            assertFalse(Gui.shows("Self"));

            Gui.click("Havoc OP");
            // Ticking the box and pressing Continue stores opWarningHidden, so later switches skip
            // the dialog.
            Gui.click("Don't show this again");
            Gui.click("Continue");
            assertTrue(ClientSettings.get().opWarningHidden);
            assertTrue(Gui.shows("Self"));
            assertFalse(Gui.shows("Movement"));
            // Back and forth again: no more asking.
            Gui.click("Havoc");
            assertTrue(Gui.shows("Movement"));
            Gui.click("Havoc OP");
            assertTrue(Gui.shows("Self"));
        } finally {
            player.permissionLevel = 0;
            ClientSettings.get().opWarningHidden = false;
        }
    }

    @Test
    void topButtonsOpenDiscordDonateReportAndSettings() {
        Gui.menu();
        // Each top button is clicked 9 right of its left edge at y 14. Discord's left edge is at
        // 8.
        Host.click(8 + 9, 14, 0);   // Discord, first on the left
        // The newest URI recorded by Util.openedUris() is the one this click opened.
        assertEquals("https://discord.gg/example", Util.openedUris().get(Util.openedUris().size() - 1));

        Host.click(gearX() - 44 + 9, 14, 0);   // Donate
        assertTrue(Gui.shows("Support Havoc"));
        // The Donate button in the dialog opens the donate link and closes the dialog.
        Gui.click("Donate");
        assertEquals("https://buymeacoffee.com/havoc-dev", Util.openedUris().get(Util.openedUris().size() - 1));
        assertFalse(Gui.shows("Support Havoc"));

        Host.click(gearX() - 22 + 9, 14, 0);   // Report a bug
        assertTrue(Gui.shows("Report a bug"));
        Host.key(GLFW.GLFW_KEY_ESCAPE);
        assertFalse(Gui.shows("Report a bug"));

        Host.click(gearX() + 9, 14, 0);   // the gear
        assertTrue(Gui.shows("Settings"));
        Host.key(GLFW.GLFW_KEY_ESCAPE);
        assertFalse(Gui.shows("Settings"));
    }
}
