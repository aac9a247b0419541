package com.sellavia.havoc.features.util;

import com.sellavia.havoc.platform.Mc;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.protocol.game.ServerboundMovePlayerPacket;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.AbstractCauldronBlock;
import net.minecraft.world.level.block.BedBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.ButtonBlock;
import net.minecraft.world.level.block.CakeBlock;
import net.minecraft.world.level.block.CandleBlock;
import net.minecraft.world.level.block.CandleCakeBlock;
import net.minecraft.world.level.block.CaveVinesBlock;
import net.minecraft.world.level.block.CaveVinesPlantBlock;
import net.minecraft.world.level.block.ComposterBlock;
import net.minecraft.world.level.block.DiodeBlock;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.DragonEggBlock;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.FenceGateBlock;
import net.minecraft.world.level.block.FlowerPotBlock;
import net.minecraft.world.level.block.LeverBlock;
import net.minecraft.world.level.block.NoteBlock;
import net.minecraft.world.level.block.RedStoneWireBlock;
import net.minecraft.world.level.block.RespawnAnchorBlock;
import net.minecraft.world.level.block.SweetBerryBushBlock;
import net.minecraft.world.level.block.TrapDoorBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public final class Place {
    /** Support faces in order of preference. */
    private static final Direction[] ORDER = {
            Direction.DOWN, Direction.NORTH, Direction.SOUTH,
            Direction.WEST, Direction.EAST, Direction.UP
    };

    private static final Map<Block, Boolean> CLICKABLE = new ConcurrentHashMap<>();

    private Place() {
    }

    public static double reach(LocalPlayer p) {
        return p.getBlockReach() + 0.5;
    }

    public static boolean free(ClientLevel level, BlockPos pos) {
        if (level.m_151570_(pos) || !level.m_8055_(pos).m_247087_()) {
            return false;
        }
        return level.m_6249_((Entity) null, new AABB(pos), e -> e.f_19850_).isEmpty();
    }

    /**
     * Builds a place target by finding a clickable neighbour whose facing side lies within
     * reach. With {@code air} the block's own centre is used as a fallback when no neighbour fits.
     */
    public static BlockHitResult hitFor(LocalPlayer p, BlockPos pos, boolean air) {
        ClientLevel level = Mc.mc().f_91073_;
        if (level == null) {
            return null;
        }
        double reach = reach(p);
        Vec3 eye = p.m_146892_();
        for (Direction d : ORDER) {
            BlockPos support = pos.m_121945_(d);
            if (!canClickOn(level.m_8055_(support))) {
                continue;
            }
            Direction face = d.m_122424_();
            Vec3 hit = Vec3.m_82512_(support).m_82520_(
                    face.m_122429_() * 0.5, face.m_122430_() * 0.5, face.m_122431_() * 0.5);
            if (eye.m_82557_(hit) > reach * reach) {
                continue;
            }
            return new BlockHitResult(hit, face, support, false);
        }
        if (!air) {
            return null;
        }
        Vec3 c = Vec3.m_82512_(pos);
        if (eye.m_82557_(c) > reach * reach) {
            return null;
        }
        return new BlockHitResult(c, Direction.UP, pos, false);
    }

    /** Finds a matching hotbar slot, preferring the selected one, or -1. */
    public static int hotbar(LocalPlayer p, Predicate<ItemStack> test) {
        Inventory inv = p.m_150109_();
        if (test.test(inv.m_8020_(inv.f_35977_))) {
            return inv.f_35977_;
        }
        for (int i = 0; i < 9; i++) {
            ItemStack s = inv.m_8020_(i);
            if (!s.m_41619_() && test.test(s)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Performs one placement: selects the given hotbar slot, sends a rotation packet and the
     * interact, then optionally switches back.
     */
    public static boolean click(LocalPlayer p, BlockHitResult hit, int slot, boolean back) {
        Minecraft mc = Mc.mc();
        if (mc.f_91072_ == null) {
            return false;
        }
        Inventory inv = p.m_150109_();
        int previous = inv.f_35977_;
        if (slot >= 0) {
            inv.f_35977_ = slot;
        }
        try {
            look(p, hit.m_82450_());
            InteractionResult result = mc.f_91072_.m_233732_(p, InteractionHand.MAIN_HAND, hit);
            if (result.m_19080_()) {
                p.m_6674_(InteractionHand.MAIN_HAND);
            }
            return result.m_19077_();
        } finally {
            if (back) {
                inv.f_35977_ = previous;
            }
        }
    }

    /** Places with the offhand. */
    public static boolean clickOffhand(LocalPlayer p, BlockHitResult hit) {
        Minecraft mc = Mc.mc();
        if (mc.f_91072_ == null) {
            return false;
        }
        look(p, hit.m_82450_());
        InteractionResult result = mc.f_91072_.m_233732_(p, InteractionHand.OFF_HAND, hit);
        if (result.m_19080_()) {
            p.m_6674_(InteractionHand.OFF_HAND);
        }
        return result.m_19077_();
    }

    public static void look(LocalPlayer p, Vec3 point) {
        float[] rot = Targets.rotationsTo(p, point);
        p.f_108617_.m_104955_(new ServerboundMovePlayerPacket.Rot(rot[0], rot[1], p.m_20096_()));
    }

    /** Whether the block can serve as a placement support without reacting to the click itself. */
    public static boolean canClickOn(BlockState state) {
        if (state.m_60795_() || state.m_247087_()) {
            return false;
        }
        return CLICKABLE.computeIfAbsent(state.m_60734_(), b -> !(
                b instanceof EntityBlock || b instanceof DoorBlock || b instanceof TrapDoorBlock
                        || b instanceof FenceGateBlock || b instanceof ButtonBlock || b instanceof LeverBlock
                        || b instanceof NoteBlock || b instanceof DiodeBlock || b instanceof RedStoneWireBlock
                        || b instanceof CakeBlock || b instanceof CandleBlock || b instanceof CandleCakeBlock
                        || b instanceof RespawnAnchorBlock || b instanceof ComposterBlock
                        || b instanceof AbstractCauldronBlock || b instanceof DragonEggBlock
                        || b instanceof FlowerPotBlock || b instanceof SweetBerryBushBlock
                        || b instanceof CaveVinesBlock || b instanceof CaveVinesPlantBlock
                        || b instanceof BedBlock || hasMenu(b)));
    }

    /** Blocks whose default state provides a menu; any failure counts as having one. */
    private static boolean hasMenu(Block b) {
        try {
            return b.m_49966_().m_60750_(null, BlockPos.f_121853_) != null;
        } catch (Throwable t) {
            return true;
        }
    }
}
