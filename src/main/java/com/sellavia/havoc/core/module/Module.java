package com.sellavia.havoc.core.module;

import com.sellavia.havoc.core.setting.BoolSetting;
import com.sellavia.havoc.core.setting.ColorSetting;
import com.sellavia.havoc.core.setting.KeySetting;
import com.sellavia.havoc.core.setting.ModeSetting;
import com.sellavia.havoc.core.setting.NumberSetting;
import com.sellavia.havoc.core.setting.Setting;
import com.sellavia.havoc.core.setting.TextSetting;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Base class for every cheat.
 *
 * <h2>What you actually need to write</h2>
 * <pre>{@code
 * public class FullBright extends Module {
 *   private final ModeSetting mode =
 *       choice("Mode", "How brightness is forced.", "Gamma", "Gamma", "Night Vision");
 *
 *   public FullBright() {
 *     super("FullBright", Category.RENDER, "Lights up caves and night.");
 *   }
 *
 *   @Override public void onEnable() { ... }
 *   @Override public void onDisable() { ... }
 * }
 * }</pre>
 *
 * <p>Then register it with {@link Modules#register(Module)}.
 *
 * <h2>The lifecycle</h2>
 * <ul>
 *   <li>{@link #onEnable()} and {@link #onDisable()} fire once on a state change.</li>
 *   <li>{@link #onTick()} runs once per game tick while enabled.</li>
 *   <li>{@link #onPreMove()} runs before the movement packet is sent.</li>
 * </ul>
 * The dispatcher in {@link Modules} catches exceptions, so a module that throws
 * is turned off instead of taking the game down with it.
 */
public class Module {

  private final String name;
  private final String id;
  private final String description;
  private final Category category;
  private final List<Setting<?>> settings = new ArrayList<>();
  private final List<Extra> extras = new ArrayList<>();
  private final KeySetting bind = new KeySetting(
      "bind", "Bind", "Key that turns this module on or off.", KeySetting.NONE);

  private boolean enabled;
  /** Starred in the menu. */
  private boolean favorite;
  private boolean soon;
  private boolean premium;
  private String protectionNote; // non-null when a protection-active server limits this module
  private boolean defaultOn;

  public Module(String name, Category category, String description) {
    this.name = name;
    this.id = name.toLowerCase(Locale.ROOT).replace(' ', '_');
    this.category = category;
    this.description = description;
    bind.onChange(v -> Modules.changed());
  }

  /** Display name, e.g. "Auto Totem". */
  public String name() { return name; }

  /** Lower-case id derived from the name. */
  public String id() { return id; }

  public String description() { return description; }
  public Category category() { return category; }
  public boolean isEnabled() { return enabled; }

  /** Turns the module on or off, running its lifecycle hook. */
  public void setEnabled(boolean on) { Modules.setEnabled(this, on); }

  public void toggle() { setEnabled(!enabled); }

  /** Sets the flag without running hooks. Used by {@link Modules} only. */
  void setEnabledRaw(boolean on) { this.enabled = on; }

  public boolean isFavorite() { return favorite; }
  /** Stars or unstars the module and reports the change. */
  public void setFavorite(boolean favorite) {
    this.favorite = favorite;
    Modules.changed();
  }

  /** The bind setting, handy for code that needs the live key. */
  public KeySetting bind() { return bind; }

  public boolean isSoon() { return soon; }
  public boolean isPremium() { return premium; }

  /** True when this module carries a server-protection note. */
  public boolean isProtectionSensitive() { return protectionNote != null; }

  /** The server-protection note explaining what protection does to this module, or null. */
  public String protectionNote() { return protectionNote; }

  /**
   * Whether server protection is likely to limit this module. True when a
   * protection note has been attached. Used to warn the user when the module
   * is turned on while server protection is active.
   */
  public boolean limitedByProtection() { return protectionNote != null; }

  public List<Setting<?>> settings() { return Collections.unmodifiableList(settings); }

  public List<Extra> extras() { return Collections.unmodifiableList(extras); }

  /** Short text shown next to the module's name, or null for none. */
  public String suffix() { return null; }

  // =====================================================================
  // Lifecycle hooks. Override the ones you need.
  // =====================================================================

  protected void onEnable() { }

  protected void onDisable() { }

  /** Called once per client tick while enabled. */
  protected void onTick() { }

  /** Called just before the movement packet is sent. */
  protected void onPreMove() { }

  /**
   * Called for every key press or mouse click (mouse codes are
   * {@link KeySetting#mouse(int)}) while enabled. Returns true to consume it.
   */
  protected boolean onKey(int key) { return false; }

  // =====================================================================
  // Marking a module
  // =====================================================================

  /** Flags this module as not implemented yet. Use when a feature is still to come. */
  public Module soon() {
    this.soon = true;
    return this;
  }

  /**
   * Attaches a server-protection note, and flags the module as protection-sensitive.
   * Write it as plain words a player can read.
   */
  public Module protection(String note) {
    this.protectionNote = note;
    return this;
  }

  /** Marks this module to be on by default. */
  public Module defaultOn() {
    this.defaultOn = true;
    return this;
  }

  /** True when {@link #defaultOn()} was set. */
  public boolean isDefaultOn() { return defaultOn; }

  // =====================================================================
  // Settings. The helpers report every setting change to Modules.
  // =====================================================================

  /** Registers a setting and returns it for in-class use. */
  protected <S extends Setting<?>> S add(S setting) {
    settings.add(setting);
    setting.onChange(v -> Modules.changed());
    return setting;
  }

  public Module bool(String name, String description, boolean def) {
    add(new BoolSetting(slug(name), name, description, def));
    return this;
  }

  public Module number(String name, String description,
                       double def, double min, double max, double step) {
    add(new NumberSetting(slug(name), name, description, def, min, max, step));
    return this;
  }

  public Module number(String name, String description,
                       double def, double min, double max, double step, String unit) {
    add(new NumberSetting(slug(name), name, description, def, min, max, step).unit(unit));
    return this;
  }

  public Module mode(String name, String description, String def, String... modes) {
    add(new ModeSetting(slug(name), name, description, def, modes));
    return this;
  }

  public Module color(String name, String description, int defArgb) {
    add(new ColorSetting(slug(name), name, description, defArgb, true));
    return this;
  }

  public Module text(String name, String description, String def, int maxLength) {
    add(new TextSetting(slug(name), name, description, def, maxLength));
    return this;
  }

  // Setting-returning forms, for fields the module keeps and reads later.

  protected BoolSetting flag(String name, String description, boolean def) {
    return add(new BoolSetting(slug(name), name, description, def));
  }

  protected NumberSetting num(String name, String description,
                              double def, double min, double max, double step) {
    return add(new NumberSetting(slug(name), name, description, def, min, max, step));
  }

  protected NumberSetting num(String name, String description,
                              double def, double min, double max, double step, String unit) {
    return add(new NumberSetting(slug(name), name, description, def, min, max, step).unit(unit));
  }

  protected ModeSetting choice(String name, String description, String def, String... modes) {
    return add(new ModeSetting(slug(name), name, description, def, modes));
  }

  protected ColorSetting colour(String name, String description, int defArgb) {
    return add(new ColorSetting(slug(name), name, description, defArgb, true));
  }

  protected TextSetting textField(String name, String description, String def, int maxLength) {
    return add(new TextSetting(slug(name), name, description, def, maxLength));
  }

  /** Adds a rebindable key or mouse input, further to the built-in bind setting. */
  protected KeySetting keyField(String name, String description, int def) {
    return add(new KeySetting(slug(name), name, description, def));
  }

  /** Adds an Extra for this module's card, and returns it. */
  protected <E extends Extra> E extra(E e) {
    extras.add(e);
    return e;
  }

  /** Looks up a setting by id, for cross-setting logic. Returns null if absent. */
  public Setting<?> setting(String id) {
    for (Setting<?> s : settings) {
      if (s.id().equals(id)) {
        return s;
      }
    }
    return null;
  }

  private static String slug(String s) {
    return s.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]+", "_");
  }

  @Override
  public String toString() {
    return name;
  }
}
