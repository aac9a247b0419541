// Stand-in for Minecraft/Forge (not the real game): a plain PlayerEvent that lets Havoc run here.
package net.minecraftforge.event.entity.player;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraft.world.entity.player.Player;
import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public class PlayerEvent extends LivingEvent {
    public Player getEntity() { return null; }
    public PlayerEvent() {}
    public static class BreakSpeed extends PlayerEvent {
        public BlockState getState() { return null; }
        public float getNewSpeed() { return 0f; }
        public void setNewSpeed(float a0) {}
        public Optional<BlockPos> getPosition() { return null; }
        public BreakSpeed() {}
    }
}
