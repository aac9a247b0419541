// Stand-in for Minecraft/Forge (not the real game): a plain NamedGuiOverlay that lets Havoc run here.
package net.minecraftforge.client.gui.overlay;

import net.minecraft.resources.ResourceLocation;

/** A registered HUD overlay, known by its id. */
public class NamedGuiOverlay {
    /**
     * Holds only the id; Forge's also holds the overlay that draws it.
     */
    private ResourceLocation id;
    public ResourceLocation id() { return id; }
    public NamedGuiOverlay(ResourceLocation id) { this.id = id; }
    @Override public boolean equals(Object o) { return o instanceof NamedGuiOverlay n && java.util.Objects.equals(id, n.id); }
    @Override public int hashCode() { return java.util.Objects.hashCode(id); }
}
