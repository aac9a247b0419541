package com.sellavia.havoc.core.module;

import java.util.List;
import java.util.function.Consumer;
import java.util.function.Supplier;

/**
 * Custom parts a module can add to its card in the menu.
 *
 * <p>Most modules only need settings. When a module wants something a setting
 * can not express, it adds an Extra instead.
 */
public sealed interface Extra {

  /** A button that runs something. The label is supplied on demand. */
  record Button(Supplier<String> label, String tooltip, Runnable action) implements Extra {}

  /** A text field. Entered text is handed to onEnter. */
  record Input(String label, String placeholder, int maxLength, Consumer<String> onEnter) implements Extra {}

  /** Picks one value from a list. */
  record Choice(String label, String tooltip, Supplier<List<String>> values,
                Supplier<String> current, Consumer<String> onPick) implements Extra {}

  /** A list of rows, supplied on demand. */
  record Listing(String empty, int maxRows, Supplier<List<Row>> rows) implements Extra {}

  /** A small heading over part of the card. */
  record Header(String text) implements Extra {}

  /** A line of small text. */
  record Note(Supplier<String> text) implements Extra {}

  /** One row of a Listing. Actions are small buttons on the row. */
  record Row(String icon, int iconColor, String text, String detail,
             boolean faded, String tooltip, Runnable onClick, List<Action> actions) {}

  /** One small button on a row of a Listing. */
  record Action(String icon, String tooltip, Runnable run) {}
}
