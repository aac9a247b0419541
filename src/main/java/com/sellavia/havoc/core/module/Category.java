package com.sellavia.havoc.core.module;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The categories a module can live in.
 *
 * <p>Categories are split over two sides, shown in the menu as Havoc and
 * Havoc OP.
 */
public enum Category {

  COMBAT("Combat", Side.HAVOC, "combat"),
  MOVEMENT("Movement", Side.HAVOC, "movement"),
  RENDER("Render", Side.HAVOC, "render"),
  PLAYER("Player", Side.HAVOC, "player"),
  WORLD("World", Side.HAVOC, "world"),
  MISC("Misc", Side.HAVOC, "misc"),
  CHAT("Chat", Side.HAVOC, "chat"),

  OP_ITEMS("Items", Side.OP, "sparkle"),
  OP_SELF("Self", Side.OP, "crown"),
  OP_WORLD("World", Side.OP, "world"),
  OP_ENTITIES("Entities", Side.OP, "skull"),
  OP_PLAYERS("Players", Side.OP, "player");

  /** Which of the two sides a category lives on. */
  public enum Side {
    /** Labelled Havoc. */
    HAVOC("Havoc"),
    /** Labelled Havoc OP. */
    OP("Havoc OP");

    public final String label;

    Side(String label) {
      this.label = label;
    }
  }

  public final String displayName;
  public final Side side;
  /** Name of the category icon. */
  public final String icon;

  Category(String displayName, Side side, String icon) {
    this.displayName = displayName;
    this.side = side;
    this.icon = icon;
  }

  /** Lower-case id derived from the constant name. */
  public String id() {
    return name().toLowerCase(Locale.ROOT);
  }

  public static List<Category> of(Side side) {
    List<Category> out = new ArrayList<>();
    for (Category c : values()) {
      if (c.side == side) {
        out.add(c);
      }
    }
    return out;
  }
}
