/*
 * String setting limited to a fixed list of modes. `sanitize` returns null for anything else, so
 * `Setting.set` keeps the old value, and a saved mode that is no longer listed is ignored on load.
 * `cycle` steps through the list by index, wrapping at both ends.
 */
package com.sellavia.havoc.core.setting;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import java.util.List;

/** One choice out of a fixed list of modes. Values outside the list are refused. */
public class ModeSetting extends Setting<String> {

  private final List<String> modes;

  public ModeSetting(String id, String name, String description,
                     String defaultValue, String... modes) {
    super(id, name, description, defaultValue);
    this.modes = List.of(modes);
  }

  public List<String> modes() {
    return modes;
  }

  public boolean is(String mode) {
    return value.equals(mode);
  }

  /** Moves {@code delta} modes along the list, wrapping at both ends. */
  public void cycle(int delta) {
    int n = modes.size();
    // `floorMod` wraps negatives too: with three modes at index 0, `cycle(-1)` gives `floorMod(-1,
    // 3) = 2`, the last mode.
    int i = modes.indexOf(value);
    set(modes.get(Math.floorMod(i + delta, n)));
  }

  @Override
  protected String sanitize(String v) {
    return modes.contains(v) ? v : null;
  }

  @Override
  public JsonElement toJson() {
    return new JsonPrimitive(value);
  }

  @Override
  public void fromJson(JsonElement json) {
    try {
      if (json != null && json.isJsonPrimitive()) {
        set(json.getAsString());
      }
    } catch (Exception ignored) {
      // Keep default.
    }
  }
}
