package com.sellavia.havoc.features.misc;

import com.sellavia.havoc.core.Notifications;
import com.sellavia.havoc.core.config.ConfigManager;
import com.sellavia.havoc.core.module.Category;
import com.sellavia.havoc.core.module.Extra;
import com.sellavia.havoc.core.module.Module;
import com.sellavia.havoc.core.setting.BoolSetting;
import com.sellavia.havoc.core.setting.ModeSetting;
import com.sellavia.havoc.core.setting.NumberSetting;
import com.sellavia.havoc.core.util.Anim;
import com.sellavia.havoc.features.command.Commands;
import com.sellavia.havoc.features.render.Overlay;
import com.sellavia.havoc.platform.Mc;
import com.sellavia.havoc.platform.render.Gfx;
import com.sellavia.havoc.platform.render.Icon;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.blaze3d.platform.Window;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.DeathScreen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;

/**
 * Waypoints — named locations plus a skull where you died, on a HUD layer.
 *
 * <p>Markers fade out when the camera is right next to them. The marker under the
 * pointer shows a panel with its coordinates and dimension; death marks also read
 * "Died &lt;when&gt;". Waypoints are saved to {@code waypoints.json}, grouped by the
 * world you were in when you set them; only the newest few death marks per world
 * are kept.
 */
public final class Waypoints extends Module implements Overlay.Layer {

    public static final int DEATH_COLOR = 0xFFFF5C5C;
    private static final int[] PALETTE = {
            0xFF5CA8FF, 0xFF4CE07A, 0xFFFFC94C, 0xFFC77DFF, 0xFF4CD9E0, 0xFFFF9F43,
    };
    private static final int BACKGROUND = 0xC0101014;
    /** Death marks at the same spot within this long of each other count as one death. */
    private static final long SAME_DEATH_MS = 10 * 60_000L;

    /**
     * Keyed by world key; insertion order is kept, so worlds save in the order first seen.
     */
    private final Map<String, List<Waypoint>> worlds = new LinkedHashMap<>();

    private final BoolSetting deaths = flag("Death waypoints", "Put a skull where you die.", true);
    private final NumberSetting keepDeaths = num("Keep deaths", "Death skulls kept per world.", 3, 1, 20, 1);
    private final BoolSetting showDistance = flag("Show distance", "Distance next to each waypoint.", true);
    private final ModeSetting names = choice("Names", "When to show names.", "On hover", "On hover", "Always");
    private final NumberSetting size = num("Size", "Icon size.", 1.0, 0.6, 2.0, 0.1, "x");

    private ClientLevel keyLevel;
    private String key = "other";
    private LocalPlayer watched;
    private boolean wasDead;
    private long clearConfirmUntil;

    /** A waypoint projected onto the screen this frame. */
    private record Shown(Waypoint w, float x, float y, double distance) {}

    public Waypoints() {
        super("Waypoints", Category.MISC, "Marks places and where you died.");
        defaultOn();
        ConfigManager.addStore("waypoints.json", this::save, this::load);

        extra(new Extra.Input("Add a waypoint here", "Name, then Enter", 32, text -> {
            if (!Mc.inWorld()) {
                Notifications.warning("Waypoints", "Join a world first.");
                return;
            }
            BlockPos pos = Mc.mc().f_91074_.m_20183_();
            // Checked before set(), which would create the waypoint and make it always found.
            boolean moved = find(text) != null;
            Waypoint w = set(text, pos.m_123341_(), pos.m_123342_(), pos.m_123343_());
            if (w != null) Notifications.success("Waypoints",
                    (moved ? "Moved \"" : "Added \"") + w.name + "\" to " + w.coords() + ".");
        }));

        extra(new Extra.Listing("No waypoints in this world yet.", 10, this::rows));

        extra(new Extra.Button(() -> clearConfirmUntil > Anim.now()
                ? "Click again to clear deaths" : "Clear death waypoints",
                "Removes every death skull in this world.", this::clearDeathsClicked));

        extra(new Extra.Note(() -> "Chat: " + Commands.prefix() + "wp add <name>, "
                + Commands.prefix() + "wp list, " + Commands.prefix() + "wp remove <name>"));
    }

    /* ---------- model ---------- */

    /** The current world's key, cached until the level changes. */
    public String worldKey() {
        ClientLevel level = Mc.mc().f_91073_;
        // Identity check: the key is recomputed only when the level object changes, and "other" is
        // used when there is none.
        if (level != keyLevel) {
            keyLevel = level;
            key = level == null ? "other" : Mc.worldKey();
        }
        return key;
    }

    /** The current world's waypoints — the backing list, live. */
    public List<Waypoint> here() {
        // Creates an empty list on first access; save() skips empty lists.
        return worlds.computeIfAbsent(worldKey(), k -> new ArrayList<>());
    }

    public Waypoint find(String name) {
        for (Waypoint w : here())
            if (w.name.equalsIgnoreCase(name.trim())) return w;
        return null;
    }

    /**
     * Adds a waypoint at the given spot in the current world, moving an existing
     * one of the same name there rather than duplicating it. Colors cycle through
     * the palette; death marks don't count toward the cycle.
     */
    public Waypoint set(String name, int x, int y, int z) {
        name = name.trim();
        if (name.isEmpty()) return null;
        // Names longer than 32 characters are cut before lookup, so a long name can match an
        // existing 32-character one.
        if (name.length() > 32) name = name.substring(0, 32);

        Waypoint w = find(name);
        String dim = Mc.dimension();
        if (w != null) {
            w.x = x;
            w.y = y;
            w.z = z;
            w.dimension = dim;
            // Setting an existing name again also unhides it.
            w.hidden = false;
        } else {
            int normal = 0;
            for (Waypoint other : here()) if (!other.death) normal++;
            // The color index counts normal waypoints only; with 7 normal ones the new one gets
            // PALETTE[7 % 6], the second color.
            w = new Waypoint(name, x, y, z, dim, false, PALETTE[normal % PALETTE.length]);
            here().add(w);
        }
        ConfigManager.markDirty();
        return w;
    }

    public boolean remove(Waypoint w) {
        boolean removed = here().remove(w);
        if (removed) ConfigManager.markDirty();
        return removed;
    }

    public void setHidden(Waypoint w, boolean hidden) {
        if (w.hidden == hidden) return;
        w.hidden = hidden;
        ConfigManager.markDirty();
    }

    /** Removes the current world's waypoints, or only its death marks; returns how many. */
    public int clear(boolean deathsOnly) {
        List<Waypoint> list = here();
        int before = list.size();
        // With deathsOnly false the predicate removes every waypoint.
        list.removeIf(w -> !deathsOnly || w.death);
        int n = before - list.size();
        if (n > 0) ConfigManager.markDirty();
        return n;
    }

    private void clearDeathsClicked() {
        long deathCount = here().stream().filter(w -> w.death).count();
        if (deathCount == 0) {
            Notifications.info("Waypoints", "There are no death waypoints in this world.");
            return;
        }
        // Two clicks within 3000 ms clear; the first only arms the deadline that the button label
        // also reads.
        if (clearConfirmUntil > Anim.now()) {
            clearConfirmUntil = 0;
            int n = clear(true);
            Notifications.info("Waypoints", "Removed " + n + (n == 1 ? " death waypoint." : " death waypoints."));
        } else {
            clearConfirmUntil = Anim.now() + 3000;
        }
    }

    /* ---------- save ---------- */

    private JsonElement save() {
        JsonObject root = new JsonObject();
        root.addProperty("version", 1);
        JsonObject all = new JsonObject();
        for (Map.Entry<String, List<Waypoint>> entry : worlds.entrySet()) {
            if (entry.getValue().isEmpty()) continue;
            JsonArray list = new JsonArray();
            for (Waypoint w : entry.getValue()) list.add(w.toJson());
            all.add(entry.getKey(), list);
        }
        root.add("worlds", all);
        return root;
    }

    private void load(JsonElement json) {
        // Cleared first, so malformed JSON leaves no waypoints.
        worlds.clear();
        if (json == null || !json.isJsonObject()) return;
        JsonElement all = json.getAsJsonObject().get("worlds");
        if (all == null || !all.isJsonObject()) return;
        for (Map.Entry<String, JsonElement> entry : all.getAsJsonObject().entrySet()) {
            if (!entry.getValue().isJsonArray()) continue;
            List<Waypoint> list = new ArrayList<>();
            for (JsonElement item : entry.getValue().getAsJsonArray()) {
                Waypoint w = Waypoint.fromJson(item);
                // Entries fromJson rejects are dropped; a world left with none is not stored.
                if (w != null) list.add(w);
            }
            if (!list.isEmpty()) worlds.put(entry.getKey(), list);
        }
    }

    /* ---------- watching deaths ---------- */

    @Override
    protected void onTick() {
        Minecraft mc = Mc.mc();
        LocalPlayer player = mc.f_91074_;
        if (player == null || mc.f_91073_ == null) {
            // Reset so the next player seen is re-baselined rather than compared to a stale one.
            watched = null;
            return;
        }
        boolean dead = player.m_21224_() || mc.f_91080_ instanceof DeathScreen;
        // A new player object, after a respawn or rejoin, only takes the current state as
        // baseline, so joining while already dead leaves no mark.
        if (player != watched) {
            watched = player;
            wasDead = dead;
            return;
        }
        // Only the alive-to-dead transition adds a mark.
        if (dead && !wasDead && deaths.on()) addDeath(player.m_20183_());
        wasDead = dead;
    }

    private void addDeath(BlockPos pos) {
        List<Waypoint> list = here();
        String dim = Mc.dimension();
        long now = System.currentTimeMillis();

        // A death close to a recent death mark in the same dimension counts as the
        // same death and leaves no second mark.
        for (Waypoint w : list)
            if (w.death && w.dimension.equals(dim) && now - w.created < SAME_DEATH_MS
                    && Math.abs(w.x - pos.m_123341_()) <= 2 && Math.abs(w.y - pos.m_123342_()) <= 2
                    && Math.abs(w.z - pos.m_123343_()) <= 2) return;

        // New marks go to the end, so the list keeps deaths oldest first.
        list.add(new Waypoint("Death", pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), dim, true, DEATH_COLOR));

        // Cap how many death pins a world keeps — oldest go first.
        int keep = keepDeaths.intValue(), count = 0;
        for (Waypoint w : list) if (w.death) count++;
        // The new mark counts toward the cap; with Keep 3 and four deaths, the earliest one is
        // removed.
        for (Iterator<Waypoint> it = list.iterator(); it.hasNext() && count > keep; ) {
            if (it.next().death) {
                it.remove();
                count--;
            }
        }
        ConfigManager.markDirty();
        Notifications.info("Waypoints", "Saved where you died: "
                + pos.m_123341_() + " " + pos.m_123342_() + " " + pos.m_123343_() + ".");
    }

    /* ---------- HUD ---------- */

    @Override
    public void drawOverlay(Overlay.Canvas canvas) {
        List<Waypoint> list = worlds.get(worldKey());
        if (list == null || list.isEmpty()) return;
        String dim = Mc.dimension();

        List<Shown> shown = new ArrayList<>();
        for (Waypoint w : list) {
            if (w.hidden || !w.dimension.equals(dim)) continue;
            // Aims at the center of the block, one block above it.
            double wx = w.x + 0.5, wy = w.y + 1, wz = w.z + 0.5;
            float[] projected = canvas.project(wx, wy, wz);
            if (projected == null) continue;
            shown.add(new Shown(w, projected[0], projected[1], canvas.distanceToCamera(wx, wy, wz)));
        }
        if (shown.isEmpty()) return;
        // Far markers draw first so nearer ones land on top.
        shown.sort((first, second) -> Double.compare(second.distance, first.distance)); // far first

        Gfx g = canvas.gfx();
        float radius = 6f * size.floatValue();
        float[] pointer = pointer(canvas);

        // The marker under the pointer is the hovered one: it shows its details
        // panel instead of a name tag.
        Shown hovered = null;
        for (Shown entry : shown) {
            float dx = entry.x - pointer[0], dy = entry.y - pointer[1];
            // Hit radius is radius + 2, 8 px at size 1; the last match wins, which is the nearest
            // marker under the pointer.
            if (dx * dx + dy * dy <= (radius + 2f) * (radius + 2f)) hovered = entry;
        }
        boolean always = names.is("Always");
        for (Shown entry : shown) {
            // Markers within a few blocks of the camera fade so they don't cover the view.
            g.setAlpha((float) Math.max(0.3, Math.min(1.0, (entry.distance - 1.0) / 3.0)));
            // The hovered marker gets no name tag; its panel shows the name.
            drawMarker(g, entry, radius, always && entry != hovered);
        }
        g.setAlpha(1f);
        // Drawn after every marker so the panel is never covered.
        if (hovered != null) drawLabel(canvas, g, hovered, radius);
    }

    /** A soft glow disc with its icon, plus optional name and distance tags. */
    private void drawMarker(Gfx g, Shown entry, float radius, boolean name) {
        Waypoint w = entry.w;
        // Death marks always use DEATH_COLOR, whatever color they stored.
        int color = w.death ? DEATH_COLOR : w.color;
        g.circle(entry.x, entry.y, radius + 1, BACKGROUND);
        g.circle(entry.x, entry.y, radius, 0x30000000 | (color & 0xFFFFFF));
        float icon = radius * 1.3f;
        g.icon(w.death ? Icon.SKULL : Icon.PIN, entry.x - icon / 2, entry.y - icon / 2,
                icon, color);
        // The tag scale never drops below 0.8 of the small scale, even at icon sizes under 0.8.
        float scale = g.smallScale() * Math.max(0.8f, size.floatValue());
        if (showDistance.on()) tag(g, distance(entry.distance), entry.x, entry.y + radius + 2.5f, scale, 0xFFFFFFFF);
        // Lifted by the tag height, 7 * scale, so it sits above the disc.
        if (name) tag(g, w.name, entry.x, entry.y - radius - 3.5f - 7f * scale, scale, color);
    }

    /** A small dark pill with centered text — the little tags above the marker. */
    private static void tag(Gfx g, String text, float cx, float top, float scale, int color) {
        float tw = g.width(text) * scale;
        float th = 7f * scale;
        g.roundRect(cx - tw / 2 - 2, top - 1, tw + 4, th + 2, 1.5f, 0xA0101014);
        g.textScaled(text, cx - tw / 2, top, scale, color);
    }

    /** The hovered waypoint's details panel: name, coordinates, dimension, when it died. */
    private void drawLabel(Overlay.Canvas canvas, Gfx g, Shown entry, float radius) {
        Waypoint w = entry.w;
        int color = w.death ? DEATH_COLOR : w.color;
        float sc = g.smallScale();

        List<String> small = new ArrayList<>();
        small.add(w.coords() + "  ·  " + Mc.dimensionName(w.dimension));
        if (w.death) small.add("Died " + ago(w.created));
        // The distance shows on the marker (if enabled); otherwise it joins the panel.
        if (!showDistance.on()) small.add(distance(entry.distance) + " away");

        float width = g.width(w.name);
        // The name uses full scale and the other lines are scaled by sc, so width takes the wider
        // of the two.
        for (String line : small) width = Math.max(width, g.width(line) * sc);
        // 14 px for the name row, then 8 * sc + 1 per small line, plus 2 px of padding at the
        // bottom.
        float bw = width + 10f, bh = 14f + small.size() * (8f * sc + 1f) + 2f;
        float bx = entry.x + radius + 5f, by = entry.y - radius;
        // Flips to the left of the marker if it would overflow the right edge; the vertical
        // position is then clamped to a 2 px margin.
        if (bx + bw > canvas.width - 2) bx = entry.x - radius - 5f - bw;
        by = Math.max(2f, Math.min(by, canvas.height - bh - 2f));

        g.roundRect(bx, by, bw, bh, 2.5f, 0xE6101014);
        g.roundRect(bx + 1.5f, by + 3f, 1.5f, bh - 6f, 0.75f, color);
        g.text(w.name, bx + 6f, by + 4f, 0xFFFFFFFF);
        float y = by + 4f + 10f;
        for (String line : small) {
            g.textScaled(line, bx + 6f, y, sc, 0xFFB8B8C0);
            y += 8f * sc + 1f;
        }
    }

    /**
     * Where the player's pointer is on the HUD canvas — the mouse while a screen
     * is open and the cursor is free, the crosshair (screen center) otherwise — so
     * the marker under it can show details.
     */
    private static float[] pointer(Overlay.Canvas canvas) {
        Minecraft mc = Mc.mc();
        if (mc.f_91080_ == null || mc.f_91067_.m_91600_()) {
            return new float[]{canvas.width / 2f, canvas.height / 2f};
        }
        Window win = mc.m_91268_();
        // Guards against a zero-sized window before dividing by its size.
        if (win.m_85443_() <= 0 || win.m_85444_() <= 0) {
            return new float[]{canvas.width / 2f, canvas.height / 2f};
        }
        // Converts window pixels to canvas units: x 960 in a 1920-wide window on a 960-wide canvas
        // gives 480.
        return new float[]{
                (float) (mc.f_91067_.m_91589_() * canvas.width / win.m_85443_()),
                (float) (mc.f_91067_.m_91594_() * canvas.height / win.m_85444_())};
    }

    /** Meters up to 1 km, kilometers beyond. */
    public static String distance(double d) {
        // 999.6 rounds to "1000m"; 1500 gives "1.5km". Locale.ROOT keeps the dot as the decimal
        // mark.
        if (d < 1000) return Math.round(d) + "m";
        return String.format(Locale.ROOT, "%.1fkm", d / 1000);
    }

    /** A coarse, human "how long ago" for a death — "5 min ago", "2 hours ago", "3 days ago". */
    public static String ago(long time) {
        // Times in the future clamp to 0 and read "just now".
        long min = Math.max(0, (System.currentTimeMillis() - time) / 60_000);
        if (min < 1) return "just now";
        if (min < 60) return min + " min ago";
        long h = min / 60;
        // Up to 47 hours is shown in hours; 48 hours reads "2 days ago", and 71 hours still reads
        // "2 days ago".
        if (h < 48) return h + (h == 1 ? " hour ago" : " hours ago");
        return h / 24 + " days ago";
    }

    /* ---------- settings rows ---------- */

    private List<Extra.Row> rows() {
        List<Extra.Row> rows = new ArrayList<>();
        // An empty list makes the listing show its placeholder text.
        if (!Mc.inWorld()) return rows;
        LocalPlayer player = Mc.mc().f_91074_;
        String dim = Mc.dimension();
        for (Waypoint w : here()) {
            // Distance is shown only in the same dimension; for other dimensions the dimension
            // name is shown instead.
            String detail = w.dimension.equals(dim)
                    ? distance(Math.sqrt(player.m_20275_(w.x + 0.5, w.y, w.z + 0.5)))
                    : Mc.dimensionName(w.dimension);
            String tip = w.coords() + ", " + Mc.dimensionName(w.dimension)
                    + (w.death ? ", died " + ago(w.created) : "");
            rows.add(new Extra.Row(w.death ? "SKULL" : "PIN", w.death ? DEATH_COLOR : w.color,
                    w.name, detail, w.hidden, tip,
                    () -> setHidden(w, !w.hidden),
                    List.of(new Extra.Action("CLOSE", "Delete " + w.name, () -> remove(w)))));
        }
        return rows;
    }

    @Override
    protected void onEnable() {
        watched = null; // the next tick re-reads the death state before watching for deaths
    }

    @Override
    public String suffix() {
        List<Waypoint> list = worlds.get(worldKey());
        // Null when this world has no waypoints.
        return list == null || list.isEmpty() ? null : String.valueOf(list.size());
    }
}
