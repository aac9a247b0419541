/*
 * Base of every setting: it holds the current value and the default, and routes every change
 * through `set`. `set` asks the subclass's `sanitize` first and then notifies listeners in the
 * order they were added. `reset` and the subclasses' `fromJson` reuse `set`, so loading from disk
 * fires listeners as well. Subclasses supply the JSON form, and the visibility rule only affects
 * display.
 */
package com.sellavia.havoc.core.setting;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

/**
 * A named, persisted value of a module or of the client settings.
 *
 * <p>{@link #set} passes the value through {@link #sanitize}; a null result is
 * rejected and the previous value stays. Listeners hear only real changes.
 */
public abstract class Setting<T> {

  private final String id;
  private final String name;
  private final String description;
  private final T defaultValue;
  private final List<Consumer<T>> listeners = new ArrayList<>();
  private BooleanSupplier visibleRule;
  /**
   * Protected so subclasses can read it directly; assigning it directly would bypass `sanitize`
   * and the listeners.
   */
  protected T value;

  protected Setting(String id, String name, String description, T defaultValue) {
    this.id = id;
    this.name = name;
    this.description = description;
    this.defaultValue = defaultValue;
    // Not sanitized: subclass fields that sanitize reads are not set yet.
    this.value = defaultValue;
  }

  public String id() { return id; }
  public String name() { return name; }
  public String description() { return description; }

  public T get() {
    return value;
  }

  /** Stores {@code v} once sanitized, and tells the listeners when it changed. */
  public void set(T v) {
    T s = sanitize(v);
    // Returns early on an equal value, so setting the current value notifies nobody.
    if (s == null || Objects.equals(s, value)) {
      return;
    }
    value = s;
    // Loops over a copy, so a listener that adds another listener doesn't break the loop; the new
    // one hears only later changes.
    for (Consumer<T> l : new ArrayList<>(listeners)) {
      l.accept(s);
    }
  }

  /** Goes back to the default value. */
  public void reset() {
    set(defaultValue);
  }

  /** Adds a listener that hears every change. */
  public void onChange(Consumer<T> listener) {
    listeners.add(listener);
  }

  /** Shows this setting only while {@code rule} holds. */
  public Setting<T> visibleWhen(BooleanSupplier rule) {
    this.visibleRule = rule;
    return this;
  }

  public boolean isVisible() {
    return visibleRule == null || visibleRule.getAsBoolean();
  }

  /** Returns the value to store, or null to reject it. */
  protected T sanitize(T v) {
    return v;
  }

  public abstract JsonElement toJson();

  public abstract void fromJson(JsonElement json);
}
