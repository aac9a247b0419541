// Stand-in for Minecraft/Forge (not the real game): a plain Mth that lets Havoc run here.
package net.minecraft.util;

/** Math helpers. */
public class Mth {
    /** clamp(v, min, max). */
    public static double m_14008_(double a0, double a1, double a2) { return a0 < a1 ? a1 : Math.min(a0, a2); }
    /** clamp(v, min, max). */
    public static float m_14036_(float a0, float a1, float a2) { return a0 < a1 ? a1 : Math.min(a0, a2); }
    /** clamp(v, min, max). */
    public static int clamp(int v, int min, int max) { return v < min ? min : Math.min(v, max); }
    /** sin(rad). */
    public static float m_14031_(float a0) { return (float) Math.sin(a0); }
    /** cos(rad). */
    public static float m_14089_(float a0) { return (float) Math.cos(a0); }
    /** sqrt. */
    public static float sqrt(float v) { return (float) Math.sqrt(v); }
    /** floor(v). */
    public static int m_14107_(double a0) { return (int) Math.floor(a0); }
    /** atan2(y, x). */
    public static double m_14136_(double a0, double a1) { return Math.atan2(a0, a1); }
    /** lerp(delta, a, b). */
    public static double m_14139_(double a0, double a1, double a2) { return a1 + a0 * (a2 - a1); }
    /** ceil(v). */
    public static int m_14167_(float a0) { return (int) Math.ceil(a0); }

    /** hsvToRgb(h, s, v): h, s, v in 0..1; returns 0xRRGGBB. */
    public static int m_14169_(float a0, float a1, float a2) {
        // Hue is wrapped into [0, 1) first; the game's hsvToRgb does not, and it throws on a
        // negative hue.
        float h = (a0 - (float) Math.floor(a0)) * 6.0F;
        int sector = (int) h % 6;
        float f = h - (int) h;
        float p = a2 * (1 - a1), q = a2 * (1 - f * a1), t = a2 * (1 - (1 - f) * a1);
        float r, g, b;
        switch (sector) {
            case 0 -> { r = a2; g = t; b = p; }
            case 1 -> { r = q; g = a2; b = p; }
            case 2 -> { r = p; g = a2; b = t; }
            case 3 -> { r = p; g = q; b = a2; }
            case 4 -> { r = t; g = p; b = a2; }
            default -> { r = a2; g = p; b = q; }
        }
        int ri = m_14107_(clampUnit(r) * 255), gi = m_14107_(clampUnit(g) * 255), bi = m_14107_(clampUnit(b) * 255);
        return ri << 16 | gi << 8 | bi;
    }

    private static float clampUnit(float v) { return m_14036_(v, 0, 1); }

    /** wrapDegrees(deg): into [-180, 180). */
    public static float m_14177_(float a0) {
        float f = a0 % 360.0F;
        if (f >= 180.0F) f -= 360.0F;
        if (f < -180.0F) f += 360.0F;
        return f;
    }
    /** wrapDegrees(deg). */
    public static double wrapDegrees(double a0) {
        double f = a0 % 360.0;
        if (f >= 180.0) f -= 360.0;
        if (f < -180.0) f += 360.0;
        return f;
    }
    /** lerp(delta, a, b). */
    public static float m_14179_(float a0, float a1, float a2) { return a1 + a0 * (a2 - a1); }
    /** randomBetweenInclusive(rng, min, max). */
    public static int m_216287_(RandomSource a0, int a1, int a2) { return a0.m_188503_(a2 - a1 + 1) + a1; }
}
