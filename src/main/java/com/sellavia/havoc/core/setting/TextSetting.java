/*
 * Free-text setting capped at `maxLength`: longer text is cut rather than rejected, and null is
 * rejected so the previous value stays.
 */
package com.sellavia.havoc.core.setting;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

/** A line of text, cut to a maximum length. */
public class TextSetting extends Setting<String> {

  private final int maxLength;

  public TextSetting(String id, String name, String description,
                     String defaultValue, int maxLength) {
    super(id, name, description, defaultValue);
    this.maxLength = maxLength;
  }

  public int maxLength() {
    return maxLength;
  }

  @Override
  protected String sanitize(String v) {
    if (v == null) {
      return null;
    }
    // Example: with `maxLength` 16, a 20-character value keeps its first 16 characters.
    return v.length() > maxLength ? v.substring(0, maxLength) : v;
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
