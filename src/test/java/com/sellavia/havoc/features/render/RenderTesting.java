/*
 * Shared fixture for the render tests: it boots Host, joins a world, captures the vertices the
 * BufferUploader recorded during the two GUI render events of a frame, counts them by colour,
 * spawns entities and restores modules. Four event-bus listeners are registered once per JVM. The
 * HIGHEST ones reset the uploader's record as each event starts, and the LOWEST ones copy it into
 * OVERLAY or HUD after every other listener has drawn. frame clears both lists, renders, and
 * returns a copy of OVERLAY, while hud returns what that same frame left in HUD.
 */
package com.sellavia.havoc.features.render;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import com.mojang.authlib.GameProfile;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.BufferUploader;
import com.sellavia.havoc.core.module.Module;
import com.sellavia.havoc.core.setting.Setting;

import havoc.standin.Host;
import net.minecraft.client.player.RemotePlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.EventPriority;

/**
 * What the render tests share: a fresh world, the vertices the world overlay (RenderGuiEvent.Pre)
 * and the HUD (RenderGuiEvent.Post) drew in the last frame, and putting modules back as they were.
 */
final class RenderTesting {

    /**
     * Set on the first freshWorld so the four listeners are added only once; like the two lists,
     * it lives across tests.
     */
    private static boolean listening;
    /**
     * Vertices from the last RenderGuiEvent.Pre, replaced whole each time that event fires; HUD is
     * the same for RenderGuiEvent.Post.
     */
    private static final List<BufferBuilder.Vertex> OVERLAY = new ArrayList<>();
    private static final List<BufferBuilder.Vertex> HUD = new ArrayList<>();

    private RenderTesting() {
    }

    /** Boots, joins a fresh world with no screen open and forgets old notifications. */
    static void freshWorld() {
        Host.boot();
        if (!listening) {
            listening = true;
            // Around the overlay painter (HIGH) and around the HUD (NORMAL), keep what was drawn.
            MinecraftForge.EVENT_BUS.addListener(EventPriority.HIGHEST, false, RenderGuiEvent.Pre.class, e -> BufferUploader.reset());
            // Clears before adding, so a second Pre event in one frame replaces the list instead
            // of appending to it.
            MinecraftForge.EVENT_BUS.addListener(EventPriority.LOWEST, false, RenderGuiEvent.Pre.class, e -> {
                OVERLAY.clear();
                OVERLAY.addAll(BufferUploader.drawn());
            });
            MinecraftForge.EVENT_BUS.addListener(EventPriority.HIGHEST, false, RenderGuiEvent.Post.class, e -> BufferUploader.reset());
            MinecraftForge.EVENT_BUS.addListener(EventPriority.LOWEST, false, RenderGuiEvent.Post.class, e -> {
                HUD.clear();
                HUD.addAll(BufferUploader.drawn());
            });
        }
        Host.joinWorld();
        Host.mc().m_91152_(null);
        // one tick, so the player's previous position (which frames interpolate from) is where it stands
        Host.tick();
        // The result is dropped: the call only drains notifications from booting and joining, so a
        // test's first newNotifications sees only its own.
        Host.newNotifications();
    }

    /** Runs one frame and returns the overlay's vertices. */
    static List<BufferBuilder.Vertex> frame() {
        // Cleared first, so a frame that fires no Pre event returns an empty list instead of the
        // previous frame's vertices.
        OVERLAY.clear();
        HUD.clear();
        Host.frame();
        // An immutable copy, so later frames refilling OVERLAY do not change a list a test still
        // holds.
        return List.copyOf(OVERLAY);
    }

    /** The HUD's vertices of the last frame. */
    static List<BufferBuilder.Vertex> hud() {
        return List.copyOf(HUD);
    }

    /** Number of vertices drawn in exactly this colour. */
    static long count(List<BufferBuilder.Vertex> drawn, int argb) {
        // Exact ARGB match with alpha included; the same colour at another alpha is not counted.
        return drawn.stream().filter(v -> v.argb() == argb).count();
    }

    /** Lines (LineBatch segments) drawn in this colour: each has eight vertices of its full colour. */
    static long lines(List<BufferBuilder.Vertex> drawn, int argb) {
        // Integer division: 35 vertices of a colour give 35 / 8 = 4, so stray vertices short of a
        // full segment are dropped.
        return count(drawn, argb) / 8;
    }

    /** Another player standing at the position. */
    static RemotePlayer player(String name, double x, double y, double z) {
        // A name-based UUID, so the same name gives the same UUID in every test.
        RemotePlayer p = new RemotePlayer(new GameProfile(UUID.nameUUIDFromBytes(name.getBytes()), name));
        return put(p, x, y, z);
    }

    /** Puts an entity into the world at the position. */
    static <E extends Entity> E put(E e, double x, double y, double z) {
        // The position is set before adding, so the entity enters the world already at x, y, z.
        e.moveTo(x, y, z);
        Host.mc().f_91073_.addFreshEntity(e);
        return e;
    }

    /** Turns the modules off and every setting back to its default. */
    static void restore(Module... modules) {
        for (Module m : modules) {
            // The command name is the module name with its spaces removed; a module named "New
            // Chunks" would get ".NewChunks off". It is sent only when the module is enabled.
            if (m.isEnabled()) Host.chat("." + m.name().replace(" ", "") + " off");
            // Settings are reset whether or not the module was on, since a test may change
            // settings of a module it never enabled.
            for (Setting<?> s : m.settings()) s.reset();
        }
        Host.mc().m_91152_(null);
    }
}
