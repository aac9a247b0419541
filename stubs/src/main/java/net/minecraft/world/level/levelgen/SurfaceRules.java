// Stand-in for Minecraft/Forge (not the real game): a plain SurfaceRules that lets Havoc run here.
package net.minecraft.world.level.levelgen;

/** Surface rules (not evaluated here; carried as a settings component). */
public class SurfaceRules {

    /** A surface rule. */
    public interface RuleSource {
    }
}
