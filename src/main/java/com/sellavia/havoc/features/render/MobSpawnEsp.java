package com.sellavia.havoc.features.render;

import com.sellavia.havoc.core.setting.ColorSetting;
import com.sellavia.havoc.features.util.ChunkScan;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.level.NaturalSpawner;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

/**
 * Shows blocks a mob could spawn on.
 */
public final class MobSpawnEsp extends BlockEsp {

   /** Sky light above which a spot only spawns mobs at night. */
   private static final int DAYLIGHT_SAFE = 7;

   private final ColorSetting dark = colour("Dark color", "Spawns any time.", 0xFFFF3030);
   private final ColorSetting night = colour("Night color", "Spawns only at night.", 0xFFFFD020);

   private final BlockPos.MutableBlockPos above = new BlockPos.MutableBlockPos();
   private final BlockPos.MutableBlockPos above2 = new BlockPos.MutableBlockPos();

   public MobSpawnEsp() {
      super("MobSpawnESP", "Shows mob spawn spots.", 24, 64, 1024);
   }

   @Override
   protected boolean hint(BlockState state) {
      return !state.m_60795_() && state.m_60819_().m_76178_();
   }

   /**
    * A spot counts when a zombie could stand on the block, the two blocks
    * above are free for it, and block light above is low enough.
    */
   @Override
   protected boolean test(ClientLevel level, BlockState state, BlockPos pos) {
      if (!state.m_60643_(level, pos, EntityType.f_20501_)) {
         return false;
      }

      above.m_122154_(pos, 0, 1, 0);
      BlockState aboveState = level.m_8055_(above);
      if (!NaturalSpawner.m_47056_(level, above, aboveState, aboveState.m_60819_(), EntityType.f_20501_)) {
         return false;
      }
      above2.m_122154_(pos, 0, 2, 0);
      BlockState above2State = level.m_8055_(above2);
      if (!NaturalSpawner.m_47056_(level, above2, above2State, above2State.m_60819_(), EntityType.f_20501_)) {
         return false;
      }

      return level.m_45517_(LightLayer.BLOCK, above) <= level.m_6042_().m_223570_();
   }

   @Override
   protected int colorOf(ClientLevel level, BlockState state, BlockPos pos) {
      above.m_122154_(pos, 0, 1, 0);
      return level.m_45517_(LightLayer.SKY, above) > DAYLIGHT_SAFE ? night.argb() : dark.argb();
   }

   @Override
   protected int limit() {
      return 2000;
   }

   @Override
   protected void window(ChunkScan s, Vec3 cam) {
      // Only scan heights within range of the camera.
      int y = (int) Math.floor(cam.f_82480_);
      int r = range.intValue();
      s.heights(y - r, y + r);
   }

   @Override
   protected void drawBlock(Overlay.Canvas c, int x, int y, int z, int color) {
      // Flat square with an X, just above the top of the block.
      double t = y + 1.02;
      c.line(x, t, z, x + 1, t, z, color);
      c.line(x + 1, t, z, x + 1, t, z + 1, color);
      c.line(x + 1, t, z + 1, x, t, z + 1, color);
      c.line(x, t, z + 1, x, t, z, color);
      c.line(x, t, z, x + 1, t, z + 1, color);
      c.line(x + 1, t, z, x, t, z + 1, color);
      if (tracers.on())
         c.tracer(x + 0.5, t, z + 0.5, color);
   }
}
