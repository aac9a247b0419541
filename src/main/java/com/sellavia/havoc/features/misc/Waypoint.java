package com.sellavia.havoc.features.misc;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** One saved place of the Waypoints module: a named spot, or a skull where you died. */
public final class Waypoint {

    public final String name;
    public int x, y, z;
    /** Dimension id, for example {@code minecraft:overworld}. */
    public String dimension;
    public final boolean death;
    public final int color;
    /** When it was set, in epoch milliseconds. */
    public final long created;
    public boolean hidden;

    public Waypoint(String name, int x, int y, int z, String dimension, boolean death, int color) {
        this(name, x, y, z, dimension, death, color, System.currentTimeMillis());
    }

    private Waypoint(String name, int x, int y, int z, String dimension, boolean death, int color,
                     long created) {
        this.name = name;
        this.x = x;
        this.y = y;
        this.z = z;
        this.dimension = dimension;
        this.death = death;
        this.color = color;
        this.created = created;
    }

    /** "x y z". */
    public String coords() {
        return x + " " + y + " " + z;
    }

    public JsonElement toJson() {
        JsonObject o = new JsonObject();
        o.addProperty("name", name);
        o.addProperty("x", x);
        o.addProperty("y", y);
        o.addProperty("z", z);
        o.addProperty("dimension", dimension);
        o.addProperty("death", death);
        o.addProperty("color", color);
        o.addProperty("created", created);
        o.addProperty("hidden", hidden);
        return o;
    }

    /** Reads one entry, or returns null when it is not a usable waypoint. */
    public static Waypoint fromJson(JsonElement json) {
        try {
            JsonObject o = json.getAsJsonObject();
            String name = o.get("name").getAsString().trim();
            if (name.isEmpty()) return null;
            Waypoint w = new Waypoint(name, o.get("x").getAsInt(), o.get("y").getAsInt(), o.get("z").getAsInt(),
                    o.get("dimension").getAsString(), o.has("death") && o.get("death").getAsBoolean(),
                    o.get("color").getAsInt(),
                    o.has("created") ? o.get("created").getAsLong() : System.currentTimeMillis());
            w.hidden = o.has("hidden") && o.get("hidden").getAsBoolean();
            return w;
        } catch (RuntimeException e) {
            return null;
        }
    }
}
