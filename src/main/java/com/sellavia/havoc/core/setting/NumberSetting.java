package com.sellavia.havoc.core.setting;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import java.util.Locale;

/**
 * A numeric setting with a slider.
 *
 * <p>Values are clamped to {@code [min, max]} and snapped to the nearest
 * {@code step} relative to {@code min}, so the UI never shows 0.30000001.
 */
public class NumberSetting extends Setting<Double> {

  private final double min;
  private final double max;
  private final double step;
  private String unit = "";
  private boolean logScale;
  private double warnAbove = Double.NaN;
  private String warning;

  public NumberSetting(String id, String name, String description,
                       double defaultValue, double min, double max, double step) {
    super(id, name, description, defaultValue);
    this.min = min;
    this.max = max;
    this.step = step <= 0 ? 0.01 : step;
  }

  /** Label suffix shown after the number, for example "s" or " blocks". */
  public NumberSetting unit(String unit) {
    this.unit = unit == null ? "" : unit;
    return this;
  }

  /**
   * Maps the slider logarithmically instead of linearly. Only takes effect
   * when {@code min} is above zero. The value is still plain min/max
   * underneath.
   */
  public NumberSetting logScale() {
    this.logScale = min > 0;
    return this;
  }

  /**
   * Shows a caution when the value is more than {@code limit}. The value is still
   * allowed; the warning is display-only, and never changes stored state.
   */
  public NumberSetting warnAbove(double limit, String warning) {
    this.warnAbove = limit;
    this.warning = warning;
    return this;
  }

  /** True when a warning limit is set. */
  public boolean hasWarning() {
    return !Double.isNaN(warnAbove);
  }

  /** The value above which the warning applies, or NaN. */
  public double warnLimit() {
    return warnAbove;
  }

  /** The warning text, or null. */
  public String warning() {
    return warning;
  }

  /** True when {@code v} is above the warning limit. */
  public boolean beyondWarning(double v) {
    return hasWarning() && v > warnAbove + 1.0e-9;
  }

  public double min() { return min; }
  public double max() { return max; }
  public double step() { return step; }

  public double value() {
    return value;
  }

  public int intValue() {
    return (int) Math.round(value);
  }

  public float floatValue() {
    return value.floatValue();
  }

  /** Position of the current value along the slider, from 0 to 1. */
  public double fraction() {
    return fractionOf(value);
  }

  public double fractionOf(double v) {
    if (max == min) {
      return 0;
    }
    if (logScale) {
      return Math.log(Math.max(min, v) / min) / Math.log(max / min);
    }
    return (v - min) / (max - min);
  }

  /** Sets the value from a slider position expressed as 0 to 1. */
  public void setFraction(double f) {
    set(valueAt(f));
  }

  public double valueAt(double f) {
    f = Math.max(0, Math.min(1, f));
    if (!logScale) {
      return sanitize(min + f * (max - min));
    }
    if (f >= 1) {
      return max;
    }
    // Round to two significant digits before snapping to the step.
    double v = min * Math.pow(max / min, f);
    double magnitude = Math.pow(10, Math.floor(Math.log10(v)) - 1);
    return sanitize(Math.round(v / magnitude) * magnitude);
  }

  /** Adds a delta of {@code steps} steps and clamps. */
  public void nudge(int steps) {
    set(value + steps * step);
  }

  @Override
  protected Double sanitize(Double v) {
    if (v == null || v.isNaN() || v.isInfinite()) {
      return null; // reject, keep previous value
    }
    double snapped = Math.round((v - min) / step) * step + min;
    snapped = Math.max(min, Math.min(max, snapped));
    // Round off floating point dust from the step arithmetic.
    return Math.round(snapped * 1_000_000.0) / 1_000_000.0;
  }

  /** Value formatted to the step's precision, with the unit appended. */
  public String display() {
    int decimals = 0;
    double s = step;
    while (decimals < 4 && Math.abs(s - Math.rint(s)) > 1.0e-9) {
      s *= 10;
      decimals++;
    }
    return String.format(Locale.ROOT, "%." + decimals + "f", value) + unit;
  }

  @Override
  public JsonElement toJson() {
    return new JsonPrimitive(value);
  }

  @Override
  public void fromJson(JsonElement json) {
    try {
      if (json != null && json.isJsonPrimitive()) {
        set(json.getAsDouble());
      }
    } catch (Exception ignored) {
      // Keep default.
    }
  }
}
