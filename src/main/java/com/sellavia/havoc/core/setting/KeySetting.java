package com.sellavia.havoc.core.setting;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

/**
 * A keybind.
 *
 * <p>Stores a key code. Mouse buttons are encoded as
 * {@code MOUSE_BASE + button} so they share the one setting type. This class
 * only holds and compares values.
 */
public class KeySetting extends Setting<Integer> {

  /** Value meaning "no bind". */
  public static final int NONE = -1;
  /** Offset that marks a code as a mouse button rather than a keyboard key. */
  public static final int MOUSE_BASE = 1000;

  public static int mouse(int button) {
    return MOUSE_BASE + button;
  }

  public static boolean isMouse(int code) {
    return code >= MOUSE_BASE;
  }

  public KeySetting(String id, String name, String description, int defaultKey) {
    super(id, name, description, defaultKey);
  }

  public int key() {
    return value;
  }

  public boolean isBound() {
    return value != NONE;
  }

  public boolean matches(int key) {
    return value != NONE && value == key;
  }

  public void clear() {
    set(NONE);
  }

  @Override
  protected Integer sanitize(Integer v) {
    if (v == null) {
      return null;
    }
    return v < 0 ? NONE : v;
  }

  @Override
  public JsonElement toJson() {
    return new JsonPrimitive(value);
  }

  @Override
  public void fromJson(JsonElement json) {
    try {
      if (json != null && json.isJsonPrimitive()) {
        set(json.getAsInt());
      }
    } catch (Exception ignored) {
      // Keep default on a bad value.
    }
  }
}
