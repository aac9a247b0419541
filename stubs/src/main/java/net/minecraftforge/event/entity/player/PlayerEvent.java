// Stand-in for Minecraft/Forge (not the real game): a plain PlayerEvent that lets Havoc run here.
package net.minecraftforge.event.entity.player;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraft.world.entity.player.Player;

/** An event about one player. */
public class PlayerEvent extends LivingEvent {
    public Player getEntity() { return (Player) super.getEntity(); }
    public PlayerEvent(Player player) { super(player); }
    /** The speed a player breaks a block at; listeners may change it, cancel to stop breaking. */
    public static class BreakSpeed extends PlayerEvent {
        private BlockState state;
        /**
         * Stored, but there is no getOriginalSpeed here, which Forge's BreakSpeed offers.
         */
        private float originalSpeed;
        private float newSpeed;
        private Optional<BlockPos> position = Optional.empty();
        public BlockState getState() { return state; }
        public float getNewSpeed() { return newSpeed; }
        public void setNewSpeed(float a0) { newSpeed = a0; }
        public Optional<BlockPos> getPosition() { return position; }
        public BreakSpeed(Player player, BlockState state, float originalSpeed, BlockPos pos) {
            super(player);
            this.state = state;
            this.originalSpeed = originalSpeed;
            this.newSpeed = originalSpeed;
            this.position = Optional.ofNullable(pos);
        }
    }
}
