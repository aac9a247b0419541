package com.sellavia.havoc.features.render;

import com.sellavia.havoc.core.Notifications;
import com.sellavia.havoc.core.module.Category;
import com.sellavia.havoc.core.module.Module;
import com.sellavia.havoc.core.setting.BoolSetting;
import com.sellavia.havoc.core.setting.NumberSetting;
import com.sellavia.havoc.platform.Mc;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.world.phys.Vec3;

/**
 * Spectators near the player, in an on-screen list.
 *
 * <p>Those watching you are flagged and sorted first.
 */
public final class SpectatorList extends Module {

    /** One row: a name, how far it is in blocks, and whether it watches you. */
    public record Line(String name, double distance, boolean watching,
                       boolean known) {}

    private final NumberSetting range =
            num("Range", "Max distance in blocks.", 15, 1, 64, 1);
    private final BoolSetting unknown =
            flag("Unknown spots", "List all spectators too.", true);
    private final BoolSetting alert =
            flag("Alert", "Notify when one comes near.", true);

    private volatile List<Line> lines = List.of();
    private final Set<UUID> alerted = new HashSet<>();

    public SpectatorList() {
        super("Spectator List", Category.RENDER,
                "Shows spectators around you.");
    }

    @Override protected void onDisable() { lines = List.of(); alerted.clear(); }

    @Override
    protected void onTick() {
        Minecraft mc = Mc.mc();
        if (mc.f_91074_ == null) { lines = List.of(); alerted.clear(); return; }
        Vec3 me = mc.f_91074_.m_20182_();
        double r = range.value();

        List<Line> out = new ArrayList<>();
        Set<UUID> near = new HashSet<>();
        for (Spectators.Spot s : Spectators.find(unknown.on())) {
            double d = s.distanceTo(me);
            boolean known = s.pos() != null;
            boolean close = known && d <= r;
            // Skip far spots that aren't watching; unknown ones only when asked for.
            if (!(s.watching() || close || !known)) continue;
            if (!known && !unknown.on()) continue;

            out.add(new Line(s.name(), d, s.watching(), known));
            if (s.watching() || close) {
                near.add(s.id());
                // Alert once per pass through range, re-arming once they're gone
                if (alert.on() && alerted.add(s.id())) Notifications.warning("Spectator", s.name()
                        + (s.watching() ? " is watching you." : " is near you."));
            }
        }
        alerted.retainAll(near);

        out.sort(Comparator.comparing((Line l) -> !l.watching())
                .thenComparing(l -> !l.known())
                .thenComparingDouble(l -> l.known() ? l.distance() : 0)
                .thenComparing(Line::name, String.CASE_INSENSITIVE_ORDER));
        lines = List.copyOf(out);
    }

    /** The current rows — empty when the module is off. */
    public List<Line> lines() { return isEnabled() ? lines : List.of(); }

    @Override
    public String suffix() {
        int n = lines.size();
        return n == 0 ? null : Integer.toString(n);
    }
}
