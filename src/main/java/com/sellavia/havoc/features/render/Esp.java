package com.sellavia.havoc.features.render;

import com.sellavia.havoc.core.module.Category;
import com.sellavia.havoc.core.module.Module;
import com.sellavia.havoc.core.setting.BoolSetting;
import com.sellavia.havoc.core.setting.ColorSetting;
import com.sellavia.havoc.core.setting.ModeSetting;
import com.sellavia.havoc.core.setting.NumberSetting;
import com.sellavia.havoc.core.util.Colors;
import com.sellavia.havoc.platform.Mc;

import it.unimi.dsi.fastutil.ints.IntOpenHashSet;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * ESP - marks players, mobs, dropped items and spectators with coloured boxes,
 * flat frames or the vanilla glow outline.
 */
public final class Esp extends Module implements Overlay.Layer {

   private final ModeSetting mode = choice("Mode", "Box, flat frame or glow.", "Box", "Box", "2D", "Glow");
   private final NumberSetting range = num("Range", "Max distance in blocks.", 128.0, 8, 8192, 1)

         .logScale()
                  .warnAbove(Overlay.FAR_RANGE, Overlay.FAR_RANGE_WARNING);
   private final BoolSetting players = flag("Players", "Highlight players.", true);
   private final BoolSetting mobs = flag("Mobs", "Highlight mobs.", true);
   private final BoolSetting items = flag("Items", "Highlight dropped items.", false);
   private final BoolSetting spectators = flag("Spectators", "Highlight spectators.",
            false);
   private final ColorSetting playerColor = colour("Player color", "Colour for players.", 0xFFFF5C5C);
   private final ColorSetting mobColor = colour("Mob color", "Colour for mobs.", 0xFFFFB224);
   private final ColorSetting itemColor = colour("Item color", "Colour for dropped items.", 0xFF66CCFF);
   private final ColorSetting spectatorColor = colour("Spectator color", "Colour for spectators.",
            0xFFB48CFF);

   /**
    * Ids of entities the glow pass has drawn this frame, so the overlay can
    * skip them in Glow mode. Cleared after every overlay frame.
    */
   private final IntOpenHashSet drawn = new IntOpenHashSet();

   public Esp() {
      super("ESP", Category.RENDER,
               "Shows entities through walls.");
      spectatorColor.visibleWhen(spectators::on);
   }

   /**
    * Whether {@code e} is a player in spectator mode other than the local
    * player.
    */
   private static boolean isSpectator(Entity e) {
      return e instanceof Player p && p.m_5833_() && p != Mc.mc().f_91074_;
   }

   /**
    * Per-category ARGB colour, or 0 if the entity should not be drawn.
    */
   private int colorOf(Entity e) {
      if (isSpectator(e)) {
         return spectators.on() ? spectatorColor.argb() : 0;
      }
      EntityKind kind = EntityKind.of(e);
      if (kind == null)
         return 0;
      return switch (kind) {
         case PLAYER -> players.on() ? playerColor.argb() : 0;
         case FRIEND -> players.on() ? EntityKind.FRIEND_COLOR : 0;
         case MOB -> mobs.on() ? mobColor.argb() : 0;
         case ITEM -> items.on() ? itemColor.argb() : 0;
      };
   }

   @Override
   protected void onDisable() {
      drawn.clear();
   }

   // True when the entity should be rendered with a forced glow outline.
   public boolean forceRender(Entity e) {
      return glowColor(e) != -1;
   }

   /**
    * Records {@code e} as drawn by the glow pass this frame; a no-op in any
    * mode other than Glow.
    */
   public void markDrawn(Entity e) {
      if (isEnabled() && mode.is("Glow"))
         drawn.add(e.m_19879_());
   }

   @Override
   public void drawOverlay(Overlay.Canvas c) {
      try {
         draw(c);
      } finally {
         drawn.clear();
      }
   }

   private void draw(Overlay.Canvas c) {
      Minecraft mc = Mc.mc();
      boolean glow = mode.is("Glow");
      boolean flat = mode.is("2D");
      double max = range.value();
      for (Entity e : mc.f_91073_.m_104735_()) {
         // In Glow mode, entities the glow pass already outlined are skipped.
         if (glow && !e.m_20145_() && !isSpectator(e) && drawn.contains(e.m_19879_()))
            continue;
         int color = colorOf(e);
         if (color == 0)
            continue;

         AABB box = c.lerpBox(e);
         Vec3 mid = box.m_82399_();
         if (c.distanceToCamera(mid.f_82479_, mid.f_82480_, mid.f_82481_) > max)
            continue;

         if (!flat && !glow) {
            c.box(box, color);
            continue;
         }
         float[] r = c.screenRect(box);
         if (r == null)
            continue;
         float w = c.lineWidth();
         // Dark frame around the coloured one so it reads against any background.
         c.lines().rect(r[0] - w, r[1] - w, r[2] + 2 * w, r[3] + 2 * w, w,
                  Colors.withAlpha(0xFF000000, Colors.alpha(color) / 2));
         c.lines().rect(r[0], r[1], r[2], r[3], w, color);
      }
      if (spectators.on())
         drawServerSpectators(c, flat || glow, max);
   }

   /**
    * Draws a box for each {@link Spectators} spot that has a position but no
    * entity and is not watching.
    */
   private void drawServerSpectators(Overlay.Canvas c, boolean flat, double max) {
      if (Mc.mc().m_91092_() == null)
         return;
      int color = spectatorColor.argb();
      for (Spectators.Spot s : Spectators.find(false)) {
         if (s.entity() != null || s.pos() == null || s.watching())
            continue;
         Vec3 p = s.pos();
         if (c.distanceToCamera(p.f_82479_, p.f_82480_ + 0.9, p.f_82481_) > max)
            continue;
         AABB box = new AABB(
                  p.f_82479_ - 0.3, p.f_82480_, p.f_82481_ - 0.3,
                  p.f_82479_ + 0.3, p.f_82480_ + 1.8, p.f_82481_ + 0.3);
         if (flat) {
            float[] r = c.screenRect(box);
            if (r == null)
               continue;
            c.lines().rect(r[0], r[1], r[2], r[3], c.lineWidth(), color);
         } else {
            c.box(box, color);
         }
      }
   }

   /**
    * The RGB glow colour for {@code e}, or -1 when not in Glow mode, the
    * category is off, or the entity is out of range.
    */
   public int glowColor(Entity e) {
      if (!isEnabled() || !mode.is("Glow"))
         return -1;
      int c = colorOf(e);
      if (c == 0)
         return -1;
      double max = range.value();
      if (e.m_20238_(Mc.mc().f_91063_.m_109153_().m_90583_()) > max * max)
         return -1;
      return c & 0xFFFFFF;
   }

   @Override
   public String suffix() {
      return mode.get();
   }
}
