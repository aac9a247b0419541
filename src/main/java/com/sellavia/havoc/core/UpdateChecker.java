/*
 * Runs a one-shot version check. `start` reads the updateCheck setting on the calling thread and,
 * when it is on, sets CHECKING and hands off to `check` on a daemon thread. `check` makes one GET,
 * reads the `version` field from the JSON body and compares it with the running version through
 * `newer`. The result goes into the volatile `state` and `latest` fields, which other threads poll
 * through `state()` and `latest()`. Each run ends in exactly one of UP_TO_DATE, AVAILABLE or
 * FAILED, and nothing retries.
 */
package com.sellavia.havoc.core;

import com.google.gson.JsonParser;

import java.io.IOException;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.time.Duration;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Checks once per launch whether a newer Havoc is out: fetches
 * {@link HavocInfo#UPDATE_URL} ({@code {"version":"x.y.z"}}) and compares it
 * with {@link HavocInfo#VERSION}. Havoc's only network request; nothing is
 * fetched while {@link ClientSettings#updateCheck} is off.
 */
public final class UpdateChecker {

    /** Where the check stands. */
    public enum State { DISABLED, CHECKING, UP_TO_DATE, AVAILABLE, FAILED }

    private static final Logger LOG = LoggerFactory.getLogger("Havoc");

    /** Written by the check thread, read by the render thread. */
    private static volatile State state = State.DISABLED;
    /**
     * Stays the empty string unless the server offers a newer version, so callers should read it
     * only once `state()` returns AVAILABLE.
     */
    private static volatile String latest = "";

    private UpdateChecker() {
    }

    public static State state() {
        return state;
    }

    /** The version the server offers; set before the state turns AVAILABLE. */
    public static String latest() {
        return latest;
    }

    /** Starts the check on a daemon thread, or stays DISABLED when the setting is off. */
    public static void start() {
        if (!ClientSettings.get().updateCheck.on()) {
            state = State.DISABLED;
            return;
        }
        // Set here on the calling thread, before the worker starts, so a reader never sees
        // DISABLED while a check is running.
        state = State.CHECKING;
        Thread t = new Thread(UpdateChecker::check, "Havoc update check");
        // Daemon, so a slow server never keeps the game process alive at exit.
        t.setDaemon(true);
        t.start();
    }

    private static void check() {
        try {
            // Redirects are never followed, as in BugReporter.
            HttpClient client = HttpClient.newBuilder()
                    .connectTimeout(Duration.ofSeconds(8))
                    .followRedirects(HttpClient.Redirect.NEVER).build();
            HttpRequest request = HttpRequest.newBuilder(URI.create(HavocInfo.UPDATE_URL))
                    .timeout(Duration.ofSeconds(15))
                    .header("User-Agent", "Havoc/" + HavocInfo.VERSION)
                    .GET()
                    .build();
            HttpResponse<String> res = client.send(request, HttpResponse.BodyHandlers.ofString());
            // Only an exact 200 counts; since redirects are not followed, a 3xx answer also ends
            // in the catch below as FAILED.
            if (res.statusCode() != 200) {
                throw new IOException("HTTP " + res.statusCode());
            }
            // A body that is not an object makes `getAsJsonObject` throw, and a missing "version"
            // key gives a null member whose `getAsString` throws; both become FAILED.
            String v = JsonParser.parseString(res.body()).getAsJsonObject().get("version").getAsString().trim();
            if (newer(v, HavocInfo.VERSION)) {
                // Written before the volatile `state`, so a reader that sees AVAILABLE also sees
                // the new version.
                latest = v;
                state = State.AVAILABLE;
            } else {
                state = State.UP_TO_DATE;
            }
        } catch (Exception e) {
            // No answer, a bad status or a body without a version all end here.
            LOG.warn("[Havoc] Update check failed: {}", e.toString());
            state = State.FAILED;
        }
    }

    /**
     * True when {@code a} is a higher version than {@code b}, compared part by
     * part ("1.10.0" is newer than "1.9.2"). A part that is not a number counts
     * as 0, so a "dev" build sees any release as newer.
     */
    static boolean newer(String a, String b) {
        // Splitting on dots, hyphens and plus signs turns "1.2.0-beta" into 1, 2, 0 and "beta",
        // and the last part counts as 0.
        String[] x = a.split("[.\\-+]");
        String[] y = b.split("[.\\-+]");
        // Example: `newer("1.10.0", "1.9.2")` compares 1 with 1, then 10 with 9, and returns true;
        // the loop runs to the longer length so missing parts can still be compared.
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(part(x, i), part(y, i));
            if (d != 0) {
                return d > 0;
            }
        }
        // Every part matched, so equal versions never count as newer.
        return false;
    }

    private static int part(String[] parts, int i) {
        try {
            // An index past the end reads as 0, which makes "1.2" equal to "1.2.0".
            return i < parts.length ? Integer.parseInt(parts[i]) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
