package com.sellavia.havoc.platform.render;

import com.sellavia.havoc.Havoc;

import net.minecraft.resources.ResourceLocation;

/** Resolves Havoc texture atlases by feature and size. */
public final class Textures {

    private Textures() {}

    /** Selected texture plus its sheet dimensions in pixels. */
    public record Sized(ResourceLocation id, int width, int height) {}

    /**
     * Sheets are ordered by size, since lookups return the first match. Each sheet is 8 base cells
     * wide, so 128 gives 16.
     */
    private static final Sized[] ICONS = {
        new Sized(rl("textures/gui/icons_16.png"), 128, 80),
        new Sized(rl("textures/gui/icons_32.png"), 256, 160),
        new Sized(rl("textures/gui/icons_64.png"), 512, 320),
    };
    /**
     * LOGO_ASPECT matches the largest sheet: (1024 - 4) / (201 - 4) = 1020 / 197.
     */
    private static final Sized[] LOGO = {
        new Sized(rl("textures/gui/logo_64.png"), 64, 16),
        new Sized(rl("textures/gui/logo_128.png"), 128, 28),
        new Sized(rl("textures/gui/logo_256.png"), 256, 53),
        new Sized(rl("textures/gui/logo_512.png"), 512, 102),
        new Sized(rl("textures/gui/logo_1024.png"), 1024, 201),
    };

    /** Transparent margin retained around the logo. */
    public static final int LOGO_PADDING = 2;
    /** Logo width divided by content height. */
    public static final float LOGO_ASPECT = 5.1776648f;

    /** Smallest supported icon sheet whose base cell is at least `pixelSize`. */
    public static Sized icons(float pixelSize) {
        for (Sized texture : ICONS) {
            // A pixelSize of 20 skips the 16 sheet and picks the 32 sheet; anything above 64 falls
            // back to the largest.
            if (texture.width / 8 >= pixelSize) return texture;
        }
        return ICONS[ICONS.length - 1];
    }

    /** Smallest supported logo whose content height is at least `pixelHeight`. */
    public static Sized logo(float pixelHeight) {
        // Content height drops the padding on both edges, so logo_128 has 28 - 4 = 24.
        for (Sized texture : LOGO) {
            if (texture.height - LOGO_PADDING * 2 >= pixelHeight) return texture;
        }
        return LOGO[LOGO.length - 1];
    }

    private static ResourceLocation rl(String path) {
        return new ResourceLocation(Havoc.MOD_ID, path);
    }
}
