/*
 * Drives the click menu through the Gui helpers this class inherits and through Host's simulated
 * mouse and keyboard, checking that each kind of row in a module's settings changes its setting
 * and draws the result. Each test expands one module with expand, fetches the setting objects by
 * name, then clicks, types and presses keys and reads back the setting and the drawn text.
 * Settings and the friend list are shared state, so every test puts back what it touched in a
 * finally block, even when an assertion fails midway.
 */
package com.sellavia.havoc.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sellavia.havoc.core.Friends;
import com.sellavia.havoc.core.module.Module;
import com.sellavia.havoc.core.module.Modules;
import com.sellavia.havoc.core.setting.BoolSetting;
import com.sellavia.havoc.core.setting.ColorSetting;
import com.sellavia.havoc.core.setting.ModeSetting;
import com.sellavia.havoc.core.setting.NumberSetting;
import com.sellavia.havoc.core.setting.Setting;
import com.sellavia.havoc.core.setting.TextSetting;

import havoc.standin.Host;
import net.minecraft.client.gui.GuiGraphics;

import java.util.List;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

/** Every setting widget and every module extra in a module's settings (jobs.md G1a). */
class WidgetsTest extends Gui {

    /**
     * Finds a setting by its shown name; orElseThrow fails the test at once with
     * NoSuchElementException when no setting has that name.
     */
    private static Setting<?> setting(Module m, String name) {
        return m.settings().stream().filter(s -> s.name().equals(name)).findFirst().orElseThrow();
    }

    /** Opens the menu and a module's settings with a right click. */
    private static Module expand(String module) {
        Gui.menu();
        Gui.click(module, 1);
        // The registry is keyed by the lower-cased name, so "ESP" is fetched as "esp"; Locale.ROOT
        // keeps that lowering the same whatever the default locale.
        return Modules.get(module.toLowerCase(java.util.Locale.ROOT));
    }

    @Test
    void toggleAndModeRows() {
        Module esp = expand("ESP");
        BoolSetting items = (BoolSetting) setting(esp, "Items");
        ModeSetting mode = (ModeSetting) setting(esp, "Mode");
        // The starting mode is kept so the test can check that one right click brings the row back
        // to it.
        String first = mode.get();
        try {
            // Each click flips the boolean, so two clicks test both directions and leave it as it
            // was.
            Gui.click("Items");
            assertTrue(items.on());
            Gui.click("Items");
            assertFalse(items.on());
            // Left click steps the mode forward, right click back.
            Gui.click("Mode");
            assertFalse(first.equals(mode.get()));
            assertTrue(Gui.shows(mode.get()));
            Gui.click("Mode", 1);
            assertEquals(first, mode.get());
        } finally {
            items.reset();
            mode.reset();
        }
    }

    @Test
    void sliderPastItsLimitAsksAboutLowerFps() {
        Module esp = expand("ESP");
        NumberSetting range = (NumberSetting) setting(esp, "Range");
        try {
            GuiGraphics.DrawnString label = Gui.at("Range");
            // Near the right end of the track, under the label row.
            Host.click(label.x() + 90, label.y() + 13, 0);
            assertEquals(512, range.value(), 1e-9);   // it stops at the limit and asks
            assertTrue(Gui.shows("Lower FPS"));
            assertTrue(Gui.shows("Above 512 blocks can lower FPS."));
            Gui.click("Continue");
            // Continue accepts the value the click asked for, which lies past 512.
            assertTrue(range.value() > 512, "went past the limit: " + range.value());
            assertFalse(Gui.shows("Lower FPS"));
            // Right click puts the default back.
            Gui.click("Range", 1);
            // 128 is the Range default, so right click restores the default rather than the 512
            // limit.
            assertEquals(128, range.value(), 1e-9);
        } finally {
            range.reset();
        }
    }

    @Test
    void colourPickerOpensAndTakesAHexValue() {
        Module esp = expand("ESP");
        ColorSetting color = (ColorSetting) setting(esp, "Mob color");
        try {
            Gui.click("Mob color");
            // The hex text shows the default #FFFFB224 and turns into an edit field when clicked;
            // ctrl+A then selects it all so the typed digits replace it.
            Gui.click("#FFFFB224");
            Gui.ctrl(GLFW.GLFW_KEY_A);
            Host.type("3C8CFF");

            Host.key(GLFW.GLFW_KEY_ENTER);
            // Six typed digits with no alpha give 0xFF3C8CFF, so a colour entered without alpha
            // comes out fully opaque.
            assertEquals(0xFF3C8CFF, color.argb());
            assertTrue(Gui.shows("#FF3C8CFF"));
            // A drag on the hue bar changes the colour too.
            GuiGraphics.DrawnString hex = Gui.at("#FF3C8CFF");
            // This offset from the hex label lands on the hue bar in this layout; the test asks
            // only that the colour changed, not for a given hue.
            Host.click(hex.x() + 85, hex.y() - 20, 0);
            assertFalse(color.argb() == 0xFF3C8CFF);
            // Right click on the row resets it.
            Gui.click("Mob color", 1);
            assertEquals(0xFFFFB224, color.argb());
        } finally {
            color.reset();
        }
    }

    @Test
    void keyBindListensThenEscCancelsAndRightClickClears() {
        Module esp = expand("ESP");
        try {
            Gui.click("Bind");
            assertFalse(Gui.shows("None"));   // it listens ("Press...")
            // While listening, the next key pressed becomes the bind and the row shows its letter.
            Host.key(GLFW.GLFW_KEY_G);
            assertEquals(GLFW.GLFW_KEY_G, esp.bind().key());
            assertTrue(Gui.shows("G"));

            // Esc while listening leaves the bind as it was.
            Gui.click("Bind");
            Host.key(GLFW.GLFW_KEY_ESCAPE);
            assertEquals(GLFW.GLFW_KEY_G, esp.bind().key());
            // Esc is taken by the listening field, so the menu stays open.
            assertTrue(Host.screen() instanceof com.sellavia.havoc.gui.click.ClickGuiScreen);

            // Right click clears the bind entirely, so the row reads None again.
            Gui.click("Bind", 1);
            assertFalse(esp.bind().isBound());
            assertTrue(Gui.shows("None"));
        } finally {
            esp.bind().reset();
        }
    }

    @Test
    void textFieldEditsItsSetting() {
        Module reply = expand("AutoReply");
        TextSetting trigger = (TextSetting) setting(reply, "Trigger");
        try {
            // The Trigger field is found by the text it shows at first, its default havoc.
            Gui.click("havoc");
            Gui.ctrl(GLFW.GLFW_KEY_A);
            Host.type("hello there");
            assertEquals("hello there", trigger.get());
            // After select-all, a click places the caret and typing inserts there.
            Gui.ctrl(GLFW.GLFW_KEY_A);
            // With everything selected, this click drops the selection and sets the caret; the
            // result shows the caret at the start, so x lands before hello.
            Gui.click("hello there");
            Host.type("x");
            assertEquals("xhello there", trigger.get());
            Host.key(GLFW.GLFW_KEY_ENTER);
            assertTrue(Gui.shows("xhello there"));
        } finally {
            trigger.reset();
        }
    }

    @Test
    void friendsExtrasInputListingButtonAndNote() throws InterruptedException {
        // The friend list is global, so it is copied here and restored in finally.
        List<String> before = List.copyOf(Friends.all());
        try {
            Friends.setAll(List.of());
            expand("Friends");
            assertTrue(Gui.shows("No friends ye..."));
            assertTrue(Gui.shows("Chat: .friend"));

            // Input: Enter hands the name over.
            Gui.clickStart("Player name,");
            Host.type("Steve");
            Host.key(GLFW.GLFW_KEY_ENTER);
            assertTrue(Friends.isFriend("Steve"));
            List<com.sellavia.havoc.core.Notifications.Notification> got = Host.newNotifications();
            assertTrue(got.stream().anyMatch(n -> n.message.equals("Steve is now your friend.")), got.stream().map(n -> n.title + ": " + n.message).toList().toString());

            // A bad name is refused with the module's own message.
            Gui.clickStart("Player name,");
            Host.type("two words");
            Host.key(GLFW.GLFW_KEY_ENTER);
            assertFalse(Friends.isFriend("two words"));
            assertTrue(Host.newNotifications().stream().anyMatch(n -> n.message.startsWith("Player names have no spaces")));

            // Listing: the row's action (the cross at its right end) removes it. Rows are fetched again
            // after 150 ms.
            Thread.sleep(200);
            GuiGraphics.DrawnString row = Gui.at("Steve");
            Host.click(row.x() + 77, row.y() + 2, 0);
            assertFalse(Friends.isFriend("Steve"));

            // Button: two clicks remove every friend.
            Gui.clickStart("Player name,");
            Host.type("Alex");
            Host.key(GLFW.GLFW_KEY_ENTER);
            Gui.clickStart("Player name,");
            Host.type("Notch");
            Host.key(GLFW.GLFW_KEY_ENTER);
            assertEquals(2, Friends.all().size());
            Gui.clickStart("Remove all f");
            // The first click only arms the button: nothing is removed, and its label then starts
            // with Click again.
            assertEquals(2, Friends.all().size());
            Gui.clickStart("Click again");
            assertTrue(Friends.all().isEmpty());
        } finally {
            Friends.setAll(before);
        }
    }
}
