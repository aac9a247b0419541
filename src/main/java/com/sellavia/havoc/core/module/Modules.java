package com.sellavia.havoc.core.module;

import com.sellavia.havoc.core.Notifications;
import com.sellavia.havoc.core.Panic;
import com.sellavia.havoc.core.ServerProtection;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Owns every module and drives their lifecycle.
 *
 * <p>This class turns modules on or off and dispatches their hooks, so that
 * the panic switch and exception handling apply to every module.
 */
public final class Modules {

  private static final Logger LOG = LoggerFactory.getLogger("Havoc");
  private static final Map<String, Module> BY_ID = new LinkedHashMap<>();

  private static Runnable changeListener = () -> { };

  private Modules() { }

  /**
   * Registers a module.
   *
   * @throws IllegalStateException on a duplicate id
   */
  public static <M extends Module> M register(M module) {
    if (BY_ID.containsKey(module.id())) {
      throw new IllegalStateException("Duplicate module " + module.id());
    }
    BY_ID.put(module.id(), module);
    return module;
  }

  public static Collection<Module> all() {
    return Collections.unmodifiableCollection(BY_ID.values());
  }

  public static Module get(String id) {
    return BY_ID.get(id);
  }

  /** All modules in a category, in registration order. */
  public static List<Module> of(Category category) {
    List<Module> out = new ArrayList<>();
    for (Module m : BY_ID.values()) {
      if (m.category() == category) {
        out.add(m);
      }
    }
    return out;
  }

  public static List<Module> enabled() {
    List<Module> out = new ArrayList<>();
    for (Module m : BY_ID.values()) {
      if (m.isEnabled()) {
        out.add(m);
      }
    }
    return out;
  }

  // ---- change notification ----

  public static void setChangeListener(Runnable listener) {
    changeListener = listener;
  }

  static void changed() {
    try {
      changeListener.run();
    } catch (Exception e) {
      // Never let a listener break the caller.
    }
  }

  // ---- lifecycle ----

  public static void setEnabled(Module m, boolean on) {
    setEnabled(m, on, false);
  }

  /**
   * Toggles a module with optional user-facing feedback.
   *
   * @param quiet when true, suppresses the notices shown when a module is turned on
   */
  public static void setEnabled(Module m, boolean on, boolean quiet) {
    if (m.isEnabled() == on) {
      return;
    }
    if (on && Panic.isActive()) {
      return;
    }
    m.setEnabledRaw(on);
    if (on) {
      safe(m, "enable", m::onEnable);
      if (!quiet && m.isEnabled()) {
        if (m.isSoon()) {
          Notifications.info(m.name(),
              "Coming in a later Havoc build. The toggle only works for testing for now.");
        }
        // Warn when server protection is active and this module is expected to be limited by it.
        if (ServerProtection.isActive() && m.limitedByProtection()) {
          Notifications.warning("Server Protection", ServerProtection.WARNING);
        }
      }
    } else {
      safe(m, "disable", m::onDisable);
    }
    changed();
  }

  public static void tick() {
    for (Module m : BY_ID.values()) {
      if (m.isEnabled()) {
        safe(m, "tick", m::onTick);
      }
    }
  }

  public static void preMove() {
    for (Module m : BY_ID.values()) {
      if (m.isEnabled()) {
        safe(m, "movement", m::onPreMove);
      }
    }
  }

  /** @return true if any module consumed the key */
  public static boolean keyPressed(int key) {
    boolean used = false;
    for (Module m : new ArrayList<>(BY_ID.values())) {
      if (!m.isEnabled()) {
        continue;
      }
      try {
        used |= m.onKey(key);
      } catch (Throwable t) {
        fail(m, "keys", t);
      }
    }
    return used;
  }

  /** Runs module code, converting any failure into a clean, visible disable. */
  public static void safe(Module m, String phase, Runnable action) {
    try {
      action.run();
    } catch (Throwable t) {
      fail(m, phase, t);
    }
  }

  public static void fail(Module m, String phase, Throwable t) {
    LOG.error("[Havoc] Module {} failed during {}", m.name(), phase, t);
    if (m.isEnabled()) {
      m.setEnabledRaw(false);
      try {
        m.onDisable();
      } catch (Throwable e) {
        // Ignore: already in failure mode.
      }
      changed();
    }
    Notifications.error(m.name() + " turned off",
        "It ran into a problem, so Havoc switched it off to keep your game running.");
  }
}
