// Stand-in for Minecraft/Forge (not the real game): a plain NarratableEntry that lets Havoc run here.
package net.minecraft.client.gui.narration;

/** Something the narrator can read. */
public interface NarratableEntry {
}
