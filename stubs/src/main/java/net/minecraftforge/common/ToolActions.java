// Stand-in for Minecraft/Forge (not the real game): a plain ToolActions that lets Havoc run here.
package net.minecraftforge.common;

/** The tool actions the stand-in knows. */
public class ToolActions {
    /**
     * Not final, unlike Forge.
     */
    public static ToolAction SHIELD_BLOCK = ToolAction.get("shield_block");
}
