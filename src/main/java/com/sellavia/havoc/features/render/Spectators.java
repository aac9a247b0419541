package com.sellavia.havoc.features.render;

import com.sellavia.havoc.platform.Mc;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.GameType;
import net.minecraft.world.phys.Vec3;

/**
 * Finds spectators — players in {@link GameType#SPECTATOR} — around you.
 *
 * <p>Three sources are merged into one list:
 * <ul>
 *   <li>Spectators on the integrated server, when playing single-player.</li>
 *   <li>Spectating players in the loaded level, with real positions.</li>
 *   <li>Optionally, spectators from the player list, with no position.</li>
 * </ul>
 *
 * <p>A spectator whose camera entity is you is watching <i>you</i>.
 */
public final class Spectators {

    /** One spectator. {@code pos} is null when its position is unknown. */
    public record Spot(UUID id, String name, Vec3 pos, boolean watching,
                       Entity entity) {

        public double distanceTo(Vec3 point) {
            return pos == null ? Double.NaN : pos.m_82554_(point);
        }
    }

    private Spectators() {}

    /**
     * Every spectator we can reason about.
     *
     * @param includeUnknown include players we cannot see, with no position
     */
    public static List<Spot> find(boolean includeUnknown) {
        Minecraft mc = Mc.mc();
        if (mc.f_91074_ == null || mc.f_91073_ == null) return new ArrayList<>();

        UUID me = mc.f_91074_.m_20148_();
        Map<UUID, Spot> out = new LinkedHashMap<>();

        // On single-player the integrated server knows every spectator,
        // including those in other dimensions and their camera targets.
        IntegratedServer server = mc.m_91092_();
        if (server != null) try {
            for (ServerPlayer sp : new ArrayList<>(
                    server.m_6846_().m_11314_())) {
                if (!sp.m_5833_() || me.equals(sp.m_20148_())) continue;

                boolean here = sp.m_9236_().m_46472_()
                        .equals(mc.f_91073_.m_46472_());
                Entity cam = sp.m_8954_();

                out.put(sp.m_20148_(), new Spot(sp.m_20148_(),
                        sp.m_36316_().getName(),
                        here ? sp.m_20182_() : null,
                        cam != null && cam != sp && me.equals(cam.m_20148_()),
                        null));
            }
        } catch (RuntimeException ignored) {}

        Vec3 eye = mc.f_91074_.m_146892_();
        for (AbstractClientPlayer p : mc.f_91073_.m_6907_()) {
            if (p == mc.f_91074_ || !p.m_5833_()) continue;
            Spot before = out.get(p.m_20148_());
            // A spectator whose eyes sit within a block of ours is in our head.
            boolean inHead = p.m_146892_().m_82557_(eye) < 1;
            out.put(p.m_20148_(), new Spot(p.m_20148_(),
                    p.m_36316_().getName(), p.m_20182_(),
                    inHead || (before != null && before.watching()), p));
        }

        if (includeUnknown && mc.m_91403_() != null) for (PlayerInfo info
                : mc.m_91403_().m_105142_()) {
            UUID id = info.m_105312_().getId();
            if (info.m_105325_() == GameType.SPECTATOR
                    && !me.equals(id) && !out.containsKey(id)) {
                out.put(id, new Spot(id, info.m_105312_().getName(),
                        null, false, null));
            }
        }
        return new ArrayList<>(out.values());
    }
}
