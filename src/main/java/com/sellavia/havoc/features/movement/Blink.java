package com.sellavia.havoc.features.movement;

import com.sellavia.havoc.core.ServerProtection;
import com.sellavia.havoc.core.module.Category;
import com.sellavia.havoc.core.module.Module;
import com.sellavia.havoc.core.setting.ColorSetting;
import com.sellavia.havoc.core.setting.NumberSetting;
import com.sellavia.havoc.features.render.Overlay;
import com.sellavia.havoc.platform.Mc;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ServerboundMovePlayerPacket;
import net.minecraft.world.phys.AABB;

/**
 * Holds your move packets, so to the server you don't move. Then lets them go.
 * A box shows where you started.
 */
public final class Blink extends Module implements Overlay.Layer {

    // Under server protection the held packets go out every second.
    private static final int PROTECTED_TICKS = 20;

    private final NumberSetting limit =
            num("Auto send", "Sends after N packets. 0 is off.", 0, 0, 400, 10);
    private final ColorSetting color =
            colour("Color", "Box where you started.", -10827526);

    private final List<Packet<?>> held = new ArrayList<>();
    private AABB start;
    private int ticks;
    // True while we are pushing the held packets out ourselves.
    // Or we would eat our own release.
    private static boolean sending;

    public Blink() {
        super("Blink", Category.MOVEMENT, "Hides your movement.");
        protection("Sends every second");
    }

    @Override protected void onEnable() {
        LocalPlayer p = Mc.mc().f_91074_;
        start = p == null ? null : p.m_20191_();
        ticks = 0;
        synchronized (held) { held.clear(); }
    }

    @Override protected void onDisable() {
        send();
        start = null;
    }

    @Override protected void onTick() {
        LocalPlayer p = Mc.mc().f_91074_;
        if (p == null) { synchronized (held) { held.clear(); } start = null; return; }
        if (start == null) start = p.m_20191_();

        ticks++;
        int max = limit.intValue();
        if ((ServerProtection.isActive() && ticks >= PROTECTED_TICKS)
                || (max > 0 && count() >= max)) {
            send();
            start = p.m_20191_();
            ticks = 0;
        }
    }

    /** Called from the hook: keep the packet instead of sending it. */
    public boolean hold(Packet<?> packet) {
        if (sending) return false;
        if (!(packet instanceof ServerboundMovePlayerPacket)) return false;
        synchronized (held) { held.add(packet); }
        return true;
    }

    /** The server moved us. Our held path is stale, so it goes. */
    public void onServerTeleport() {
        synchronized (held) { held.clear(); }
        LocalPlayer p = Mc.mc().f_91074_;
        start = p == null ? null : p.m_20191_();
        ticks = 0;
    }

    private void send() {
        List<Packet<?>> out;
        synchronized (held) {
            out = new ArrayList<>(held);
            held.clear();
        }
        Minecraft mc = Mc.mc();
        ClientPacketListener conn = mc.m_91403_();
        if (conn == null || out.isEmpty()) return;

        sending = true;
        try {
            for (Packet<?> pk : out) conn.m_104955_(pk);
        } finally {
            sending = false;
        }
    }

    private int count() {
        synchronized (held) { return held.size(); }
    }

    public static boolean sending() { return sending; }

    @Override public void drawOverlay(Overlay.Canvas canvas) {
        if (start != null) canvas.box(start, color.argb());
    }

    @Override public String suffix() { return String.valueOf(count()); }
}
