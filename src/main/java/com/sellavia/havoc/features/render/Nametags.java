package com.sellavia.havoc.features.render;

import com.sellavia.havoc.core.module.Category;
import com.sellavia.havoc.core.module.Module;
import com.sellavia.havoc.core.setting.BoolSetting;
import com.sellavia.havoc.core.setting.NumberSetting;
import com.sellavia.havoc.core.util.Colors;
import com.sellavia.havoc.platform.Mc;
import com.sellavia.havoc.platform.render.Gfx;
import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.event.RenderNameTagEvent;
import net.minecraftforge.eventbus.api.Event;

/**
 * Bigger, clearer player name tags drawn on the overlay, visible through
 * walls. Vanilla tags within range are hidden.
 */
public final class Nametags extends Module implements Overlay.Layer {

   // Translucent dark pill behind the label.
   private static final int BACKGROUND = 0xA0101014;

   private static final int PAD = 3;

   /** Distance up to which tags are drawn at full size. */
   private static final double FULL_SIZE_DISTANCE = 10;

   private final NumberSetting scale = num("Scale", "Tag size.", 1.5, 0.5, 3, 0.1, "x");
   private final NumberSetting minScale = num("Min scale", "Smallest size for far tags.", 0.7, 0.3, 3, 0.1, "x");
   private final NumberSetting range = num("Range", "Max distance in blocks.", 128,

            8,8192, 1)

            .logScale()
            .warnAbove(Overlay.FAR_RANGE, Overlay.FAR_RANGE_WARNING);
   private final BoolSetting health = flag("Health", "Show health.", true);
   private final BoolSetting armor = flag("Armor", "Show armor and held items.", true);

   public Nametags() {
      super("Nametags", Category.RENDER,
               "Better name tags, through walls.");
   }

   private record Tag(Player player, float x, float y, double distance) {
   }

   @Override
   public void drawOverlay(Overlay.Canvas c) {
      Minecraft mc = Mc.mc();

      // Collected, then drawn far-first so nearer tags paint over farther ones.
      List<Tag> tags = new ArrayList<>();
      double max = range.value();
      for (Player p : mc.f_91073_.m_6907_()) {
         if (EntityKind.of(p) == null)
            continue;
         var box = c.lerpBox(p);
         var distance = c.distanceToCamera(
                  (box.f_82288_ + box.f_82291_) / 2,
                  box.f_82292_ + 0.3,
                  (box.f_82290_ + box.f_82293_) / 2);
         if (distance > max) {
            continue;
         }
         float[] s = c.project((box.f_82288_ + box.f_82291_) / 2,
                  box.f_82292_ + 0.3,
                  (box.f_82290_ + box.f_82293_) / 2);
         if (s != null && !(s[0] < -200 || s[0] > c.width + 200 || s[1] < -200 || s[1] > c.height + 200))
            tags.add(new Tag(p, s[0], s[1], distance));
      }
      if (tags.isEmpty())
         return;
      tags.sort(Comparator.comparingDouble(Tag::distance).reversed());

      // Full tag size, snapped to whole GUI pixels; each tag shrinks from it
      // with distance - see sizeAt.
      float full = Math.max(1, Math.round(c.ui * scale.floatValue())) / c.ui;
      c.gfx();
      for (Tag t : tags) {
         float k = sizeAt(full, t.distance);
         draw(c, new Gfx(c.gg, c.ui * k), t, k);
      }

   }

   /**
    * Tag scale at the given distance: full up to {@code FULL_SIZE_DISTANCE},
    * then shrinking with distance but never below the min scale.
    */
   private float sizeAt(float full, double distance) {
      float min = minScale.floatValue();
      if (min >= full || distance <= FULL_SIZE_DISTANCE)
         return full;
      return Math.max(min, (float) (full * FULL_SIZE_DISTANCE / distance));
   }

   /**
    * Draws one tag with its backdrop and gear, centred above the projected
    * point.
    */
   private void draw(Overlay.Canvas c, Gfx g, Tag t, float k) {
      Player p = t.player;
      GuiGraphics gg = c.gg;
      String name = p.m_7755_().getString();
      int nameColor = EntityKind.of(p) == EntityKind.FRIEND ? EntityKind.FRIEND_COLOR : 0xFFFFFFFF;

      // Health, coloured by fraction of max, plus absorption if any.
      String hp = null;
      String extra = null;
      int hpColor = 0;
      if (health.on()) {
         float h = p.m_21223_(), max = Math.max(1, p.m_21233_()), abs = p.m_6103_();
         hp = number(h);
         hpColor = healthColor(h / max);
         if (abs > 0)
            extra = "+" + number(abs);
      }

      float textW = g.width(name)
               + (hp != null ? 4 + g.width(hp) : 0)
               + (extra != null ? 1 + g.width(extra) : 0);
      int w = Math.round(textW) + 2 * PAD;
      int h = 14;
      List<ItemStack> gear = armor.on() ? gear(p) : List.of();

      if (!gear.isEmpty()) {
         gg.m_280262_();
         // Clear depth so the item icons are not hidden by earlier drawing.
         RenderSystem.clear(256, Minecraft.f_91002_);
      }

      // Snap the tag origin to whole screen pixels.
      float px = 1 / c.ui;
      float ox = Math.round(t.x / px) * px;
      float oy = Math.round(t.y / px) * px;
      gg.m_280168_().m_85836_();
      gg.m_280168_().m_252880_(ox, oy, 0);
      gg.m_280168_().m_85841_(k, k, 1);
      try {
         float left = -Math.round(w / 2.0f);
         float top = -h;
         g.roundRect(left, top, w, h, 2, BACKGROUND);
         float tx = left + PAD;
         float ty = top + PAD;
         g.text(name, tx, ty, nameColor, true);
         tx += g.width(name) + 4;
         if (hp != null) {
            g.text(hp, tx, ty, hpColor, true);
            tx += g.width(hp) + 1;
         }
         if (extra != null)
            g.text(extra, tx, ty, 0xFFFFC94C, true);

         if (!gear.isEmpty()) {
            int rowW = gear.size() * 18 - 2;
            float ix = -Math.round(rowW / 2.0f);
            // Item row sits just above the tag.
            float iy = top - 18;
            for (ItemStack stack : gear) {
               gg.m_280168_().m_85836_();
               gg.m_280168_().m_252880_(ix, iy, 0);
               gg.m_280480_(stack, 0, 0);
               gg.m_280370_(g.font, stack, 0, 0);
               gg.m_280168_().m_85849_();
               ix += 18;
            }

         }
      } finally {
         gg.m_280168_().m_85849_();
      }

   }

   /**
    * Main hand, worn armor and off hand, skipping empty slots.
    */
   private static List<ItemStack> gear(Player p) {
      List<ItemStack> list = new ArrayList<>(6);
      addIf(list, p.m_21205_());
      addIf(list, p.m_6844_(EquipmentSlot.HEAD));
      addIf(list, p.m_6844_(EquipmentSlot.CHEST));
      addIf(list, p.m_6844_(EquipmentSlot.LEGS));
      addIf(list, p.m_6844_(EquipmentSlot.FEET));
      addIf(list, p.m_21206_());
      return list;
   }

   private static void addIf(List<ItemStack> list, ItemStack s) {
      if (s != null && !s.m_41619_())
         list.add(s);
   }

   /**
    * Rounds to the nearest half; whole numbers without a decimal, others with
    * one.
    */
   private static String number(float v) {
      float r = Math.round(v * 2) / 2f;
      return r == Math.floor(r) ? Integer.toString((int) r) : String.format(Locale.ROOT, "%.1f", r);
   }

   /**
    * Health colour: red at empty, yellow at half, green at full.
    */
   private static int healthColor(float f) {
      f = Mth.m_14036_(f, 0, 1);
      return f > 0.5f
            ? Colors.lerp(0xFFFFE04C, 0xFF4CE07A, (f - 0.5f) * 2f)
            : Colors.lerp(0xFFFF5C5C, 0xFFFFE04C, f * 2f);
   }

   /**
    * Hides the vanilla name tag of players within range.
    */
   public void onNameTag(RenderNameTagEvent e) {
      EntityKind k = EntityKind.of(e.getEntity());
      if (k != EntityKind.PLAYER && k != EntityKind.FRIEND)
         return;
      double max = range.value();
      if (e.getEntity().m_20238_(Mc.mc().f_91063_.m_109153_().m_90583_()) <= max * max)
         e.setResult(Event.Result.DENY);
   }

   @Override
   public String suffix() {
      return String.format(Locale.ROOT, "%.1fx", scale.value());
   }
}
