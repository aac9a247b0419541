// Stand-in for Minecraft/Forge (not the real game): a plain ForgeVersion that lets Havoc run here.
package net.minecraftforge.versions.forge;

/** The Forge line the stand-in plays: 47 (Minecraft 1.20.1). */
public class ForgeVersion {
    /**
     * This stub always returns a fixed string, while Forge reports the version actually installed.
     */
    public static String getVersion() { return "47.2.0"; }
}
