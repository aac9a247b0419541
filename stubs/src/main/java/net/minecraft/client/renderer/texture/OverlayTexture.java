// Stand-in for Minecraft/Forge (not the real game): a plain OverlayTexture that lets Havoc run here.
package net.minecraft.client.renderer.texture;

/** Overlay texture coordinates packed into one int (u low, v high). */
public class OverlayTexture {
    /** NO_OVERLAY: no hurt or decay tint. */
    public static int f_118083_ = pack(0, 10);

    public static int pack(int u, int v) { return u | v << 16; }

}
