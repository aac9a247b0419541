package com.sellavia.havoc.core.setting;

import com.sellavia.havoc.core.util.Colors;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

/** An RGB or ARGB colour, persisted as hex. */
public class ColorSetting extends Setting<Integer> {

  private final boolean allowAlpha;

  public ColorSetting(String id, String name, String description,
                      int defaultValue, boolean allowAlpha) {
    super(id, name, description, defaultValue);
    this.allowAlpha = allowAlpha;
  }

  public boolean allowAlpha() { return allowAlpha; }

  /** The value with the alpha channel forced on when this setting is opaque-only. */
  public int argb() {
    return value;
  }

  @Override
  protected Integer sanitize(Integer v) {
    if (v == null) {
      return null;
    }
    return allowAlpha ? v : (v | 0xFF000000);
  }

  @Override
  public JsonElement toJson() {
    return new JsonPrimitive(Colors.toHex(value));
  }

  @Override
  public void fromJson(JsonElement json) {
    try {
      if (json != null && json.isJsonPrimitive()) {
        set(Colors.parseHex(json.getAsString(), value));
      }
    } catch (Exception ignored) {
      // Keep default.
    }
  }
}
