// Stand-in for Minecraft/Forge (not the real game): a plain MultiPlayerGameMode that lets Havoc run here.
package net.minecraft.client.multiplayer;

import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.core.BlockPos;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.client.multiplayer.prediction.PredictiveAction;
import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public class MultiPlayerGameMode {
    public boolean m_105283_(BlockPos a0, Direction a1) { return false; }
    public boolean continueDestroyBlock(BlockPos a0, Direction a1) { return false; }
    public boolean m_105296_() { return false; }
    public void m_105276_() {}
    public void m_105223_(Player a0, Entity a1) {}
    public void attack(Player a0, Entity a1) {}
    public InteractionResult m_105226_(Player a0, Entity a1, InteractionHand a2) { return null; }
    public void m_105241_(ItemStack a0, int a1) {}
    public void m_171799_(int a0, int a1, int a2, ClickType a3, Player a4) {}
    public InteractionResult m_233721_(Player a0, InteractionHand a1) { return null; }
    public InteractionResult m_233732_(LocalPlayer a0, InteractionHand a1, BlockHitResult a2) { return null; }
    public void releaseUsingItem(Player a0) {}
    public boolean startDestroyBlock(BlockPos a0, Direction a1) { return false; }
    public boolean destroyBlock(BlockPos a0) { return false; }
    private int destroyDelay;
    private BlockPos destroyBlockPos;
    private float destroyProgress;
    private void startPrediction(ClientLevel a0, PredictiveAction a1) {}
    private void ensureHasSentCarriedItem() {}
    public MultiPlayerGameMode() {}
}
