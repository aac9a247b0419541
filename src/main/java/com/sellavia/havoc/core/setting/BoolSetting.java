/*
 * Boolean setting stored as a JSON boolean; `toggle`, `reset` and `fromJson` all go through
 * `Setting.set`, so listeners fire only when the value actually flips, and bad JSON leaves the
 * current value.
 */
package com.sellavia.havoc.core.setting;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

/** An on/off setting, shown as a toggle. */
public class BoolSetting extends Setting<Boolean> {

  public BoolSetting(String id, String name, String description, boolean defaultValue) {
    super(id, name, description, defaultValue);
  }

  public boolean on() {
    return value;
  }

  public void toggle() {
    set(!value);
  }

  @Override
  public JsonElement toJson() {
    return new JsonPrimitive(value);
  }

  @Override
  public void fromJson(JsonElement json) {
    try {
      if (json != null && json.isJsonPrimitive()) {
        set(json.getAsBoolean());
      }
    } catch (Exception ignored) {
      // Keep default.
    }
  }
}
