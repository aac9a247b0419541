/*
 * Keeps the client's persistent state in JSON files and moves it between disk and the live
 * ClientSettings, Friends and Modules objects. `init` must run first: it sets `root` and loads
 * client settings, friends, the active profile and every registered store. During those loads
 * `loading` is held true so they don't count as edits; only afterwards is `markDirty` registered
 * as the change listener. From then on, changes set `dirty`, and `tick` counts ticks until
 * `saveAll` writes everything. Profiles are a sorted in-memory name list mirroring the profiles
 * folder; `snapshot` turns the modules into a profile object and `applyProfile` turns one back.
 * Share codes and export files are that object as Base64 text behind a fixed prefix.
 */
package com.sellavia.havoc.core.config;

import com.sellavia.havoc.core.ClientSettings;
import com.sellavia.havoc.core.Friends;
import com.sellavia.havoc.core.Panic;
import com.sellavia.havoc.core.module.Module;
import com.sellavia.havoc.core.module.Modules;
import com.sellavia.havoc.core.setting.Setting;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.AtomicMoveNotSupportedException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Supplier;
import java.util.stream.Stream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Saves and loads everything Havoc keeps on disk, under {@code <game dir>/havoc}:
 * <ul>
 *   <li>{@code client.json}: the client settings, flags and panel states;</li>
 *   <li>{@code friends.json}: the friend list;</li>
 *   <li>{@code profiles/<name>.json}: per profile, each module's on/off state, favourite, bind and
 *       settings;</li>
 *   <li>{@code exports/<name>.havoc}: exported profiles, the same text as a share code;</li>
 *   <li>the stores modules add, e.g. {@code waypoints.json}.</li>
 * </ul>
 * Changes mark the config dirty; {@link #tick()} saves a second after that.
 */
public final class ConfigManager {

    private static final Logger LOG = LoggerFactory.getLogger("Havoc");
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create();
    /**
     * Every share code and export file starts with this; `importText` rejects text without it
     * before decoding anything.
     */
    private static final String CODE_PREFIX = "havoc1:";
    /**
     * `sanitizeName` cuts names to this length, and `addProfile` keeps numbered names within it
     * too.
     */
    private static final int MAX_NAME = 32;
    /** Ticks between the first unsaved change and the save, 20 ticks = 1 s. */
    private static final int SAVE_DELAY = 20;

    /**
     * A file owned by other code: `save` is called on every `saveAll`, and `load` is called once
     * during `init` with the parsed file or null.
     */
    private record Store(String fileName, Supplier<JsonElement> save, Consumer<JsonElement> load) {}

    /**
     * A store must be added before `init` to be loaded, since `init` walks this list once; one
     * added later is still saved but its `load` is never called.
     */
    private static final List<Store> STORES = new ArrayList<>();
    /**
     * Profile names, re-sorted case-insensitively after every add; `deleteProfile` relies on it
     * never dropping below one name.
     */
    private static final List<String> PROFILES = new ArrayList<>();

    private static Path root;
    /**
     * Volatile, so a `markDirty` on another thread is seen by the `tick` that saves.
     */
    private static volatile boolean dirty;
    /**
     * Not reset by `markDirty`, so further changes don't postpone the save: it comes 20 ticks
     * after the first unsaved change, and `saveAll` zeroes it.
     */
    private static int dirtyTicks;
    // True while state is being applied from disk, so the change listeners don't mark it dirty.
    private static boolean loading;

    private ConfigManager() {
    }

    /** Sets the folder, loads everything and starts tracking changes. */
    public static void init(Path gameDir) {
        // Set first, because `profilesDir`, `profileFile` and the store paths all resolve against
        // it.
        root = gameDir.resolve("havoc");
        try {
            Files.createDirectories(profilesDir());
        } catch (IOException e) {
            LOG.error("[Havoc] Could not create {}", root, e);
        }
        // Held for every load below and cleared in the finally, so an exception can't leave
        // `markDirty` disabled.
        loading = true;
        try {
            loadClient(read(root.resolve("client.json")));
            loadFriends(read(root.resolve("friends.json")));

            PROFILES.clear();
            try (Stream<Path> files = Files.list(profilesDir())) {
                for (Path p : files.toList()) {
                    String file = p.getFileName().toString();
                    // Only .json files whose stem is a valid name become profiles; "pvp.json"
                    // gives "pvp", while "my.cfg.json" gives null because of the dot and is
                    // skipped.
                    String name = file.endsWith(".json") ? sanitizeName(file.substring(0, file.length() - 5)) : null;
                    if (name != null) {
                        PROFILES.add(name);
                    }
                }
            } catch (IOException e) {
                LOG.warn("[Havoc] Could not list the profiles", e);
            }
            ClientSettings s = ClientSettings.get();
            // The name comes from client.json and may be missing or unusable; "default" is used
            // then and listed even without a file, so `applyProfile` gets null and starts from
            // defaults.
            if (sanitizeName(s.profile) == null) {
                s.profile = "default";
            }
            if (!PROFILES.contains(s.profile)) {
                PROFILES.add(s.profile);
            }
            PROFILES.sort(String.CASE_INSENSITIVE_ORDER);
            // When the file is missing or unreadable, `read` returns null, and every module goes
            // back to its defaults.
            applyProfile(read(profileFile(s.profile)));

            for (Store store : STORES) {
                try {
                    store.load().accept(read(root.resolve(store.fileName())));
                } catch (Exception e) {
                    LOG.warn("[Havoc] Could not load {}", store.fileName(), e);
                }
            }
            // Runs only after all settings, the profile and the stores are in place.
            s.applyDerived();
        } finally {
            loading = false;
        }
        // Listeners are registered, and `dirty` cleared, only after loading, so the initial load
        // never triggers a save.
        Modules.setChangeListener(ConfigManager::markDirty);
        Friends.setChangeListener(ConfigManager::markDirty);
        dirty = false;
        LOG.info("[Havoc] Config loaded from {}, profile {}", root, currentProfile());
    }

    /** Called every client tick; saves once the config has been dirty for a second. */
    public static void tick() {
        // With no `root` nothing is saved. Example: once dirty, the counter reaches 20 on the
        // twentieth tick and `saveAll` runs.
        if (dirty && root != null && ++dirtyTicks >= SAVE_DELAY) {
            saveAll();
        }
    }

    /** Notes an unsaved change. Cheap; may be called before {@link #init}. */
    public static void markDirty() {
        if (!loading) {
            dirty = true;
        }
    }

    /** Writes everything now. Never throws; a failed file is logged. */
    public static void saveAll() {
        if (root == null) {
            return;
        }
        // Cleared before writing, so a change made during the writes marks the config dirty again
        // and gets its own save.
        dirty = false;
        dirtyTicks = 0;
        saveJson(root.resolve("client.json"), clientJson());
        JsonArray friends = new JsonArray();
        Friends.all().forEach(friends::add);
        saveJson(root.resolve("friends.json"), friends);
        // Only the active profile is written here; other profile files are written when created,
        // imported or switched away from.
        saveJson(profileFile(currentProfile()), snapshot());
        for (Store store : STORES) {
            try {
                saveJson(root.resolve(store.fileName()), store.save().get());
            } catch (Exception e) {
                LOG.warn("[Havoc] Could not save {}", store.fileName(), e);
            }
        }
    }

    /** The Havoc folder, {@code <game dir>/havoc}; null before {@link #init}. */
    public static Path root() {
        return root;
    }

    /**
     * Adds a file of its own that is saved with the config. Only records it: {@link #init} loads it,
     * and {@code load} gets null when the file is missing or unreadable.
     */
    public static void addStore(String fileName, Supplier<JsonElement> save, Consumer<JsonElement> load) {
        STORES.add(new Store(fileName, save, load));
    }

    /* ---------- profiles ---------- */

    /** The profile names, sorted. */
    public static List<String> profiles() {
        // A copy, so callers can't change the list.
        return List.copyOf(PROFILES);
    }

    /** The active profile's name. */
    public static String currentProfile() {
        return ClientSettings.get().profile;
    }

    /** Saves the active profile and loads the named one. */
    public static void switchProfile(String name) {
        // Unknown names and the active profile are ignored; the active one is saved first so its
        // edits survive the modules being overwritten.
        if (!PROFILES.contains(name) || name.equals(currentProfile())) {
            return;
        }
        saveJson(profileFile(currentProfile()), snapshot());
        // Set before `loadProfile`, whose `markDirty` then leads to client.json recording the new
        // name and later saves going to the new file.
        ClientSettings.get().profile = name;
        loadProfile(name);
    }

    /**
     * Saves the active profile, then copies it into a new profile that becomes the active one.
     *
     * @return the name used: the cleaned name, made unique, or "profile" when none was usable
     */
    public static String createProfile(String name) {
        // The first save keeps the old profile's edits; the second snapshot is the same module
        // state, which the new profile starts from.
        saveJson(profileFile(currentProfile()), snapshot());
        String made = addProfile(snapshot(), name, "profile");
        ClientSettings.get().profile = made;
        // The modules are unchanged, but client.json must record the new active profile.
        markDirty();
        return made;
    }

    /**
     * Deletes a profile. Deleting the active one loads another.
     *
     * @return false when it is the last profile or doesn't exist
     */
    public static boolean deleteProfile(String name) {
        // The size check runs first, so the last profile is never removed from the list.
        if (PROFILES.size() <= 1 || !PROFILES.remove(name)) {
            return false;
        }
        try {
            Files.deleteIfExists(profileFile(name));
        } catch (IOException e) {
            LOG.warn("[Havoc] Could not delete profile {}", name, e);
        }
        if (name.equals(currentProfile())) {
            // After the removal, index 0 is the first name in sorted order.
            ClientSettings.get().profile = PROFILES.get(0);
            loadProfile(PROFILES.get(0));
        }
        return true;
    }

    /* ---------- sharing ---------- */

    /** The active profile as a line of text another player can import. */
    public static String shareCode() {
        // The compact `toString`, not the pretty-printed form, is encoded, so the code has no line
        // breaks.
        return CODE_PREFIX + Base64.getEncoder().encodeToString(
                snapshot().toString().getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Adds a profile from a share code, under {@code name} or else the name in the code.
     *
     * @return the new profile's name
     * @throws IllegalArgumentException with a message for the user when the code is broken
     */
    public static String importShareCode(String code, String name) {
        return importText(code, name, "That is not a Havoc share code.");
    }

    /** Writes the active profile to {@code exports/<profile>.havoc}. */
    public static Path exportToFile() throws IOException {
        // An earlier export with the same name is replaced, because `writeText` moves over it.
        Path file = exportsDir().resolve(currentProfile() + ".havoc");
        writeText(file, shareCode());
        return file;
    }

    /** The folder exports are written to; created when missing. */
    public static Path exportsDir() {
        // Reads `root`, so this and the export and import calls need `init` to have run.
        Path dir = root.resolve("exports");
        try {
            Files.createDirectories(dir);
        } catch (IOException e) {
            LOG.warn("[Havoc] Could not create {}", dir, e);
        }
        return dir;
    }

    /**
     * Adds a profile from an exported file, named after the file.
     *
     * @return the new profile's name
     * @throws IllegalArgumentException with a message for the user when the file can't be used
     */
    public static String importFile(Path file) {
        String text;
        try {
            text = Files.readString(file, StandardCharsets.UTF_8);
        } catch (IOException e) {
            // The IOException itself is dropped; the user only sees this message.
            throw new IllegalArgumentException("Could not read the file.");
        }
        // Strips only the last extension: "pvp.havoc" becomes "pvp", and "a.b.havoc" becomes
        // "a.b", which `sanitizeName` rejects, so the name inside the code is used instead.
        String name = file.getFileName().toString().replaceFirst("\\.[^.]*$", "");
        return importText(text, name, "That file is not a Havoc profile.");
    }

    /* ---------- helpers for other files ---------- */

    /**
     * Cleans a name for a profile or a file: trimmed, at most 32 characters of letters, digits,
     * spaces, - and _.
     *
     * @return the clean name, or null when it is empty or has other characters
     */
    public static String sanitizeName(String raw) {
        if (raw == null) {
            return null;
        }
        String s = raw.trim();
        // Trimmed again after the cut, so a cut just after a space leaves no trailing space; a
        // 40-character name keeps its first 32 characters.
        if (s.length() > MAX_NAME) {
            s = s.substring(0, MAX_NAME).trim();
        }
        if (s.isEmpty()) {
            return null;
        }
        for (char c : s.toCharArray()) {
            // `isLetterOrDigit` accepts any Unicode letter or digit, not only ASCII.
            if (!Character.isLetterOrDigit(c) && c != ' ' && c != '-' && c != '_') {
                return null;
            }
        }
        return s;
    }

    /** Writes a file atomically: the file is either the old version or the complete new one. */
    public static void writeText(Path file, String text) throws IOException {
        // The temp file sits in the same folder, so the move stays on one file system, where an
        // atomic move can work.
        Path tmp = file.resolveSibling(file.getFileName() + ".tmp");
        Files.writeString(tmp, text, StandardCharsets.UTF_8);
        try {
            Files.move(tmp, file, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
        } catch (AtomicMoveNotSupportedException e) {
            // On a file system without atomic moves, the replace is not guaranteed to be
            // all-or-nothing.
            Files.move(tmp, file, StandardCopyOption.REPLACE_EXISTING);
        }
    }

    /* ---------- internals ---------- */

    private static Path profilesDir() {
        return root.resolve("profiles");
    }

    private static Path profileFile(String name) {
        return profilesDir().resolve(name + ".json");
    }

    /** The parsed file, or null when it is missing or unreadable. */
    private static JsonElement read(Path file) {
        // A missing file is normal on a first run and gives null without a warning.
        if (!Files.exists(file)) {
            return null;
        }
        try {
            // Read errors and parse errors alike come back as null, so callers treat a broken file
            // like a missing one.
            return JsonParser.parseString(Files.readString(file, StandardCharsets.UTF_8));
        } catch (Exception e) {
            LOG.warn("[Havoc] Could not read {}", file, e);
            return null;
        }
    }

    private static void saveJson(Path file, JsonElement json) {
        try {
            writeText(file, GSON.toJson(json));
        } catch (Exception e) {
            LOG.warn("[Havoc] Could not save {}", file, e);
        }
    }

    private static JsonObject clientJson() {
        ClientSettings s = ClientSettings.get();
        JsonObject o = new JsonObject();
        JsonObject settings = new JsonObject();
        // Keyed by setting id; `loadClient` looks each one up by the same id.
        for (Setting<?> setting : s.all()) {
            settings.add(setting.id(), setting.toJson());
        }
        o.add("settings", settings);
        o.addProperty("welcomeShown", s.welcomeShown);
        o.addProperty("opWarningHidden", s.opWarningHidden);
        o.addProperty("fpsWarningHidden", s.fpsWarningHidden);
        o.addProperty("profile", s.profile);
        JsonObject panels = new JsonObject();
        // Panel states go through Gson reflection, so their field names become the JSON keys.
        for (Map.Entry<String, ClientSettings.PanelState> e : s.panels.entrySet()) {
            panels.add(e.getKey(), GSON.toJsonTree(e.getValue()));
        }
        o.add("panels", panels);
        return o;
    }

    private static void loadClient(JsonElement json) {
        if (json == null || !json.isJsonObject()) {
            return;
        }
        ClientSettings s = ClientSettings.get();
        JsonObject o = json.getAsJsonObject();
        // An exception anywhere in this block skips every later field, which keeps its current
        // value.
        try {
            // In all() order, so the preset is set before the colours it would overwrite.
            JsonObject settings = o.getAsJsonObject("settings");
            for (Setting<?> setting : s.all()) {
                if (settings != null && settings.has(setting.id())) {
                    setting.fromJson(settings.get(setting.id()));
                }
            }
            // A missing flag reads as false.
            s.welcomeShown = o.has("welcomeShown") && o.get("welcomeShown").getAsBoolean();
            s.opWarningHidden = o.has("opWarningHidden") && o.get("opWarningHidden").getAsBoolean();
            s.fpsWarningHidden = o.has("fpsWarningHidden") && o.get("fpsWarningHidden").getAsBoolean();
            if (o.has("profile")) {
                // Taken as is; `init` checks it with `sanitizeName` afterwards.
                s.profile = o.get("profile").getAsString();
            }
            JsonObject panels = o.getAsJsonObject("panels");
            if (panels != null) {
                for (Map.Entry<String, JsonElement> e : panels.entrySet()) {
                    // Put over the existing map, so panels not named in the file keep their
                    // current state.
                    s.panels.put(e.getKey(), GSON.fromJson(e.getValue(), ClientSettings.PanelState.class));
                }
            }
        } catch (Exception e) {
            LOG.warn("[Havoc] client.json is damaged; the rest keeps its defaults", e);
        }
    }

    private static void loadFriends(JsonElement json) {
        // A fresh list always replaces the whole friend list: empty when the file is missing, and
        // holding the entries read before an error when it is damaged.
        List<String> friends = new ArrayList<>();
        try {
            if (json != null && json.isJsonArray()) {
                for (JsonElement e : json.getAsJsonArray()) {
                    friends.add(e.getAsString());
                }
            }
        } catch (Exception e) {
            LOG.warn("[Havoc] friends.json is damaged", e);
        }
        Friends.setAll(friends);
    }

    /** The current modules as a profile. A save during panic records the modules panic turned off as on. */
    private static JsonObject snapshot() {
        JsonObject modules = new JsonObject();
        for (Module m : Modules.all()) {
            JsonObject o = new JsonObject();
            o.addProperty("enabled", m.isEnabled() || Panic.wasEnabled(m));
            o.addProperty("favorite", m.isFavorite());
            o.add("bind", m.bind().toJson());
            JsonObject settings = new JsonObject();
            for (Setting<?> s : m.settings()) {
                settings.add(s.id(), s.toJson());
            }
            o.add("settings", settings);
            modules.add(m.id(), o);
        }
        JsonObject profile = new JsonObject();
        // `addProfile` overwrites this name when the object is copied or imported.
        profile.addProperty("name", currentProfile());
        profile.add("modules", modules);
        return profile;
    }

    private static void loadProfile(String name) {
        loading = true;
        try {
            applyProfile(read(profileFile(name)));
        } finally {
            loading = false;
        }
        // Called after `loading` is cleared, so the switch itself is saved: client.json's profile
        // and the loaded profile's file.
        markDirty();
    }

    /**
     * Applies a profile to the modules. A module the profile doesn't name gets its defaults, so a
     * new profile starts with the modules that are on by default.
     */
    private static void applyProfile(JsonElement json) {
        // A missing or non-object "modules" becomes an empty object, so every module falls back to
        // its defaults.
        JsonObject modules = json != null && json.isJsonObject()
                && json.getAsJsonObject().get("modules") instanceof JsonObject all ? all : new JsonObject();
        for (Module m : Modules.all()) {
            // Each module has its own try, so a bad entry affects only that module; its settings
            // applied before the failure stay applied.
            JsonObject o = modules.get(m.id()) instanceof JsonObject one ? one : new JsonObject();
            try {
                JsonObject settings = o.get("settings") instanceof JsonObject map ? map : new JsonObject();
                for (Setting<?> s : m.settings()) {
                    if (settings.has(s.id())) {
                        s.fromJson(settings.get(s.id()));
                    } else {
                        // Reset rather than left alone, so values from the previous profile never
                        // carry over.
                        s.reset();
                    }
                }
                if (o.has("bind")) {
                    m.bind().fromJson(o.get("bind"));
                } else {
                    m.bind().reset();
                }
                m.setFavorite(o.has("favorite") && o.get("favorite").getAsBoolean());
                // With no "enabled" entry, the module takes its default on/off state.
                Modules.setEnabled(m, o.has("enabled") ? o.get("enabled").getAsBoolean() : m.isDefaultOn(), true);
            } catch (Exception e) {
                LOG.warn("[Havoc] Could not load the settings of {}", m.name(), e);
            }
        }
    }

    /** Saves a profile under a free name made from {@code name}, else {@code fallback}. */
    private static String addProfile(JsonObject profile, String name, String fallback) {
        String base = sanitizeName(name);
        if (base == null) {
            base = fallback;
        }
        String made = base;
        // For example, with "pvp" and "pvp-2" taken, the result is "pvp-3".
        for (int i = 2; taken(made); i++) {
            String suffix = "-" + i;
            // The base is cut so that base plus suffix stays within 32: a 32-character base with
            // "-2" keeps 30 characters.
            made = base.substring(0, Math.min(base.length(), MAX_NAME - suffix.length())) + suffix;
        }
        profile.addProperty("name", made);
        // Written at once, so a new or imported profile exists on disk even if the game closes
        // before the next save.
        saveJson(profileFile(made), profile);
        PROFILES.add(made);
        PROFILES.sort(String.CASE_INSENSITIVE_ORDER);
        return made;
    }

    // Case-insensitive, as profile files on Windows and macOS are.
    private static boolean taken(String name) {
        return PROFILES.stream().anyMatch(name::equalsIgnoreCase);
    }

    private static String importText(String text, String name, String broken) {
        JsonObject profile;
        try {
            // Whitespace is dropped, so a code pasted across several lines still works.
            String code = text.replaceAll("\\s+", "");
            if (!code.startsWith(CODE_PREFIX)) {
                throw new IllegalArgumentException(broken);
            }
            // Bad Base64, bad JSON and a non-object root all throw here, and the catch turns every
            // one into the same user message.
            byte[] raw = Base64.getDecoder().decode(code.substring(CODE_PREFIX.length()));
            profile = JsonParser.parseString(new String(raw, StandardCharsets.UTF_8)).getAsJsonObject();
            if (!profile.has("modules") || !profile.get("modules").isJsonObject()) {
                throw new IllegalArgumentException(broken);
            }
        } catch (Exception e) {
            throw new IllegalArgumentException(broken);
        }
        // The caller's name wins, then the name stored in the code, then "imported".
        String fallback = profile.get("name") != null && profile.get("name").isJsonPrimitive()
                ? sanitizeName(profile.get("name").getAsString()) : null;
        return addProfile(profile, name, fallback == null ? "imported" : fallback);
    }
}
