package com.sellavia.havoc.gui.click;

import com.sellavia.havoc.core.ClientSettings;
import com.sellavia.havoc.core.HavocInfo;
import com.sellavia.havoc.core.Notifications;
import com.sellavia.havoc.core.Theme;
import com.sellavia.havoc.core.UpdateChecker;
import com.sellavia.havoc.core.config.ConfigManager;
import com.sellavia.havoc.core.module.Module;
import com.sellavia.havoc.core.module.Modules;
import com.sellavia.havoc.core.setting.Setting;
import com.sellavia.havoc.core.util.Anim;
import com.sellavia.havoc.core.util.Colors;
import com.sellavia.havoc.gui.Ui;
import com.sellavia.havoc.gui.widget.ButtonWidget;
import com.sellavia.havoc.gui.widget.CycleWidget;
import com.sellavia.havoc.gui.widget.Element;
import com.sellavia.havoc.gui.widget.ElementList;
import com.sellavia.havoc.gui.widget.InputWidget;
import com.sellavia.havoc.gui.widget.LabelWidget;
import com.sellavia.havoc.gui.widget.SettingWidget;
import com.sellavia.havoc.platform.Mc;
import com.sellavia.havoc.platform.Sounds;
import com.sellavia.havoc.platform.render.Gfx;
import com.sellavia.havoc.platform.render.Icon;
import com.mojang.blaze3d.platform.Window;

import java.io.File;
import java.io.IOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.Util;

import org.lwjgl.PointerBuffer;
import org.lwjgl.system.MemoryStack;
import org.lwjgl.util.tinyfd.TinyFileDialogs;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The Settings window: a small centered dialog with a tab sidebar. Each tab's rows are built
 * with {@link ElementList} and {@link SettingWidget}.
 */
final class SettingsWindow {

    private static final Logger LOG = LoggerFactory.getLogger("Havoc");
    private static final float TITLE_H = 22f;
    private static final float SIDEBAR_W = 92f;
    private static final float TAB_H = 18f;
    /**
     * Static, so a new window reopens on the tab the previous one was showing.
     */
    private static int lastTab;

    private record Tab(String name, Icon icon, Supplier<List<Element>> content) {}

    private final ClickGuiScreen screen;
    private final List<Tab> tabs = new ArrayList<>();
    private final ElementList[] lists;
    private final float[] scroll;
    private final Anim.Smooth scrollAnim = new Anim.Smooth(0f, 22f);
    private final Anim.Smooth anim = new Anim.Smooth(0f, 14f);
    private final Anim.Smooth hClose = new Anim.Smooth(0f, 18f);
    private final Anim.Smooth[] hTab;
    private int tab;
    private boolean closing;
    private long confirmDeleteUntil;

    private float x;
    private float y;
    private float w;
    private float h;
    private float cx;
    private float cy;
    private float cw;
    private float ch;
    private float maxScroll;

    SettingsWindow(ClickGuiScreen screen, String startTab) {
        this.screen = screen;
        ClientSettings s = ClientSettings.get();

        tabs.add(new Tab("Theme", Icon.PALETTE, this::themeTab));
        tabs.add(new Tab("Interface", Icon.LAYOUT, () -> {
            List<Element> l = new ArrayList<>(SettingWidget.of(s.ui()));
            l.add(new ButtonWidget("Reset panel layout", () -> {
                screen.resetLayout();
                Notifications.success("Layout reset", "Panels are back in their default places.");
            }).tooltip("Puts panels back in place."));
            return l;
        }));
        tabs.add(new Tab("HUD", Icon.PIN, this::hudTab));
        tabs.add(new Tab("Keys", Icon.KEYBOARD, () -> {
            List<Element> l = new ArrayList<>(SettingWidget.of(s.keys()));
            l.add(new LabelWidget("Module keys: right click a module, then Bind.").color(() -> Theme.textDim));
            return l;
        }));
        tabs.add(new Tab("Protection", Icon.SHIELD, () -> {
            List<Element> l = new ArrayList<>();
            l.add(new LabelWidget("Makes cheats safer on anti-cheat servers.").color(() -> Theme.textDim));
            l.addAll(SettingWidget.of(s.protectionSettings()));
            l.add(LabelWidget.header("What changes"));
            for (Module m : Modules.all()) {
                if (m.isProtectionSensitive()) {
                    l.add(new LabelWidget(m.name() + ": " + m.protectionNote())
                            .color(() -> Theme.textDim));
                }
            }
            l.add(LabelWidget.header("Warning text"));
            l.add(new LabelWidget(
                    "This cheat may not work because there is an Anti-Cheat watching Havoc.")
                    .color(() -> 0xFFFFB224));
            return l;
        }));
        tabs.add(new Tab("Config", Icon.FOLDER, this::configTab));
        tabs.add(new Tab("About", Icon.HEART, this::aboutTab));

        lists = new ElementList[tabs.size()];
        scroll = new float[tabs.size()];
        hTab = new Anim.Smooth[tabs.size()];
        for (int i = 0; i < hTab.length; i++) {
            hTab[i] = new Anim.Smooth(0f, 18f);
        }
        // A start tab that matches no name leaves lastTab unchanged.
        for (int i = 0; i < tabs.size(); i++) {
            if (tabs.get(i).name().equals(startTab)) {
                lastTab = i;
            }
        }
        // Clamped so a stale index always lands on a real tab. With 7 tabs, a value of 9 becomes
        // 6.
        tab = Math.max(0, Math.min(tabs.size() - 1, lastTab));
    }

    private List<Element> themeTab() {
        ClientSettings s = ClientSettings.get();
        List<Element> l = new ArrayList<>();
        l.add(LabelWidget.header("Colours"));
        l.addAll(SettingWidget.of(List.of(s.themePreset, s.accent, s.background, s.text)));
        l.add(LabelWidget.header("Shape"));
        l.addAll(SettingWidget.of(List.of(s.panelOpacity, s.cornerRadius)));
        l.add(new ButtonWidget("Reset theme", () -> {
            for (Setting<?> setting : List.of(s.accent, s.background, s.text,
                    s.panelOpacity, s.cornerRadius, s.themePreset)) {
                setting.reset();
            }
            Notifications.success("Theme reset", "Back to black and white.");
        }));
        return l;
    }

    private List<Element> hudTab() {
        ClientSettings s = ClientSettings.get();
        List<Element> l = new ArrayList<>();
        l.add(LabelWidget.header("Watermark"));
        l.addAll(SettingWidget.of(List.of(s.watermark, s.watermarkCorner, s.watermarkSize)));
        l.add(LabelWidget.header("Module list"));
        l.addAll(SettingWidget.of(List.of(s.moduleList, s.moduleListSort, s.moduleListSuffix)));
        l.add(LabelWidget.header("Notifications"));
        l.addAll(SettingWidget.of(List.of(s.notifications, s.toggleNotifications, s.notificationTime)));
        l.add(new ButtonWidget("Show a test message", () ->
                Notifications.info("Havoc", "This is how messages look.")));
        return l;
    }

    private List<Element> configTab() {
        List<Element> l = new ArrayList<>();
        l.add(LabelWidget.header("Profiles"));

        l.add(new CycleWidget("Active profile",
                ConfigManager::profiles,
                ConfigManager::currentProfile,
                profile -> {
                    ConfigManager.switchProfile(profile);
                    Notifications.success("Profile loaded", profile);
                }).tooltip("Switch profile."));

        InputWidget name = new InputWidget("New profile name", "my-profile", 32);
        l.add(name);
        l.add(new ButtonWidget("Create profile from current", () -> {
            // The name returned by createProfile is the one shown, not the typed text.
            String made = ConfigManager.createProfile(name.field.text());
            name.field.setText("");
            Notifications.success("Profile created", made);
        }).tooltip("Save as a new profile."));
        l.add(new ButtonWidget(() -> confirmDeleteUntil > Anim.now()
                ? "Click again to delete \"" + ConfigManager.currentProfile() + "\""
                : "Delete this profile", () -> {
            // Two-click delete. The first click arms the confirm until Anim.now() + 3000, and the
            // label changes while it is armed. A click after that point only re-arms it. Switching
            // tabs disarms it.
            if (confirmDeleteUntil > Anim.now()) {
                // Disarmed before deleting, so the next click needs a fresh confirm.
                confirmDeleteUntil = 0L;
                String current = ConfigManager.currentProfile();
                if (ConfigManager.deleteProfile(current)) {
                    Notifications.success("Profile deleted", current);
                } else {
                    Notifications.warning("Can't delete", "You need at least one profile.");
                }
            } else {
                confirmDeleteUntil = Anim.now() + 3000L;
            }
        }, false));

        l.add(LabelWidget.header("Share"));
        l.add(new ButtonWidget("Copy share code", () -> {
            Mc.setClipboard(ConfigManager.shareCode());
            Notifications.success("Copied", "Share code copied. Send it to a friend.");
        }).tooltip("Copy a code to share this profile."));
        l.add(new ButtonWidget("Import from clipboard", () -> {
            try {
                String made = ConfigManager.importShareCode(Mc.clipboard(), name.field.text());
                name.field.setText("");
                Notifications.success("Profile imported", made);
            } catch (IllegalArgumentException e) {
                Notifications.error("Import failed", e.getMessage());
            }
        }).tooltip("Paste a share code."));

        l.add(new ButtonWidget("Export to file", () -> {
            try {
                Path file = ConfigManager.exportToFile();
                Notifications.success("Exported", file.getFileName().toString());
            } catch (IOException e) {
                Notifications.error("Export failed", "Could not write the file.");
            }
        }).tooltip("Save as a file."));
        l.add(new ButtonWidget("Import from file", SettingsWindow::importFromFile)
                .tooltip("Load a .havoc file."));

        l.add(LabelWidget.header("Files"));
        l.add(new ButtonWidget("Open config folder", () ->
                Util.m_137581_().m_137644_(ConfigManager.root().toFile())));
        l.add(new ButtonWidget("Save now", () -> {
            ConfigManager.saveAll();
            Notifications.success("Saved", "Everything is saved.");
        }));
        l.add(new LabelWidget("Changes save automatically.").color(() -> Theme.textFaint));
        return l;
    }

    private static volatile boolean picking;

    /**
     * Import a .havoc profile through the operating system's own open-file dialog.
     *
     * <p>The dialog call blocks until the user answers, so it runs on its own thread and only
     * the result touches the game thread. {@code picking} stops a second dialog stacking up if
     * they click again. If the dialog cannot be opened, an error message points the user to
     * clipboard import instead.</p>
     */
    private static void importFromFile() {
        // Only one picker dialog at a time. The flag is cleared in the finally block once the
        // dialog returns or fails, which is before the import itself runs.
        if (picking) {
            return;
        }
        picking = true;
        // The trailing separator marks the start path as a folder, so the dialog opens inside the
        // exports directory.
        String start = ConfigManager.exportsDir().toAbsolutePath() + File.separator;

        Thread t = new Thread(() -> {
            String chosen;
            // The filter strings live on this thread's LWJGL memory stack and are freed when the
            // try block ends, so the dialog call has to stay inside it.
            try (MemoryStack stack = MemoryStack.stackPush()) {
                PointerBuffer filters = stack.mallocPointer(2);
                filters.put(stack.UTF8("*.havoc"));
                filters.put(stack.UTF8("*.txt"));
                // After two puts the buffer's position is 2. Flipping sets the limit to 2, so the
                // dialog receives exactly two filters.
                filters.flip();
                chosen = TinyFileDialogs.tinyfd_openFileDialog(
                        "Import a Havoc profile", start, filters, "Havoc profiles (*.havoc)", false);
            } catch (Throwable e) {
                LOG.warn("[Havoc] File picker failed", e);
                // Notifications are only raised on the game thread, so the error is handed over
                // with execute.
                Mc.mc().execute(() -> Notifications.error("Import failed",
                        "Could not open the file picker. Use Import from clipboard instead."));
                return;
            } finally {
                picking = false;
            }

            // The dialog returns null when the user cancels.
            if (chosen == null || chosen.isBlank()) {
                return; // cancelled, a normal outcome
            }
            Path file = Path.of(chosen);
            // The import and its messages run on the game thread. Only the dialog itself runs on
            // the picker thread.
            Mc.mc().execute(() -> {
                try {
                    Notifications.success("Profile imported", ConfigManager.importFile(file));
                } catch (IllegalArgumentException e) {
                    Notifications.error("Import failed", e.getMessage());
                }
            });
        }, "Havoc file picker");
        // As a daemon thread, an open dialog does not keep the game process alive on exit.
        t.setDaemon(true);
        t.start();
    }

    private List<Element> aboutTab() {
        List<Element> l = new ArrayList<>();
        l.add(new LogoElement());
        l.add(new LabelWidget("Havoc " + HavocInfo.VERSION
                + " for Minecraft " + HavocInfo.MINECRAFT));
        l.add(new LabelWidget("Made by Quillmoor.").color(() -> Theme.textDim));
        l.add(new LabelWidget("Havoc collects no data. Only the update check goes online.")
                .color(() -> Theme.textDim));
        l.add(new ButtonWidget(() -> "Donate",
                () -> Mc.openLink("https://buymeacoffee.com/quillmoor", "Donate"), true));
        l.add(new ButtonWidget(() -> "Discord",
                () -> Mc.openLink("https://discord.gg/example", "Discord"), false));
        l.addAll(SettingWidget.of(ClientSettings.get().about()));
        l.add(new LabelWidget(SettingsWindow::updateStatus).color(() -> Theme.textFaint));
        return l;
    }

    static String updateStatus() {
        return switch (UpdateChecker.state()) {
            case DISABLED -> "Update check is off.";
            case CHECKING -> "Checking for updates...";
            case UP_TO_DATE -> "You have the latest version.";
            case AVAILABLE -> "Havoc " + UpdateChecker.latest() + " is available.";
            case FAILED -> "Could not check for updates.";
        };
    }

    /** The logo, centered, accent coloured. */
    private static final class LogoElement extends Element {

        @Override
        public float height(float width) {
            // Fixed height, whatever the width.
            return 30f;
        }

        @Override
        protected void draw(Gfx g, float mx, float my) {
            float lh = 18f;
            // Horizontally centred, 6 below the element's top.
            g.logo(x + (w - Gfx.logoWidth(lh)) / 2f, y + 6f, lh, Theme.accent);
        }

        @Override
        public boolean hovered(float mx, float my) {
            // Never hovered, so it shows no tooltip.
            return false;
        }
    }

    /**
     * Each tab's rows are built on its first visit and then kept for the life of this window.
     * Content suppliers, such as the module notes in Protection, therefore run once per window.
     */
    private ElementList list(int i) {
        if (lists[i] == null) {
            lists[i] = new ElementList(tabs.get(i).content().get());
            lists[i].gap = 2f;
        }
        return lists[i];
    }

    boolean closing() {
        return closing;
    }

    boolean finished() {
        // Counted as finished once the fade falls below 0.02. Until then, the screen keeps
        // rendering it.
        return closing && anim.get() < 0.02f;
    }

    /**
     * Repeated calls do nothing. Only lists that were already built are unfocused.
     */
    void close() {
        if (closing) {
            return;
        }
        closing = true;
        for (ElementList l : lists) {
            if (l != null) {
                l.unfocusAll();
            }
        }
        Sounds.play(Sounds.Kind.CLICK);
        // Marking the config dirty on close gets changes made in this window saved.
        ConfigManager.markDirty();
    }

    boolean contains(float mx, float my) {
        return Ui.in(mx, my, x, y, w, h);
    }

    void render(Gfx g, float mx, float my) {
        float a = anim.target(closing ? 0f : 1f).get();
        float W = screenW();
        float H = screenH();
        // The window is at most 400 by 260, keeping 12 units of margin on each side and 18 above
        // and below. For example, W = 320 gives w = 296.
        w = Math.round(Math.min(400f, W - 24f));
        h = Math.round(Math.min(260f, H - 36f));
        x = Math.round((W - w) / 2f);
        // The window never sits closer than 28 to the top. While it opens or closes, it is drawn
        // up to 10 units lower, easing in with a.
        y = Math.round(Math.max(28f, (H - h) / 2f) + (1f - Anim.easeOutCubic(a)) * 10f);

        // While closing, the pointer is moved far off-screen so nothing hovers or shows a tooltip
        // during the fade.
        if (closing) {
            mx = -9999f;
            my = -9999f;
        }
        float pa = g.alpha();
        // The window's fade is multiplied into the current alpha, which is restored at the end of
        // render.
        g.setAlpha(pa * a);

        g.rect(0, 0, W, H, Colors.withAlpha(0xFF000000, 80));
        float r = Ui.radius() + 2f;
        Ui.card(g, x, y, w, h, r);

        // title
        g.icon(Icon.GEAR, x + 8f, y + 6.5f, 9f, Theme.accent);
        g.text("Settings", x + 21f, y + 7f, Theme.text);
        // This close button box must match the hit test in mouseClicked.
        float bx = x + w - 19f;
        float by = y + 3f;
        float hc = hClose.target(Ui.in(mx, my, bx, by, 16f, 16f) ? 1f : 0f).get();
        if (hc > 0.01f) {
            g.roundRect(bx, by, 16f, 16f, Math.max(1f, r - 2f),
                    Colors.withAlpha(Theme.text, Math.round(24f * hc)));
        }
        g.icon(Icon.CLOSE, bx + 4f, by + 4f, 8f, Colors.lerp(Theme.textDim, Theme.text, hc));

        g.rect(x, y + TITLE_H, w, 1f / g.px, Theme.outline);

        // sidebar
        g.rect(x + SIDEBAR_W, y + TITLE_H, 1f / g.px, h - TITLE_H, Theme.outline);
        for (int i = 0; i < tabs.size(); i++) {
            Tab t = tabs.get(i);
            // Tab rows are 18 high with a 1-unit gap. mouseClicked repeats this formula, so the
            // two must change together.
            float ty = y + TITLE_H + 6f + i * (TAB_H + 1f);
            boolean sel = i == tab;
            float hv = hTab[i].target(Ui.in(mx, my, x + 5f, ty, SIDEBAR_W - 10f, TAB_H) ? 1f : 0f).get();
            if (sel) {
                g.roundRect(x + 5f, ty, SIDEBAR_W - 10f, TAB_H, Math.max(1f, r - 2f), Theme.accentSoft);
            } else if (hv > 0.01f) {
                g.roundRect(x + 5f, ty, SIDEBAR_W - 10f, TAB_H, Math.max(1f, r - 2f),
                        Colors.withAlpha(Theme.text, Math.round(16f * hv)));
            }
            int col = sel ? Theme.text : Colors.lerp(Theme.textDim, Theme.text, hv);
            g.icon(t.icon(), x + 11f, ty + 5f, 8f, sel ? Theme.accent : col);
            g.text(t.name(), x + 24f, ty + 5f, col);
        }

        // content
        cx = x + SIDEBAR_W + 8f;
        cy = y + TITLE_H + 6f;
        cw = w - SIDEBAR_W - 14f;
        ch = h - TITLE_H - 10f;

        ElementList list = list(tab);
        float contentH = list.height(cw - 6f);
        // The extra 4 leaves padding below the last row. For example, contentH 300 with ch 250
        // gives maxScroll 54.
        maxScroll = Math.max(0f, contentH - ch + 4f);
        // Clamped every frame because content height and window size can change between frames.
        scroll[tab] = Math.max(0f, Math.min(maxScroll, scroll[tab]));
        float sc = scrollAnim.target(scroll[tab]).get();

        boolean inside = Ui.in(mx, my, cx, cy, cw, ch);
        // Outside the content box, rows get an off-screen pointer, so rows hidden by the clip do
        // not react.
        float emx = inside ? mx : -9999f;
        float emy = inside ? my : -9999f;
        g.pushClip(cx, cy, cw, ch);
        // Rows are laid out 6 narrower than the box, leaving room for the scrollbar at cx + cw -
        // 2.
        list.render(g, cx, cy - sc, cw - 6f, emx, emy);
        Element over = inside ? list.at(mx, my) : null;
        if (over != null && over.tooltip() != null) {
            screen.hint(over, over.tooltip());
        }
        g.popClip();

        if (maxScroll > 0.5f) {
            // The thumb is proportional to the visible share, with a minimum of 12. For example,
            // ch 250 and contentH 500 give 250 * 250 / 504, about 124.
            float thumb = Math.max(12f, ch * ch / (contentH + 4f));
            float ty = cy + (ch - thumb) * (sc / maxScroll);
            g.roundRect(cx + cw - 2f, ty, 1.5f, thumb, 0.75f, Colors.withAlpha(Theme.text, 64));
        }

        g.setAlpha(pa);
    }

    private float screenW() {
        return screenSize()[0];
    }

    private float screenH() {
        return screenSize()[1];
    }

    private float[] screenSize() {
        Window win = Mc.mc().m_91268_();
        float ui = Ui.scale(win.m_85441_(), win.m_85442_());
        // The window's pixel size divided by the UI scale gives the size in GUI units.
        return new float[]{win.m_85441_() / ui, win.m_85442_() / ui};
    }

    void mouseClicked(float mx, float my, int button) {
        if (closing) {
            return;
        }
        if (Ui.in(mx, my, x + w - 19f, y + 3f, 16f, 16f)) {
            close();
            return;
        }
        for (int i = 0; i < tabs.size(); i++) {
            float ty = y + TITLE_H + 6f + i * (TAB_H + 1f);
            if (Ui.in(mx, my, x + 5f, ty, SIDEBAR_W - 10f, TAB_H)) {
                if (i != tab) {
                    list(tab).unfocusAll();
                    tab = i;
                    lastTab = i;
                    confirmDeleteUntil = 0L;
                    // The scroll animation jumps to the new tab's saved offset instead of gliding
                    // from the old one.
                    scrollAnim.snap(scroll[tab]);
                    Sounds.play(Sounds.Kind.CLICK);
                }
                return;
            }
        }
        // A click outside the content area drops focus from any input field.
        if (Ui.in(mx, my, cx, cy, cw, ch)) {
            list(tab).mouseClicked(mx, my, button);
        } else {
            list(tab).unfocusAll();
        }
    }

    boolean bindMouse(int button) {
        ElementList l = list(tab);
        // Mouse buttons are only taken as bindings while a widget is capturing keys.
        return l.capturesKeyboard() && l.bindMouse(button);
    }

    void mouseReleased(float mx, float my, int button) {
        list(tab).mouseReleased(mx, my, button);
    }

    void mouseDragged(float mx, float my, int button) {
        list(tab).mouseDragged(mx, my, button);
    }

    void scroll(float mx, float my, double delta) {
        if (!Ui.in(mx, my, cx, cy, cw, ch)) {
            return;
        }
        // One wheel step moves 18 units, and a positive delta scrolls up. The clamp uses maxScroll
        // from the last render.
        scroll[tab] = (float) Math.max(0, Math.min(maxScroll, scroll[tab] - delta * 18.0));
    }

    boolean keyPressed(int key, int scan, int mods) {
        ElementList l = list(tab);
        // While a widget captures keys, every key is consumed, even ones it ignores.
        if (l.capturesKeyboard()) {
            l.keyPressed(key, scan, mods);
            return true;
        }
        return false;
    }

    boolean charTyped(char c, int mods) {
        return list(tab).charTyped(c, mods);
    }
}
