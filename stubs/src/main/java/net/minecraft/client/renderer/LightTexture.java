// Stand-in for Minecraft/Forge (not the real game): a plain LightTexture that lets Havoc run here.
package net.minecraft.client.renderer;

/**
 * The lightmap: a 16x16 table of grey colours (ARGB), one per pair of block light and sky light
 * levels (0..15). The renderer updates it once a frame.
 */
public class LightTexture {
    /** The packed light value for full block light and full sky light. */
    public static final int FULL_BRIGHT = 15728880;

    private final int[] lightPixels = new int[256];

    public LightTexture() {
        updateLightTexture(0f);
    }

    /** updateLightTexture: each entry from the brighter of its two light levels. */
    public void updateLightTexture(float partialTick) {
        for (int sky = 0; sky < 16; sky++) {
            for (int block = 0; block < 16; block++) {
                // The grey comes from the brighter level only, whereas Minecraft mixes tinted sky
                // and block light with daytime and gamma.
                float f = Math.max(block, sky) / 15f;
                int grey = Math.round(f / (4f - 3f * f) * 255f);
                lightPixels[sky * 16 + block] = 0xFF000000 | grey << 16 | grey << 8 | grey;
            }
        }
    }

    /** The colour for a block light and a sky light level. */
    public int pixel(int blockLight, int skyLight) {
        return lightPixels[skyLight * 16 + blockLight];
    }
}
