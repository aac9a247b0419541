package com.sellavia.havoc.features.misc;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One macro: a timeline of input steps, counted in ticks (20 per second).
 */
public final class Macro {
    /** A step at tick t of the timeline. */
    public sealed interface Step permits Key, Turn, Chat, Slot, Release {
        /**
         * The tick offset of the step from the start of the timeline.
         */
        int t();
    }
    /** A key going down or up. */
    public record Key(int t, int code, boolean down) implements Step {}
    /** A look rotation. */
    public record Turn(int t, float yaw, float pitch) implements Step {}
    /** A chat message or command. */
    public record Chat(int t, String text) implements Step {}
    /** A hotbar slot selection. */
    public record Slot(int t, int slot) implements Step {}
    /** Marks that nothing is held from tick t on. */
    public record Release(int t) implements Step {}

    public final String name;
    /** Bound key code, -1 = none. */
    public int bind = -1;
    /** Length in ticks. */
    public int length;
    public final List<Step> steps = new ArrayList<>();

    public Macro(String name) { this.name = name; }

    public double seconds() { return length / 20.0; }

    /** Shifts the steps so the first non-slot step is at tick 0, and sets the length to the
        last step plus one tick. */
    public void trim() {
        // Slot steps do not count as the start of the macro.
        int first = -1;
        int last = 0;
        for (Step s : steps) {
            // first is taken in list order, so the steps must already be sorted by tick. fromJson
            // sorts them.
            if (!(s instanceof Slot) && first < 0) first = s.t();
            last = Math.max(last, s.t());
        }
        if (first < 0) first = 0; // only slot steps: nothing to shift
        if (first > 0) {
            List<Step> moved = new ArrayList<>(steps.size());
            // Slot steps before the first other step clamp to 0. For example, Slot@2, Key@5, Key@9
            // becomes Slot@0, Key@0, Key@4 with length 5.
            for (Step s : steps) moved.add(shift(s, Math.max(0, s.t() - first)));
            steps.clear();
            steps.addAll(moved);
            last = Math.max(0, last - first);
        }
        length = last + 1;
    }

    private static Step shift(Step s, int t) {
        if (s instanceof Key k) return new Key(t, k.code(), k.down());
        if (s instanceof Turn r) return new Turn(t, r.yaw(), r.pitch());
        if (s instanceof Chat c) return new Chat(t, c.text());
        if (s instanceof Slot l) return new Slot(t, l.slot());
        return new Release(t);
    }

    /* ------------------------------------------------------------------- json --- */
    // Every step is a short array: ["k",t,code,down] key, ["l",t,yaw,pitch] look, ["c",t,text]
    // chat, ["s",t,slot] slot, ["r",t] release. Rotations are rounded to 3 decimals.

    public JsonObject toJson() {
        JsonObject o = new JsonObject();
        // The version is written, but fromJson does not read it.
        o.addProperty("version", 1);
        o.addProperty("name", name);
        o.addProperty("length", length);
        o.addProperty("bind", bind);
        JsonArray list = new JsonArray();
        for (Step s : steps) {
            JsonArray a = new JsonArray();
            if (s instanceof Key k) {
                a.add("k");
                a.add(k.t());
                a.add(k.code());
                // Written as 1 or 0. The reader treats any non-zero value as down.
                a.add(k.down() ? 1 : 0);
            } else if (s instanceof Turn r) {
                a.add("l");
                a.add(r.t());
                // Rounding keeps files short. For example, 12.34567 is stored as 12.346.
                a.add(Math.round(r.yaw() * 1000f) / 1000f);
                a.add(Math.round(r.pitch() * 1000f) / 1000f);
            } else if (s instanceof Chat c) {
                a.add("c");
                a.add(c.t());
                a.add(c.text());
            } else if (s instanceof Slot l) {
                a.add("s");
                a.add(l.t());
                a.add(l.slot());
            } else {
                a.add("r");
                a.add(s.t());
            }
            list.add(a);
        }
        o.add("steps", list);
        return o;
    }

    /** Null if the file is not a macro we can read. A broken file loses that macro, no more. */
    public static Macro fromJson(JsonElement json, String name, int maxSteps) {
        if (json == null || !json.isJsonObject()) return null;
        JsonObject o = json.getAsJsonObject();
        // The name comes from the caller, and the file's "name" property is not read.
        Macro m = new Macro(name);
        try {
            // A bind that is not a number throws, and the catch below drops the whole macro.
            if (o.has("bind")) m.bind = o.get("bind").getAsInt();
            JsonElement steps = o.get("steps");
            if (steps == null || !steps.isJsonArray()) return null;
            for (JsonElement e : steps.getAsJsonArray()) {
                // Only kept steps count toward maxSteps. Entries after the cap are not read.
                if (m.steps.size() >= maxSteps) break; // caps the number of steps read
                Macro.Step s = step(e);
                // A bad entry is skipped alone, and the rest of the macro still loads.
                if (s != null) m.steps.add(s);
            }
        } catch (Exception e) {
            return null;
        }
        if (m.steps.isEmpty()) return null;
        // List.sort is stable, so steps at the same tick keep their file order.
        m.steps.sort((a, b) -> Integer.compare(a.t(), b.t()));
        int last = m.steps.get(m.steps.size() - 1).t();
        int length = 0;
        try {
            // A missing or unreadable length falls back to 0 and so to the last step.
            if (o.has("length")) length = o.get("length").getAsInt();
        } catch (Exception ignored) {}
        // The length never cuts off a step. For example, a stored length of 10 with a last step at
        // 14 gives 15.
        m.length = Math.max(length, last + 1);
        return m;
    }

    private static Macro.Step step(JsonElement e) {
        try {
            JsonArray a = e.getAsJsonArray();
            String type = a.get(0).getAsString();
            int t = a.get(1).getAsInt();
            if (t < 0) return null; // a timeline starts at zero, not before
            return switch (type) {
                case "k" -> new Macro.Key(t, a.get(2).getAsInt(), a.get(3).getAsInt() != 0);
                case "l" -> new Macro.Turn(t, a.get(2).getAsFloat(), a.get(3).getAsFloat());
                case "c" -> {
                    String text = a.get(2).getAsString();
                    // Empty text drops the step, and text longer than 256 characters is cut to its
                    // first 256.
                    yield text.isEmpty() ? null : new Macro.Chat(t, text.length() > 256 ? text.substring(0, 256) : text);
                }
                // The slot number is not range-checked here.
                case "s" -> new Macro.Slot(t, a.get(2).getAsInt());
                case "r" -> new Macro.Release(t);
                default -> null; // unknown step type: skip it
            };
        } catch (Exception ex) {
            return null;
        }
    }
}
