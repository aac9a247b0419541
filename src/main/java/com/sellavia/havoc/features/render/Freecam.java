package com.sellavia.havoc.features.render;

import com.sellavia.havoc.core.module.Category;
import com.sellavia.havoc.core.module.Module;
import com.sellavia.havoc.core.setting.NumberSetting;
import com.sellavia.havoc.platform.Mc;

import java.util.Locale;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.Input;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.client.event.MovementInputUpdateEvent;
import net.minecraftforge.client.event.RenderHighlightEvent;

/**
 * Detaches the camera from the player and lets it move freely while the
 * player's own movement input is held back.
 */
public final class Freecam extends Module {

   private final NumberSetting speed = num("Speed", "Camera speed.", 1.0, 0.1, 3, 0.1, "x");

   // Previous and current camera position, interpolated between ticks.
   private double x;
   private double y;
   private double z;
   private double prevX;
   private double prevY;
   private double prevZ;
   private float yaw;
   private float pitch;

   // Movement input captured in onInput and applied in onTick.
   private float forward;
   private float strafe;
   private boolean up;
   private boolean down;

   private ClientLevel level;

   public Freecam() {
      super("Freecam", Category.RENDER,
               "Move the camera freely.");
   }

   @Override
   protected void onEnable() {
      Minecraft mc = Mc.mc();
      LocalPlayer p = mc.f_91074_;
      if (p == null) {
         setEnabled(false);
         return;
      }
      x = prevX = p.m_20185_();
      y = prevY = p.m_20188_();
      z = prevZ = p.m_20189_();
      yaw = p.m_146908_();
      pitch = p.m_146909_();
      strafe = 0;
      forward = 0;
      down = false;
      up = false;
      level = mc.f_91073_;
   }

   @Override
   protected void onDisable() {
      Minecraft mc = Mc.mc();
      Culling.release(this);
      if (mc.f_91060_ != null && mc.f_91073_ != null)
         mc.f_91060_.m_109826_();
   }

   @Override
   protected void onTick() {
      Minecraft mc = Mc.mc();
      LocalPlayer p = mc.f_91074_;
      if (p == null || mc.f_91073_ != level || !p.m_6084_()) {
         setEnabled(false);
         return;
      }

      prevX = x;
      prevY = y;
      prevZ = z;

      double s = 0.5 * speed.value() * (mc.f_91066_.f_92091_.m_90857_() ? 2 : 1);

      // Normalize diagonal input so it is not faster than straight movement.
      float len = (float) Math.sqrt(forward * forward + strafe * strafe);
      if (len > 1.0E-3f) {
         float f = forward / Math.max(1, len);
         float st = strafe / Math.max(1, len);
         float sin = Mth.m_14031_(yaw * ((float) Math.PI / 180));
         float cos = Mth.m_14089_(yaw * ((float) Math.PI / 180));
         x += (st * cos - f * sin) * s;
         z += (f * cos + st * sin) * s;
      }
      if (up)
         y += s;
      if (down)
         y -= s;

      // Turn culling off while the camera is inside a solid block.
      BlockPos at = BlockPos.m_274561_(x, y, z);
      if (mc.f_91073_.m_8055_(at).m_60804_(mc.f_91073_, at))
         Culling.off(this);
      else
         Culling.release(this);
   }

   /**
    * Takes the local player's movement input for the camera and clears it so
    * the player stays still.
    */
   public void onInput(MovementInputUpdateEvent e) {
      if (e.getEntity() != Mc.mc().f_91074_)
         return;

      Input in = e.getInput();
      forward = in.f_108567_;
      strafe = in.f_108566_;
      up = in.f_108572_;
      down = in.f_108573_;

      in.f_108567_ = 0;
      in.f_108566_ = 0;
      in.f_108571_ = false;
      in.f_108570_ = false;
      in.f_108569_ = false;
      in.f_108568_ = false;
      in.f_108572_ = false;
      in.f_108573_ = false;
   }

   /**
    * Turns the camera instead of the local player. Returns whether the turn
    * was taken.
    */
   public boolean turn(Entity e, double dYaw, double dPitch) {
      if (e != Mc.mc().f_91074_)
         return false;
      yaw += (float) dYaw * 0.15f;
      pitch = Mth.m_14036_(pitch + (float) dPitch * 0.15f, -90, 90);
      return true;
   }

   /**
    * {@code {x, y, z, yaw, pitch}} of the camera at the given partial tick.
    */
   public double[] view(float partialTick) {
      return new double[]{
               Mth.m_14139_(partialTick, prevX, x),
               Mth.m_14139_(partialTick, prevY, y),
               Mth.m_14139_(partialTick, prevZ, z),
               yaw,
               pitch
      };
   }

   /**
    * Hides the block highlight while the camera is detached.
    */
   public void onHighlight(RenderHighlightEvent.Block e) {
      e.setCanceled(true);
   }

   @Override
   public String suffix() {
      return String.format(Locale.ROOT, "%.1fx", speed.value());
   }
}
