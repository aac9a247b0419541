/*
 * Tracks whether a premium key is usable and turns premium modules off when it stops being usable.
 * load reads the saved key and a recorded clock from premium.json, parses and checks the key, and
 * sets the shared state. activate stores a new key only if it checks out as ACTIVE, and remove
 * clears it. tick re-checks the key periodically and advances the recorded clock. The account
 * supplier should be set before load, because evaluate compares the key's name with it.
 */
package com.sellavia.havoc.core;

import com.sellavia.havoc.core.module.Module;
import com.sellavia.havoc.core.module.Modules;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.nio.file.AtomicMoveNotSupportedException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.function.Supplier;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** Premium key checking. Keys are small signed blobs; all checks run locally against the embedded public key. */
public final class Premium {
    public enum State { NONE, ACTIVE, EXPIRED, INVALID, OTHER_ACCOUNT }

    private static final Logger LOG = LoggerFactory.getLogger("Havoc");
    private static final String PREFIX = "HV1.";
    private static final String PUBLIC_KEY = "MCowBQYDK2VwAyEAE2eb9XgmzDU1deM9oyBok/Z4fMseVuhJl75Pj86gy7g=";
    private static final long CHECK_MS = 15000;

    private Premium() {}

    private record Parsed(long issued, long expires, String id, String name) {}

    /**
     * Defaults to an empty name, so evaluate skips the account check until setAccount is called.
     */
    private static Supplier<String> account = () -> "";
    private static Path file;
    private static PublicKey publicKey;
    private static String key = "";
    private static Parsed parsed;
    private static State state = State.NONE;
    /**
     * seen is the latest time in seconds this code has observed. Time checks use the larger of
     * seen and the system clock, so turning the system clock back does not move a key away from
     * expiry. savedSeen is the value last written to disk.
     */
    private static long seen, savedSeen;
    /**
     * The earliest millisecond at which tick does work again.
     */
    private static long nextCheck;

    public static void setAccount(Supplier<String> name) {
        account = name;
    }

    /** Reads the key file and works out the current state. */
    public static void load(Path dir) {
        file = dir.resolve("premium.json");
        try {
            if (Files.exists(file)) {
                JsonObject o = JsonParser.parseString(Files.readString(file, StandardCharsets.UTF_8)).getAsJsonObject();
                // Missing fields fall back to an empty key and zero seen instead of failing the
                // load.
                key = o.has("key") ? o.get("key").getAsString() : "";
                seen = o.has("seen") ? o.get("seen").getAsLong() : 0;
                savedSeen = seen;
            }
        } catch (Exception e) {
            LOG.warn("[Havoc] premium.json could not be read", e);
        }
        // Runs even when the file is missing or unreadable: an empty key parses to null, and
        // evaluate then gives NONE.
        parsed = parse(key);
        state = evaluate(parsed);
    }

    public static boolean active() {
        return state == State.ACTIVE;
    }

    public static State state() {
        return state;
    }

    public static boolean hasKey() {
        return !key.isEmpty();
    }

    public static long secondsLeft() {
        return active() ? Math.max(0, parsed.expires() - now()) : 0;
    }

    public static String status() {
        return switch (state) {
            case NONE -> "No key yet.";
            case ACTIVE -> {
                // Rounds up to whole days. 86401 seconds gives (86401+86399)/86400 = 2 days, and
                // 86400 seconds gives 1, which shows as "Last day".
                long days = (secondsLeft() + 86399) / 86400;
                yield days > 1 ? "Active. " + days + " days left." : "Active. Last day.";
            }
            case EXPIRED -> "Your key expired.";
            case INVALID -> "Saved key is not valid.";
            case OTHER_ACCOUNT -> "Key is for another account.";
        };
    }

    public static State activate(String raw) {
        // Strips all whitespace, so a key pasted across several lines or with spaces still
        // matches.
        String k = raw == null ? "" : raw.replaceAll("\\s+", "");
        if (k.isEmpty()) return State.NONE;
        Parsed p = parse(k);
        if (p == null) return State.INVALID;
        State s = evaluate(p);
        // A key that is not ACTIVE is returned but not kept, so the stored key and state stay
        // unchanged.
        if (s != State.ACTIVE) return s;
        key = k;
        parsed = p;
        state = s;
        save();
        return s;
    }

    public static void remove() {
        boolean was = active();
        key = "";
        parsed = null;
        state = State.NONE;
        save();
        // Modules are locked only if premium was active before the removal.
        if (was) lockModules();
    }

    /** Runs at most every CHECK_MS. Keeps the clock going and notices when a running key stops working. */
    public static void tick() {
        long ms = System.currentTimeMillis();
        // Throttles the work below to at most once per CHECK_MS, which is 15 seconds.
        if (ms < nextCheck) return;
        nextCheck = ms + CHECK_MS;

        long t = ms / 1000;
        if (t > seen) {
            seen = t;
            // The clock is written at most about once an hour. With savedSeen at 1000 it is
            // written once seen passes 4600. A failed save leaves savedSeen unchanged, so the next
            // check tries again.
            if (seen - savedSeen > 3600) save(); // save the clock now and then
        }
        boolean was = active();
        // The state is evaluated again each time, because time passes and the account name can
        // change while the key stays loaded.
        state = evaluate(parsed);
        if (was && !active()) {
            lockModules();
            Notifications.warning("Premium ended", state == State.EXPIRED ? "Your key expired." : "Your key no longer works.");
        }
    }

    public static List<String> moduleNames() {
        List<String> out = new ArrayList<>();
        for (Module m : Modules.all()) if (m.isPremium()) out.add(m.name());
        out.sort(String.CASE_INSENSITIVE_ORDER);
        return out;
    }

    // --- internals ---

    private static long now() {
        long t = Math.max(System.currentTimeMillis() / 1000, seen);
        // The issue time is a floor, so a clock earlier than the key's issue time still counts
        // from issue.
        return parsed != null ? Math.max(t, parsed.issued()) : t;
    }

    private static State evaluate(Parsed p) {
        if (p == null) return key.isEmpty() ? State.NONE : State.INVALID;
        String me = account.get();
        // The name check applies only when both the key's name and the current account are
        // non-blank. The match ignores case.
        if (!p.name().isEmpty() && me != null && !me.isBlank() && !p.name().equalsIgnoreCase(me)) return State.OTHER_ACCOUNT;
        // With the clock at 900, seen at 1200, issued at 1000 and expires at 1100, t becomes 1200,
        // so the result is EXPIRED.
        long t = Math.max(Math.max(System.currentTimeMillis() / 1000, seen), p.issued());
        return t < p.expires() ? State.ACTIVE : State.EXPIRED;
    }

    private static Parsed parse(String k) {
        if (k == null || !k.startsWith(PREFIX)) return null;
        int dot = k.indexOf('.', PREFIX.length());
        // Requires exactly one more dot after the prefix. This splits the key into payload and
        // signature, and a third part makes the key invalid.
        if (dot < 0 || k.indexOf('.', dot + 1) >= 0) return null;
        try {
            PublicKey pub = publicKey();
            if (pub == null) return null; // no Ed25519 support - leave everything else working
            byte[] payload = Base64.getUrlDecoder().decode(k.substring(PREFIX.length(), dot));
            byte[] sig = Base64.getUrlDecoder().decode(k.substring(dot + 1));
            Signature v = Signature.getInstance("Ed25519");
            v.initVerify(pub);
            // The verified bytes are the prefix plus the encoded payload as ASCII, not the decoded
            // JSON.
            v.update(k.substring(0, dot).getBytes(StandardCharsets.US_ASCII)); // signature is over the text form
            if (!v.verify(sig)) return null;
            JsonObject o = JsonParser.parseString(new String(payload, StandardCharsets.UTF_8)).getAsJsonObject();
            // "e" is required: if it is missing, get returns null and the exception leads to a
            // null result. "t", "i" and "n" default to 0 or an empty string.
            return new Parsed(o.has("t") ? o.get("t").getAsLong() : 0, o.get("e").getAsLong(),
                    o.has("i") ? o.get("i").getAsString() : "", o.has("n") ? o.get("n").getAsString() : "");
        } catch (Exception e) {
            return null;
        }
    }

    private static PublicKey publicKey() {
        if (publicKey == null) {
            try {
                // The key is decoded once and cached. If this fails, the field stays null and the
                // next call tries again.
                publicKey = KeyFactory.getInstance("Ed25519").generatePublic(new X509EncodedKeySpec(
                        Base64.getDecoder().decode(PUBLIC_KEY)));
            } catch (Exception e) {
                LOG.error("[Havoc] Premium keys can't be checked on this Java", e);
            }
        }
        return publicKey;
    }

    private static void lockModules() {
        // Only premium modules that are currently enabled are switched off.
        for (Module m : Modules.all()) if (m.isPremium() && m.isEnabled()) Modules.setEnabled(m, false, true);
    }

    private static void save() {
        if (file == null) return;
        JsonObject o = new JsonObject();
        o.addProperty("key", key);
        o.addProperty("seen", seen);
        try {
            // Writes a temp file next to the target and moves it over the target. A reader then
            // finds the old or the new content, not a partly written file, when the move is
            // atomic.
            Path tmp = file.resolveSibling(file.getFileName() + ".tmp");
            Files.writeString(tmp, o.toString(), StandardCharsets.UTF_8);
            try {
                Files.move(tmp, file, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
            } catch (AtomicMoveNotSupportedException e) {
                // Falls back to a plain replace where the file system cannot move atomically.
                Files.move(tmp, file, StandardCopyOption.REPLACE_EXISTING);
            }
            savedSeen = seen;
        } catch (Exception e) {
            LOG.warn("[Havoc] premium.json could not be saved", e);
        }
    }
}
