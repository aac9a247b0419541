// Stand-in for Minecraft/Forge (not the real game): a plain FMLEnvironment that lets Havoc run here.
package net.minecraftforge.fml.loading;

import net.minecraftforge.api.distmarker.Dist;

/** The stand-in is always the client. */
public class FMLEnvironment {
    /**
     * Not final here, unlike Forge.
     */
    public static Dist dist = Dist.CLIENT;
}
