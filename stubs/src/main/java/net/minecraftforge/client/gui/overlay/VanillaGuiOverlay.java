// Stand-in for Minecraft/Forge (not the real game): a plain VanillaGuiOverlay that lets Havoc run here.
package net.minecraftforge.client.gui.overlay;

import java.util.Locale;

import net.minecraft.resources.ResourceLocation;

/** The vanilla HUD overlays, each with its id (minecraft:&lt;lower-case name&gt;). */
public enum VanillaGuiOverlay {
    HELMET, FROSTBITE, VIGNETTE, SPYGLASS, PORTAL, HOTBAR, CROSSHAIR, BOSS_EVENT_PROGRESS, PLAYER_HEALTH, ARMOR_LEVEL, FOOD_LEVEL, AIR_LEVEL, MOUNT_HEALTH, JUMP_BAR, EXPERIENCE_BAR, ITEM_NAME, SLEEP_FADE, POTION_ICONS, DEBUG_TEXT, FPS_GRAPH, RECORD_OVERLAY, TITLE_TEXT, SUBTITLES, SCOREBOARD, CHAT_PANEL, PLAYER_LIST;
    private NamedGuiOverlay overlay;
    public ResourceLocation id() { return type().id(); }
    /** The registered overlay of this vanilla element. */
    public NamedGuiOverlay type() {
        // Made on first call with no drawing code; Forge looks up the overlay registered for this
        // id instead.
        if (overlay == null) overlay = new NamedGuiOverlay(new ResourceLocation("minecraft", name().toLowerCase(Locale.ROOT)));
        return overlay;
    }
}
