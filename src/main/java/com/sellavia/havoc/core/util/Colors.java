/*
 * Static arithmetic on colours packed into one int, with alpha in the top byte, then red, green
 * and blue. The helpers unpack channels with shifts and masks, work on bytes 0..255 or floats
 * 0..1, and repack through `withAlpha` or shifts. `Anim.clamp01` bounds the blend and fade
 * factors.
 */
package com.sellavia.havoc.core.util;

import java.util.Locale;

/** Helpers for packed ARGB colours ({@code 0xAARRGGBB}). */
public final class Colors {
    private Colors() {}

    /** Alpha channel, 0 to 255. */
    public static int alpha(int argb) { return argb >>> 24; }

    /** The colour with its alpha replaced, clamped to 0..255. */
    public static int withAlpha(int argb, int alpha) {
        int a = Math.max(0, Math.min(255, alpha));
        // The low 24 bits keep red, green and blue; the old alpha is dropped.
        return (a << 24) | (argb & 0xFFFFFF);
    }

    /** The colour with its alpha multiplied by {@code factor} (0 to 1). */
    public static int fade(int argb, float factor) {
        // Example: alpha 200 with factor 0.5 gives 100.
        return withAlpha(argb, Math.round(alpha(argb) * Anim.clamp01(factor)));
    }

    /** Blends each channel, alpha included, from {@code a} (t = 0) to {@code b} (t = 1). */
    public static int lerp(int a, int b, float t) {
        t = Anim.clamp01(t);
        int out = 0;
        // Four passes of 8 bits each: blue, green, red, then alpha.
        for (int shift = 0; shift < 32; shift += 8) {
            int ca = (a >>> shift) & 0xFF;
            int cb = (b >>> shift) & 0xFF;
            // With t clamped to 0..1, each result stays within 0..255, so no bits spill into the
            // next channel; 0 to 255 at t = 0.5 rounds 127.5 to 128.
            out |= Math.round(ca + (cb - ca) * t) << shift;
        }
        return out;
    }

    /** Perceived brightness, 0 to 1. */
    public static float luminance(int argb) {
        float r = ((argb >> 16) & 0xFF) / 255f;
        float g = ((argb >> 8) & 0xFF) / 255f;
        float b = (argb & 0xFF) / 255f;
        // The Rec. 709 weights, applied to the sRGB channel values as stored, without linearising
        // them.
        return 0.2126f * r + 0.7152f * g + 0.0722f * b;
    }

    /** Lightens toward white when {@code amount} is above 0, darkens toward black below 0. */
    public static int shade(int argb, float amount) {
        int target = amount >= 0 ? 0xFFFFFF : 0x000000;
        // The target keeps the source's alpha, so only red, green and blue move. Example:
        // `shade(0xFF808080, 0.5f)` takes each channel from 128 halfway to 255, which rounds to
        // 192.
        return lerp(argb, (argb & 0xFF000000) | target, Math.abs(amount));
    }

    /** Near-black or near-white text that reads on {@code background}. */
    public static int contrastText(int background) {
        // Backgrounds brighter than 0.55 get dark text.
        return luminance(background) > 0.55f ? 0xFF111111 : 0xFFFFFFFF;
    }

    /** Hue, saturation and value, each 0 to 1. */
    public static float[] toHsv(int argb) {
        float r = ((argb >> 16) & 0xFF) / 255f;
        float g = ((argb >> 8) & 0xFF) / 255f;
        float b = (argb & 0xFF) / 255f;
        float max = Math.max(r, Math.max(g, b));
        float min = Math.min(r, Math.min(g, b));
        float d = max - min;
        float h = 0f;
        if (d > 0f) {
            if (max == r) {
                // Java's `%` keeps the sign, so h can be negative here; the wrap below fixes that.
                h = ((g - b) / d) % 6f;
            } else if (max == g) {
                h = (b - r) / d + 2f;
            } else {
                h = (r - g) / d + 4f;
            }
            h /= 6f;
            if (h < 0f) {
                h += 1f;
            }
        }
        // Saturation is 0 for black, which avoids dividing by zero.
        return new float[] {h, max == 0f ? 0f : d / max, max};
    }

    /** ARGB from hue, saturation, value (0 to 1) and alpha (0 to 255). */
    public static int fromHsv(float h, float s, float v, int alpha) {
        // Keeps only the fractional part of h, so any hue wraps: 1.25 and -0.75 both act as 0.25.
        float hh = (h - (float) Math.floor(h)) * 6f;
        // The `% 6` keeps the sector in 0..5 even if `hh` comes out as exactly 6.
        int sector = (int) hh % 6;
        float f = hh - (int) hh;
        float p = v * (1f - s);
        float q = v * (1f - s * f);
        float t = v * (1f - s * (1f - f));
        float r, g, b;
        switch (sector) {
            case 0: r = v; g = t; b = p; break;
            case 1: r = q; g = v; b = p; break;
            case 2: r = p; g = v; b = t; break;
            case 3: r = p; g = q; b = v; break;
            case 4: r = t; g = p; b = v; break;
            default: r = v; g = p; b = q; break;
        }
        return withAlpha((Math.round(r * 255) << 16) | (Math.round(g * 255) << 8) | Math.round(b * 255), alpha);
    }

    /** {@code #AARRGGBB}. */
    public static String toHex(int argb) {
        // Always eight hex digits with alpha first, for example 0xFF00FF00 becomes "#FF00FF00".
        return String.format(Locale.ROOT, "#%08X", argb);
    }

    /**
     * Reads {@code #RRGGBB} (opaque) or {@code #AARRGGBB}, the {@code #} optional.
     * Returns {@code fallback} for anything else.
     */
    public static int parseHex(String text, int fallback) {
        if (text == null) {
            return fallback;
        }
        String s = text.trim();
        if (s.startsWith("#")) {
            s = s.substring(1);
        }
        if ((s.length() != 6 && s.length() != 8) || !s.matches("[0-9a-fA-F]+")) {
            return fallback;
        }
        // Parsed as a long because eight hex digits can exceed the int range; the cast keeps the
        // low 32 bits, so "FFFFFFFF" becomes -1, opaque white.
        int v = (int) Long.parseLong(s, 16);
        // Six digits get full alpha added.
        return s.length() == 6 ? 0xFF000000 | v : v;
    }
}
