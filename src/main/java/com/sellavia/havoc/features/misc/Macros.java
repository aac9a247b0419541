/*
 * Records player input into a Macro while a recording runs, replays it tick by tick, and keeps
 * saved macros as JSON files in a macros folder under the config root. Forge key and mouse
 * listeners add key steps. onTick drives recordTick, which adds look, hotbar and release steps,
 * and playTick, which fires steps; every step is stamped with a tick count. Saved macros are read
 * into a case-insensitive map on first use through ensureLoaded, and saving, binding and deleting
 * write through to the folder. Starting a recording silently stops playback, and play refuses to
 * start while recording.
 */
package com.sellavia.havoc.features.misc;

import com.sellavia.havoc.core.ClientSettings;
import com.sellavia.havoc.core.Notifications;
import com.sellavia.havoc.core.Panic;
import com.sellavia.havoc.core.Theme;
import com.sellavia.havoc.core.config.ConfigManager;
import com.sellavia.havoc.core.module.Category;
import com.sellavia.havoc.core.module.Extra;
import com.sellavia.havoc.core.module.Module;
import com.sellavia.havoc.core.module.Modules;
import com.sellavia.havoc.core.setting.BoolSetting;
import com.sellavia.havoc.core.setting.KeySetting;
import com.sellavia.havoc.core.setting.TextSetting;
import com.sellavia.havoc.core.util.Anim;
import com.sellavia.havoc.features.command.Commands;
import com.sellavia.havoc.features.render.Overlay;
import com.sellavia.havoc.platform.ChatOut;
import com.sellavia.havoc.platform.ForgeHooks;
import com.sellavia.havoc.platform.Mc;
import com.sellavia.havoc.platform.render.Gfx;
import com.sellavia.havoc.platform.render.Icon;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParser;
import com.mojang.blaze3d.platform.InputConstants;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.stream.Stream;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.Options;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.util.Mth;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.EventPriority;

import org.lwjgl.glfw.GLFW;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Records and replays your actions.
 *
 * <p>The record key (F7 by default) starts and stops a recording, the play key
 * (F8 by default) plays or stops the selected macro. Both do nothing while a
 * screen is open. Each macro can also have its own key, set with the
 * {@code <prefix>macro bind <name> <key>} command; press it in game to play the
 * macro, press it again to stop.
 *
 * <p>Recorded: keys, mouse buttons, mouse look, hotbar changes and chat you
 * type.
 */
public final class Macros extends Module implements Overlay.Layer {

    private static final Logger LOG = LoggerFactory.getLogger("Havoc");

    /**
     * HTML escaping is off, so characters such as <, > and & in recorded chat lines are written
     * literally in the saved JSON.
     */
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /** Steps, so a run of mouse-look turns cannot grow a file without end. */
    private static final int MAX_STEPS = 20_000;

    /** Ticks. Thirty minutes. */
    private static final int MAX_TICKS = 20 * 60 * 30;

    /** Refuse to load a file bigger than this. */
    private static final long MAX_FILE = 4_000_000;

    /**
     * Both hotkeys are handled in onKey and also filtered out in ignored, so pressing them never
     * ends up inside a recording.
     */
    private final KeySetting recordKey = keyField("Record key", "Start or stop recording.", GLFW.GLFW_KEY_F7);
    private final KeySetting playKey = keyField("Play key", "Play or stop the selected macro.", GLFW.GLFW_KEY_F8);
    private final BoolSetting loop = flag("Loop", "Repeat the macro.", false);
    private final BoolSetting recordLook = flag("Record mouse look", "Record camera turns too.", true);

    /** Name of the macro the play key plays. Hidden; set from the list. */
    private final TextSetting selected = textField("Selected", "The macro the play key plays.", "", 24);

    /**
     * Case-insensitive keys mean "Farm" and "farm" share one entry, while each file is named after
     * the stored macro's own case.
     */
    private final Map<String, Macro> macros = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    /**
     * Set before the folder is read, so a failed or empty load is not retried for the life of this
     * object.
     */
    private boolean loaded;

    // ---------------------------------------------------------------- record

    private Macro rec;
    /**
     * Stays false from startRecording until recordTick sees the world with no screen open. Until
     * then recordKey and onChatLine ignore input, and the overlay shows the waiting text.
     */
    private boolean recLive;
    /**
     * True while a screen is up during a recording, so only the first such tick writes a Release
     * step.
     */
    private boolean recScreen;
    /**
     * Stamped on every recorded step. It advances only on ticks spent in the world, so time spent
     * behind a screen is cut out of the macro.
     */
    private int recTick;
    /**
     * Reset to -1 on each start, so the first live tick records whatever slot is current, unless
     * that slot is -1.
     */
    private int lastSlot = -1;
    /**
     * NaN means no earlier angle is known. recordTick then only stores the angles, so the first
     * live tick, and the first tick after a screen closes, add no Turn.
     */
    private float lastYaw = Float.NaN, lastPitch;

    // ------------------------------------------------------------------ play

    private Macro play;
    /**
     * playTick counts ticks of playback outside screens. playIndex is the next entry of play.steps
     * to fire.
     */
    private int playTick, playIndex;
    /**
     * Set while a screen is open during playback. When it clears, every held code is put down
     * again.
     */
    private boolean paused;
    /**
     * Codes the macro has put down and not yet released, kept so that stopping, looping and a
     * Release step can let go of them.
     */
    private final Set<Integer> held = new LinkedHashSet<>();

    // ---------------------------------------------------------------- delete

    private String deleteConfirm;
    /**
     * Measured in Anim.now() units. deleteClicked sets it 3000 ahead, and a second click on the
     * same name before then deletes the macro.
     */
    private long deleteConfirmUntil;

    /**
     * Builds the menu extras and registers the two input listeners once for the life of this
     * instance. recordKey itself checks whether anything is being recorded.
     */
    public Macros() {
        super("Macros", Category.MISC, "Record and replay your actions.");
        // Never shown in the settings list. The listing rows change it through select.
        selected.visibleWhen(() -> false);

        // The typed name goes to startRecording, which runs it through sanitizeName and warns if
        // it is rejected.
        extra(new Extra.Input("Record a new macro", "Name, then Enter", 24, this::startRecording));
        extra(new Extra.Button(() -> rec != null ? "Stop recording" : "Start recording",
                "Starts when you close the menu.", () -> {
            if (rec != null) {
                stopRecording();
            } else {
                startRecording(null);
            }
        }));
        // The button label follows play, so the same button starts or stops playback, and the
        // selection warning appears when nothing can be played.
        extra(new Extra.Button(() -> play != null ? "Stop playing" : "Play selected", null, () -> {
            if (play != null) {
                stopPlaying(true);
            } else {
                play(selectedMacro(true));
            }
        }));
        // The listing gets its rows from rows(), one per saved macro.
        extra(new Extra.Listing("No macros yet. Press F7 in game to record one.", 10, this::rows));
        extra(new Extra.Note(() -> "Own key: " + Commands.prefix() + "macro bind <name> <key>"));

        MinecraftForge.EVENT_BUS.addListener(EventPriority.LOWEST, this::onKeyInput);
        MinecraftForge.EVENT_BUS.addListener(EventPriority.LOWEST, this::onMouseInput);
    }

    // ================================================================ data ===

    private static Path dir() {
        // Returns null when the config root is unknown. ensureLoaded, save and delete then skip
        // all file work.
        Path root = ConfigManager.root();
        return root == null ? null : root.resolve("macros");
    }

    private void ensureLoaded() {
        if (loaded) {
            return;
        }
        loaded = true;

        Path dir = dir();
        // A missing folder just means there are no saved macros yet.
        if (dir == null || !Files.isDirectory(dir)) {
            return;
        }
        try (Stream<Path> files = Files.list(dir)) {
            for (Path f : files.filter(p -> p.getFileName().toString().endsWith(".json")).toList()) {
                // The macro's name comes from the file name minus .json, after sanitizeName. Files
                // whose name it rejects are skipped, and this name, not anything inside the JSON,
                // is what fromJson receives.
                String name = ConfigManager.sanitizeName(f.getFileName().toString().replaceFirst("\\.json$", ""));
                if (name == null) {
                    continue;
                }
                try {
                    // The size check runs before reading, so a file over MAX_FILE (4,000,000
                    // bytes) is skipped without ever being read into memory.
                    if (Files.size(f) > MAX_FILE) {
                        continue;
                    }
                    Macro m = Macro.fromJson(
                            JsonParser.parseString(Files.readString(f, StandardCharsets.UTF_8)), name, MAX_STEPS);
                    // A null from fromJson leaves that file out without any warning.
                    if (m != null) {
                        macros.put(m.name, m);
                    }
                } catch (Exception e) {
                    // Any failure in one file skips only that file, and the rest of the folder
                    // still loads.
                    LOG.warn("[Havoc] Skipping damaged macro {}", f.getFileName(), e);
                }
            }
        } catch (IOException e) {
            // Only a failure to list the folder ends here. Macros added to the map before the
            // failure stay.
            LOG.warn("[Havoc] Could not read the macros folder", e);
        }
    }

    private void save(Macro m) {
        Path dir = dir();
        if (dir == null) {
            return;
        }
        try {
            // Creates the folder on the first save.
            Files.createDirectories(dir);
            // The file is named after the macro as stored, so its case decides the file name.
            ConfigManager.writeText(dir.resolve(m.name + ".json"), GSON.toJson(m.toJson()));
        } catch (IOException e) {
            LOG.error("[Havoc] Could not save macro {}", m.name, e);
            // Save failures are both logged and shown to the player. The macro stays in the map
            // either way.
            Notifications.error("Macros", "Could not save \"" + m.name + "\".");
        }
    }

    public List<Macro> all() {
        ensureLoaded();
        // Returns a copy, so callers such as bind can loop over it while the map changes
        // underneath.
        return new ArrayList<>(macros.values());
    }

    public Macro get(String name) {
        ensureLoaded();
        // Trims the query, and the case-insensitive map then matches it in any case.
        return name == null ? null : macros.get(name.trim());
    }

    public boolean delete(Macro m) {
        if (m == null) {
            return false;
        }
        // Stopping first means playTick never keeps running a macro that is no longer listed.
        if (play == m) {
            stopPlaying(false);
        }
        macros.remove(m.name);
        // Clears the selection when it names this macro, ignoring case as the map does.
        if (m.name.equalsIgnoreCase(selected.get())) {
            selected.set("");
        }
        Path dir = dir();
        try {
            if (dir != null) {
                Files.deleteIfExists(dir.resolve(m.name + ".json"));
            }
        } catch (IOException e) {
            // A failed file delete is only logged. The macro is already out of the map, and the
            // method still returns true.
            LOG.warn("[Havoc] Could not delete macro file {}", m.name, e);
        }
        return true;
    }

    public void bind(Macro m, int code) {
        // A key plays exactly one macro.
        for (Macro other : all()) {
            // Any other macro holding this code loses it and is saved. Because GLFW_KEY_UNKNOWN is
            // excluded, passing it only unbinds this macro and leaves the others alone.
            if (other != m && code != GLFW.GLFW_KEY_UNKNOWN && other.bind == code) {
                other.bind = GLFW.GLFW_KEY_UNKNOWN;
                save(other);
            }
        }
        m.bind = code;
        save(m);
    }

    public void select(Macro m) {
        // Passing null clears the selection.
        selected.set(m == null ? "" : m.name);
    }

    public Macro selectedMacro(boolean warn) {
        ensureLoaded();
        Macro m = macros.get(selected.get());
        // When the selection matches nothing and exactly one macro exists, that one is used, so a
        // lone recording plays without being picked first.
        if (m == null && macros.size() == 1) {
            m = macros.values().iterator().next();
        }
        if (m == null && warn) {
            // The message depends on whether any macro exists at all.
            Notifications.warning("Macros", macros.isEmpty() ? "Record a macro first."
                    : "Pick a macro in the Macros list first.");
        }
        return m;
    }

    private String autoName() {
        ensureLoaded();
        int i = 1;
        // Picks the lowest free number, ignoring case. With macro-1 and macro-3 taken it returns
        // macro-2, and with macro-1 and macro-2 taken it returns macro-3.
        while (macros.containsKey("macro-" + i)) {
            i++;
        }
        return "macro-" + i;
    }

    // =============================================================== record ===

    public boolean isRecording() {
        return rec != null;
    }

    public boolean isPlaying() {
        return play != null;
    }

    public void startRecording(String name) {
        // While panic is active, starting is refused without any notice.
        if (Panic.isActive()) {
            return;
        }
        if (rec != null) {
            Notifications.info("Macros", "Already recording \"" + rec.name + "\".");
            return;
        }

        // A null name means an automatic name. A given name that sanitizeName rejects produces the
        // warning below.
        String clean = name == null ? autoName() : ConfigManager.sanitizeName(name);
        if (clean == null) {
            Notifications.warning("Macros", "Macro names use letters, digits, spaces, - and _.");
            return;
        }

        if (!isEnabled()) {
            Modules.setEnabled(this, true);
        }
        // If the module is still disabled after asking Modules to enable it, nothing starts.
        if (!isEnabled()) {
            return;
        }

        // Any playback stops silently first.
        stopPlaying(false);
        // Loads the saved macros so that stopRecording's lookup by this name finds an existing
        // macro and keeps its key.
        ensureLoaded();

        rec = new Macro(clean);
        // The recording stays suspended until recordTick sees no screen, and the NaN yaw keeps
        // that first tick from recording a Turn.
        recLive = false;
        recScreen = false;
        recTick = 0;
        lastSlot = -1;
        lastYaw = Float.NaN;

        // Only the message depends on this. A recording started from a menu waits for recordTick
        // to see the screen closed.
        boolean menu = Mc.mc().f_91080_ != null;
        Notifications.info("Macros", "Recording \"" + clean + "\""
                + (menu ? " starts when you close this screen." : ".")
                + (recordKey.isBound() ? " Press " + Mc.keyName(recordKey.key()) + " to stop." : ""));
    }

    public void stopRecording() {
        Macro m = rec;
        // rec is cleared before any early return, so even an empty recording ends here.
        rec = null;
        recLive = false;
        if (m == null) {
            return;
        }

        if (m.steps.isEmpty()) {
            Notifications.info("Macros", "Nothing was recorded, so \"" + m.name + "\" was not saved.");
            return;
        }

        // trim runs before the lookup and the save, so the saved file and the length shown are
        // those after trimming.
        m.trim();

        // Keep an existing key binding when re-recording the same name.
        Macro old = macros.get(m.name);
        if (old != null) {
            m.bind = old.bind;
            // A name that differs only in case replaces the old file too.
            if (!old.name.equals(m.name)) delete(old);
        }

        // Stored under the new name's case. After a case-only change, the delete above removed the
        // old entry and cleared the selection, which the next line sets again.
        macros.put(m.name, m);
        selected.set(m.name);
        save(m);

        Notifications.success("Macros", "Saved \"" + m.name + "\" (" + seconds(m.length) + ")."
                + (playKey.isBound() ? " Press " + Mc.keyName(playKey.key()) + " to play it." : ""));
    }

    /**
     * Every recorded step passes through here. At MAX_STEPS (20,000) the recording stops and is
     * saved with the steps gathered so far, and the step that hit the limit is dropped.
     */
    private void add(Macro.Step step) {
        // rec can already be null here if an earlier add in the same tick hit the limit and
        // stopped the recording.
        if (rec == null) {
            return;
        }
        if (rec.steps.size() >= MAX_STEPS) {
            Notifications.warning("Macros", "That macro got very long, so recording stopped.");
            stopRecording();
            return;
        }
        rec.steps.add(step);
    }

    private void recordTick(Minecraft mc) {
        if (mc.f_91080_ != null) {
            // A screen is open: record one release of all keys and suspend
            // until it closes.
            if (recLive && !recScreen) {
                // Written once, on the first screen tick of a live recording, so that on replay
                // keys go up where the player left the world. Before the first live tick nothing
                // was recorded as held, so no Release is needed.
                add(new Macro.Release(recTick));
            }
            recScreen = true;
            return;
        }

        if (recScreen) {
            // Back in the world; restart turn tracking so camera changes made
            // while the screen was open do not count as a turn.
            recScreen = false;
            lastYaw = Float.NaN;
        }
        // From this tick on, keys and chat lines are recorded.
        recLive = true;

        // onTick returns before calling here when f_91074_ is null, so p is set.
        LocalPlayer p = mc.f_91074_;

        if (recordLook.on()) {
            // Turns are stored as deltas, not absolute angles: a yaw of 10 followed by 12.5
            // records a Turn of 2.5, which fire adds to wherever the camera points during replay.
            float yaw = p.m_146908_();
            float pitch = p.m_146909_();
            if (!Float.isNaN(lastYaw)) {
                float dy = yaw - lastYaw;
                float dp = pitch - lastPitch;
                // Changes of 0.001 or less on both axes add no step, so a still camera does not
                // add a Turn every tick.
                if (Math.abs(dy) > 0.001f || Math.abs(dp) > 0.001f) {
                    add(new Macro.Turn(recTick, dy, dp));
                }
            }
            lastYaw = yaw;
            lastPitch = pitch;
        }

        int slot = p.m_150109_().f_35977_;
        // The slot is recorded only when it changes from the last recorded value.
        if (slot != lastSlot) {
            add(new Macro.Slot(recTick, slot));
            lastSlot = slot;
        }

        // At MAX_TICKS (20 × 60 × 30 = 36,000 live ticks) the recording ends and is saved.
        recTick++;
        // rec may already be null if one of the adds above hit MAX_STEPS.
        if (rec != null && recTick >= MAX_TICKS) {
            Notifications.warning("Macros", "Macros can be up to 30 minutes long, so recording stopped.");
            stopRecording();
        }
    }

    private void onKeyInput(InputEvent.Key e) {
        // Repeats are dropped, so a held key records as one press and one release.
        if (e.getAction() == GLFW.GLFW_REPEAT) {
            return;
        }
        // With repeats gone, an action that is not a press is treated as a release.
        recordKey(e.getKey(), e.getAction() == GLFW.GLFW_PRESS);
    }

    private void onMouseInput(InputEvent.MouseButton.Pre e) {
        if (e.getAction() == GLFW.GLFW_REPEAT) {
            return;
        }
        // Mouse buttons are shifted into the KeySetting mouse range so keys and buttons share one
        // code space. isKey and key() undo that shift.
        recordKey(KeySetting.mouse(e.getButton()), e.getAction() == GLFW.GLFW_PRESS);
    }

    private void recordKey(int code, boolean down) {
        // Only while we are actually live in the world, with no screen or overlay up.
        if (rec == null || !recLive || code < 0 || Panic.isActive() || !isEnabled()) {
            return;
        }
        Minecraft mc = Mc.mc();
        if (mc.f_91080_ != null || mc.m_91265_() != null) {
            return;
        }

        // Any throw from the filter or from add goes to Modules.fail instead of escaping the Forge
        // listener.
        try {
            if (ignored(mc, code)) {
                return;
            }
            add(new Macro.Key(recTick, code, down));
        } catch (Throwable t) {
            Modules.fail(this, "recording", t);
        }
    }

    /** Hotkeys and the keys our own bindings use should not be baked into a macro. */
    private boolean ignored(Minecraft mc, int code) {
        ClientSettings s = ClientSettings.get();

        // Escape, the menu key and the panic key are never recorded.
        if (code == GLFW.GLFW_KEY_ESCAPE || s.menuKey.matches(code) || s.panicKey.matches(code)) {
            return true;
        }
        if (recordKey.matches(code) || playKey.matches(code) || bind().matches(code)) {
            return true;
        }
        // Each macro's own key is left out, so pressing one while recording does not end up inside
        // the new macro.
        for (Macro m : macros.values()) {
            if (m.bind == code) {
                return true;
            }
        }

        // Keys that open chat, commands or menus stay out of the macro.
        Options o = mc.f_91066_;
        for (KeyMapping km : new KeyMapping[]{o.f_92098_, o.f_92100_, o.f_92092_, o.f_92055_, o.f_92101_}) {
            if (isKey(km, code)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Compares both the key type and the number, so a mouse button and a keyboard key with the
     * same number are never confused. For mouse codes, MOUSE_BASE is removed first.
     */
    private static boolean isKey(KeyMapping km, int code) {
        InputConstants.Key k = km.getKey();
        if (KeySetting.isMouse(code)) {
            return k.m_84868_() == InputConstants.Type.MOUSE && k.m_84873_() == code - KeySetting.MOUSE_BASE;
        }
        return k.m_84868_() == InputConstants.Type.KEYSYM && k.m_84873_() == code;
    }

    /**
     * Records a chat line the player sent, except the macro command itself.
     * Lines longer than 256 characters are cut.
     */
    public void onChatLine(String text) {
        // Blank lines, and lines arriving before the recording goes live, are not recorded.
        if (rec == null || !recLive || text == null || text.isBlank()) {
            return;
        }
        String p = Commands.prefix();
        // Lines starting with the prefix and "macro" in any case are left out, so a recorded macro
        // does not replay macro commands.
        if (text.toLowerCase(Locale.ROOT).startsWith(p + "macro")) {
            return;
        }
        // Longer lines are cut, so a 300-character line keeps its first 256 characters.
        add(new Macro.Chat(recTick, text.length() > 256 ? text.substring(0, 256) : text));
    }

    // ================================================================= play ===

    public void play(Macro m) {
        // A null macro, as from selectedMacro when nothing is chosen, returns quietly because the
        // warning was already shown.
        if (m == null || Panic.isActive()) {
            return;
        }
        if (rec != null) {
            Notifications.warning("Macros", "Stop recording first.");
            return;
        }
        if (!Mc.inWorld()) {
            Notifications.warning("Macros", "Join a world first.");
            return;
        }
        if (!isEnabled()) {
            Modules.setEnabled(this, true);
        }
        if (!isEnabled()) {
            return;
        }

        // Any current playback stops first and releases its held keys, so the new macro starts
        // with nothing held.
        stopPlaying(false);
        play = m;
        playTick = 0;
        playIndex = 0;
        paused = false;

        Notifications.info("Macros", "Playing \"" + m.name + "\"" + (loop.on() ? " in a loop." : "."));
    }

    public void stopPlaying(boolean tell) {
        Macro was = play;
        if (was == null) {
            return;
        }
        // Cleared first, because playTick compares play with the macro it started and stops firing
        // as soon as the two differ.
        play = null;
        paused = false;
        releaseHeld();

        // Put the keys back the way the player is physically holding them.
        try {
            // Any throw from this reset is swallowed, so stopping always finishes and can still
            // notify.
            KeyMapping.m_90829_();
        } catch (Throwable ignored) {
            // Nothing to reset.
        }

        if (tell) {
            Notifications.info("Macros", "Stopped \"" + was.name + "\".");
        }
    }

    private static InputConstants.Key key(int code) {
        // Turns a stored code back into a platform key. Codes in the mouse range lose MOUSE_BASE
        // and become MOUSE keys, and all others become KEYSYM keys.
        return KeySetting.isMouse(code)
                ? InputConstants.Type.MOUSE.m_84895_(code - KeySetting.MOUSE_BASE)
                : InputConstants.Type.KEYSYM.m_84895_(code);
    }

    private void releaseHeld() {
        for (int code : held) {
            // Passes false for every held code to the same call fire uses to put keys down, then
            // forgets them all. Keys the macro never pressed are not touched.
            KeyMapping.m_90837_(key(code), false);
        }
        held.clear();
    }

    private void playTick(Minecraft mc) {
        // Nowhere to act while a screen is up; hold the keys and wait.
        if (mc.f_91080_ != null) {
            // Ticks with a screen open do not advance playTick, so playback resumes exactly where
            // it paused.
            paused = true;
            return;
        }
        if (paused) {
            paused = false;
            // Puts every held code down again once the screen has closed.
            for (int code : held) {
                KeyMapping.m_90837_(key(code), true);
            }
        }

        // Holds on to the macro being run so that a step that ends playback can be noticed.
        Macro current = play;
        List<Macro.Step> steps = current.steps;

        // Fires every step that is due, in list order. With steps at t = 0, 0 and 3, the first two
        // fire while playTick is 0, and the third waits until playTick reaches 3.
        while (play == current && playIndex < steps.size() && steps.get(playIndex).t() <= playTick) {
            fire(mc, steps.get(playIndex++));
        }
        if (play != current) {
            return; // A step stopped playback.
        }

        playTick++;

        // The pass ends once every step has fired and playTick has reached length. With a length
        // of 40, it ends on the 40th tick, right after steps stamped 39 fire.
        if (playIndex >= steps.size() && playTick >= current.length) {
            if (loop.on()) {
                // Held keys are released before the next pass, so a key left down at the end does
                // not stay down across the loop.
                releaseHeld();
                playTick = 0;
                playIndex = 0;
            } else {
                stopPlaying(false);
                Notifications.info("Macros", "\"" + current.name + "\" finished.");
            }
        }
    }

    private void fire(Minecraft mc, Macro.Step s) {
        LocalPlayer p = mc.f_91074_;

        if (s instanceof Macro.Key k) {
            InputConstants.Key key = key(k.code());
            KeyMapping.m_90837_(key, k.down());
            if (k.down()) {
                // Single-shot bindings need their count bumped, not just the flag.
                KeyMapping.m_90835_(key);
                // A press is recorded in held so stopping or looping can release it, and a release
                // removes it again.
                held.add(k.code());
                // Also dispatch the press to key-bound handlers.
                ForgeHooks.pressBinds(k.code());
            } else {
                held.remove(k.code());
            }
        } else if (s instanceof Macro.Turn t) {
            // Adds the recorded delta to the current yaw. The summed pitch is passed to m_14036_
            // together with bounds of -90 and 90.
            p.m_146922_(p.m_146908_() + t.yaw());
            p.m_146926_(Mth.m_14036_(p.m_146909_() + t.pitch(), -90f, 90f));
        } else if (s instanceof Macro.Chat c) {
            String text = c.text();
            // Text starting with the command prefix is first offered to Commands.tryRun. It is
            // sent as chat only when it lacks the prefix or tryRun returns false.
            if (!text.startsWith(Commands.prefix()) || !Commands.tryRun(text)) {
                ChatOut.send(text);
            }
        } else if (s instanceof Macro.Slot l) {
            // Slots outside 0–8 are ignored.
            if (l.slot() >= 0 && l.slot() < 9) {
                p.m_150109_().f_35977_ = l.slot();
            }
        } else if (s instanceof Macro.Release) {
            // Every key is up, not just the ones we put down.
            KeyMapping.m_90847_();
            // held is emptied to match, so later releaseHeld calls have nothing left to release.
            held.clear();
        }
    }

    /**
     * Leaving the world ends both modes: a recording in progress is saved, and playback stops
     * quietly.
     */
    @Override
    protected void onTick() {
        Minecraft mc = Mc.mc();
        if (mc.f_91074_ == null || mc.f_91073_ == null) {
            if (rec != null) {
                stopRecording();
            }
            stopPlaying(false);
            return;
        }
        if (rec != null) {
            recordTick(mc);
        }
        if (play != null) {
            playTick(mc);
        }
    }

    /**
     * Disabling saves a recording in progress instead of discarding it, and stops playback without
     * a notice.
     */
    @Override
    protected void onDisable() {
        if (rec != null) {
            stopRecording();
        }
        stopPlaying(false);
    }

    // ============================================================= press hook ===

    @Override
    protected boolean onKey(int code) {
        // The hotkeys do nothing while a screen is open.
        if (Mc.mc().f_91080_ != null) {
            return false;
        }

        // The record key toggles recording and the play key toggles playback of the selected
        // macro. Both return true once handled.
        if (recordKey.matches(code)) {
            if (rec != null) {
                stopRecording();
            } else {
                startRecording(null);
            }
            return true;
        }
        if (playKey.matches(code)) {
            if (play != null) {
                stopPlaying(true);
            } else {
                play(selectedMacro(true));
            }
            return true;
        }

        // While recording, per-macro keys do nothing, and play would refuse to start anyway.
        if (rec != null) {
            return false;
        }

        ensureLoaded();
        for (Macro m : macros.values()) {
            // Macros are checked in name order, so the first one with this key wins. Pressing the
            // key of the macro that is playing stops it.
            if (m.bind != GLFW.GLFW_KEY_UNKNOWN && m.bind == code) {
                if (play == m) {
                    stopPlaying(true);
                } else {
                    play(m);
                }
                return true;
            }
        }
        return false;
    }

    /**
     * The suffix reads REC while recording, the macro name while playing, and null otherwise.
     */
    @Override
    public String suffix() {
        if (rec != null) {
            return "REC";
        }
        if (play != null) {
            return play.name;
        }
        return null;
    }

    // ============================================================== overlay ===

    public static String seconds(int ticks) {
        // Assumes 20 ticks per second: 36,000 ticks gives 1800.0s and 30 ticks gives 1.5s.
        return String.format(Locale.ROOT, "%.1fs", ticks / 20.0);
    }

    /** Shows a bar at the top of the screen while recording or playing. */
    @Override
    public void drawOverlay(Overlay.Canvas c) {
        boolean recording = rec != null;

        String text;
        if (recording) {
            // Before the recording goes live, the bar shows the waiting text instead of a time.
            text = recLive
                    ? "REC  " + rec.name + "  " + seconds(recTick)
                    : "REC  " + rec.name + "  starts when the screen closes";
        } else if (play != null) {
            text = play.name + "  " + seconds(playTick) + " / " + seconds(play.length)
                    + (paused ? "  paused" : "") + (loop.on() ? "  loop" : "");
        } else {
            return;
        }

        Gfx g = c.gfx();
        // The 20 extra width makes room for the dot or arrow on the left, and the text starts at x
        // + 14.
        float w = g.width(text) + 20;
        float h = 13;
        // Centers the bar horizontally, 4 pixels from the top.
        float x = (c.width - w) / 2f;
        float y = 4;

        g.roundRect(x, y, w, h, 3, 0xC0101014);

        if (recording) {
            // Blinking recording dot.
            boolean blink = (Anim.now() / 500) % 2 == 0;
            g.circle(x + 8, y + h / 2f, 2.5f, blink ? 0xFFFF4040 : 0x60FF4040);
        } else {
            g.icon(Icon.ARROW_RIGHT, x + 4, y + 2.5f, 8, Theme.accent);
        }

        g.text(text, x + 14, y + 3, 0xFFFFFFFF);
    }

    // ================================================================ list ===

    private List<Extra.Row> rows() {
        // Builds one row per macro in name order. The selected row gets the accent color, and the
        // playing row gets the arrow icon.
        List<Extra.Row> rows = new ArrayList<>();
        // Passing false means drawing the list never raises a notification.
        Macro sel = selectedMacro(false);

        for (Macro m : all()) {
            boolean isSel = m == sel;
            boolean playing = play == m;

            // The detail shows the length, plus the bound key's name when one is set.
            String detail = seconds(m.length)
                    + (m.bind != GLFW.GLFW_KEY_UNKNOWN ? "  " + Mc.keyName(m.bind) : "");

            String tip = (isSel ? "Selected." : "Click to select.") + " " + m.steps.size() + " steps.";

            // Each row has a play/stop action and a delete action that must be confirmed.
            List<Extra.Action> actions = List.of(
                    new Extra.Action(playing ? "POWER" : "ARROW_RIGHT",
                            playing ? "Stop" : "Play " + m.name, () -> {
                        if (play == m) {
                            stopPlaying(true);
                        } else {
                            play(m);
                        }
                    }),
                    new Extra.Action("CLOSE", "Delete " + m.name, () -> deleteClicked(m)));

            // Clicking the row itself selects the macro for the play key.
            rows.add(new Extra.Row(playing ? "ARROW_RIGHT" : "KEYBOARD", isSel ? Theme.accent : Theme.textFaint,
                    m.name, detail, false, tip, () -> select(m), actions));
        }
        return rows;
    }

    private void deleteClicked(Macro m) {
        // Two clicks within three seconds, so one bad click cannot delete a recording.
        if (m.name.equals(deleteConfirm) && deleteConfirmUntil > Anim.now()) {
            // Names are compared exactly. Clicking X at 0 and again at 2000 deletes the macro,
            // while clicking again at 3500 only re-arms the confirmation, as does clicking another
            // macro's X. The confirmation is cleared so a later click must arm it again.
            deleteConfirm = null;
            delete(m);
            Notifications.info("Macros", "Deleted \"" + m.name + "\".");
        } else {
            deleteConfirm = m.name;
            deleteConfirmUntil = Anim.now() + 3000;
            Notifications.info("Macros", "Click the X again to delete \"" + m.name + "\".");
        }
    }
}
