/*
 * Draws a tracer from the camera to the centre of each chosen entity's interpolated box, once per
 * overlay pass. Each entity is sorted by EntityKind, filtered by the toggles and by distance to
 * the camera, then coloured. Friends always take the friend colour; other kinds take either a
 * distance-based colour or the fixed colour.
 */
package com.sellavia.havoc.features.render;

import com.sellavia.havoc.core.module.Category;
import com.sellavia.havoc.core.module.Module;
import com.sellavia.havoc.core.setting.BoolSetting;
import com.sellavia.havoc.core.setting.ColorSetting;
import com.sellavia.havoc.core.setting.NumberSetting;
import com.sellavia.havoc.platform.Mc;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.AABB;

/**
 * Lines to every nearby entity of a chosen kind.
 *
 * <p>The line's end is the entity's interpolated position for this frame.
 */
public final class Tracers extends Module implements Overlay.Layer {

    /**
     * The log scale spreads the 8 to 8192 block slider evenly by orders of magnitude; values above
     * Overlay.FAR_RANGE show its warning.
     */
    private final NumberSetting range =
            num("Range", "Max distance in blocks.", 128, 8, 8192, 1)
                    .logScale()
                    .warnAbove(Overlay.FAR_RANGE, Overlay.FAR_RANGE_WARNING);
    private final BoolSetting players =
            flag("Players", "Lines to players.", true);
    private final BoolSetting mobs =
            flag("Mobs", "Lines to mobs.", false);
    private final BoolSetting byDistance =
            flag("Distance color", "Red when close, green when far.", true);
    private final ColorSetting color =
            colour("Color", "Line colour.", 0xFFFFFFFF);

    public Tracers() {
        super("Tracers", Category.RENDER, "Draws lines to entities.");
    }

    @Override
    public void drawOverlay(Overlay.Canvas canvas) {
        double max = range.value();

        for (Entity e : Mc.mc().f_91073_.m_104735_()) {
            EntityKind kind = EntityKind.of(e);
            if (kind == null || kind == EntityKind.ITEM) continue;
            // Only MOB uses the Mobs flag; every other kind, friends included, is gated by the
            // Players flag.
            if (kind == EntityKind.MOB ? !mobs.on() : !players.on()) continue;

            // Aim at the middle of the box, not the feet.
            AABB box = canvas.lerpBox(e);
            double x = (box.f_82288_ + box.f_82291_) / 2;
            double y = (box.f_82289_ + box.f_82292_) / 2;
            double z = (box.f_82290_ + box.f_82293_) / 2;

            double distance = canvas.distanceToCamera(x, y, z);
            // The distance is to the box centre, so with range 128 an entity whose centre is 128.4
            // blocks away is skipped even if its feet are nearer.
            if (distance > max) continue;

            int col;
            // The friend check comes first, so friends keep their colour even when distance
            // colouring is on.
            if (kind == EntityKind.FRIEND) {
                col = EntityKind.FRIEND_COLOR; // green: friend
            } else if (byDistance.on()) {
                col = Overlay.distanceColor(distance, 0xE0);
            } else {
                col = color.argb();
            }
            canvas.tracer(x, y, z, col);
        }
    }
}
