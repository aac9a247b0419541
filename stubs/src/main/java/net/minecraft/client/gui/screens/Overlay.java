// Stand-in for Minecraft/Forge (not the real game): a plain Overlay that lets Havoc run here.
package net.minecraft.client.gui.screens;

/** A loading overlay shown over everything (Minecraft.getOverlay). */
public abstract class Overlay {
}
