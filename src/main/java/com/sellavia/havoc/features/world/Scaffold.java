package com.sellavia.havoc.features.world;

import com.sellavia.havoc.core.ServerProtection;
import com.sellavia.havoc.core.module.Category;
import com.sellavia.havoc.core.module.Module;
import com.sellavia.havoc.core.setting.BoolSetting;
import com.sellavia.havoc.features.util.Screens;
import com.sellavia.havoc.features.util.Targets;
import com.sellavia.havoc.platform.Mc;

import java.util.IdentityHashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.protocol.game.ServerboundMovePlayerPacket;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.EmptyBlockGetter;
import net.minecraft.world.level.block.AbstractCauldronBlock;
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
import net.minecraft.world.level.block.FallingBlock;
import net.minecraft.world.level.block.FenceGateBlock;
import net.minecraft.world.level.block.FlowerPotBlock;
import net.minecraft.world.level.block.LeverBlock;
import net.minecraft.world.level.block.NoteBlock;
import net.minecraft.world.level.block.RedStoneWireBlock;
import net.minecraft.world.level.block.RespawnAnchorBlock;
import net.minecraft.world.level.block.SweetBerryBushBlock;
import net.minecraft.world.level.block.TntBlock;
import net.minecraft.world.level.block.TrapDoorBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public final class Scaffold extends Module {

	/** Vanilla's jump strength. */
	private static final double JUMP = 0.42;

	private final BoolSetting tower = flag("Tower",
			"Hold jump to build straight up.", true);
	private final BoolSetting safe = flag("Safe walk",
			"Don't fall off while bridging.", true);

	// Cached per block, since these checks are asked every tick.
	private final Map<Block, Boolean> buildable = new IdentityHashMap<>();
	private final Map<Block, Boolean> clickable = new IdentityHashMap<>();

	public Scaffold() {
		super("Scaffold", Category.WORLD, "Places blocks under you.");
		protection("No tower, no sprint");
	}

	public boolean safeWalk() {
		return safe.on();
	}

	@Override
	protected void onPreMove() {
		Minecraft mc = Mc.mc();
		LocalPlayer player = mc.f_91074_;
		ClientLevel level = mc.f_91073_;
		if (player == null || level == null || mc.f_91072_ == null
		|| player.m_5833_() || !Screens.gameplay(mc)) {
			return;
		}

		// No sprinting while protection is active.
		if (ServerProtection.isActive() && player.m_20142_()) {
			player.m_6858_(false);}

		/*
		 * Hotbar slot holding a block to build with.
		 */
		int slot = pickSlot(player);
		if (slot < 0) return;

		Vec3 pos = player.m_20182_();

		/*
		 * The block right below our feet.
		 */
		BlockPos under = BlockPos.m_274561_(pos.f_82479_, pos.f_82480_ - 1, pos.f_82481_);
		if (!needsBlock(level, player, under)) {

			/*
			 * Otherwise the spot below where we will be next tick.
			 */
			Vec3 motion = player.m_20184_();
			under = BlockPos.m_274561_(
			pos.f_82479_ + motion.f_82479_, pos.f_82480_ - 1, pos.f_82481_ + motion.f_82481_);
			if (!needsBlock(level, player, under)) return;
		}

		if (place(mc, player, level, under, slot)) {
			towerJump(mc, player);
			return;
		}

		/*
		 * Nothing to place that spot against: try the spots beside it.
		 */
		for (Direction d : Direction.Plane.HORIZONTAL) {
			BlockPos side = under.m_121945_(d);
			if (needsBlock(level, player, side)
			&& place(mc, player, level, side, slot)) {
				return;
			}
		}
	}

	/*
	 * Tower: while jump is held in the air, give the player a fresh jump.
	 */
	private void towerJump(Minecraft mc, LocalPlayer player) {
		if (!tower.on() || ServerProtection.isActive() || !mc.f_91066_.f_92089_.m_90857_()
		|| player.m_20096_()) {
			return;
		}

		// Only while not moving horizontally.
		if (player.f_108618_.f_108567_ != 0 || player.f_108618_.f_108566_ != 0) {
			return;
		}

		Vec3 motion = player.m_20184_();
		player.m_20334_(motion.f_82479_, JUMP, motion.f_82481_);
	}

	private static boolean needsBlock(ClientLevel level, LocalPlayer player, BlockPos pos) {
		if (level.m_151570_(pos)) {
			return false;}
		if (!level.m_8055_(pos).m_247087_()){
			return false;
		}
		return !player.m_20191_().m_82381_(new AABB(pos));
	}

	/*
	 * Neighbours to place against, the one below first.
	 */
	private static final Direction[] SUPPORT_ORDER = {
		Direction.DOWN, Direction.NORTH, Direction.SOUTH, Direction.WEST, Direction.EAST
	};

	private boolean place(Minecraft mc, LocalPlayer player, ClientLevel level, BlockPos target, int slot) {
		double reach = player.getBlockReach() + 0.5;
		Vec3 eye = player.m_146892_();
		for (Direction d : SUPPORT_ORDER) {
			BlockPos support = target.m_121945_(d);
			BlockState state = level.m_8055_(support);
			if (!canClick(state)) {
				continue;
			}
			Direction face = d.m_122424_();

			/*
			 * Middle of the face we click on.
			 */
			Vec3 hit = Vec3.m_82512_(support).m_82520_(
			face.m_122429_() * 0.5, face.m_122430_() * 0.5, face.m_122431_() * 0.5);
			if (eye.m_82557_(hit) > reach * reach) {
				continue;}
			return click(mc, player, new BlockHitResult(hit, face, support, false), slot);
		}
		return false;
	}

	private static boolean click(Minecraft mc, LocalPlayer player, BlockHitResult hit, int slot) {

		/*
		 * Select the block slot for this one click, look at the spot, use the item, then select
		 * the previous slot again.
		 */
		Inventory inventory = player.m_150109_();
		int previous = inventory.f_35977_;
		inventory.f_35977_ = slot;
		try {
			float[] rotation = Targets.rotationsTo(player, hit.m_82450_());
			player.f_108617_.m_104955_(new ServerboundMovePlayerPacket.Rot(
			rotation[0], rotation[1], player.m_20096_()));
			InteractionResult result = mc.f_91072_.m_233732_(
			player, InteractionHand.MAIN_HAND, hit);
			if (result.m_19080_()) {
				player.m_6674_(InteractionHand.MAIN_HAND);
			}
			return result.m_19077_();
		} finally {
			inventory.f_35977_ = previous;
		}
	}

	private int pickSlot(LocalPlayer player) {
		var inventory = player.m_150109_();

		// Prefer the stack we already hold.
		if (good(inventory.m_8020_(inventory.f_35977_))) {
			return inventory.f_35977_;
		}

		int best = -1;
		int count = 0;
		for (int i = 0; i < 9; i++) {

			// Otherwise the biggest usable stack in the hotbar.
			ItemStack stack = inventory.m_8020_(i);
			if (stack.m_41613_() > count && good(stack)) {
				best = i;
				count = stack.m_41613_();
			}
		}
		return best;
	}

	private boolean good(ItemStack stack) {
		if (stack.m_41619_() || !(stack.m_41720_() instanceof BlockItem block)) {
			return false;}

		return buildable.computeIfAbsent(block.m_40614_(),
		b -> {

			// No falling blocks, block entities or TNT; only blocks with a full collision shape.
			if (b instanceof FallingBlock || b instanceof EntityBlock || b instanceof TntBlock) {
				return false;}
			try {
				return b.m_49966_().m_60838_(
				EmptyBlockGetter.INSTANCE, BlockPos.f_121853_);
			} catch (Throwable ignored) {
				return false;
			}
		});
	}

	/*
	 * Only solid blocks that don't react to a click themselves can be placed against.
	 */
	private boolean canClick(BlockState state) {
		if (state.m_60795_() || state.m_247087_()) {
			return false;}
		return clickable.computeIfAbsent(state.m_60734_(),
			b -> !(b instanceof EntityBlock)
			&& !(b instanceof DoorBlock)
			&& !(b instanceof TrapDoorBlock)
			&& !(b instanceof FenceGateBlock)
			&& !(b instanceof ButtonBlock)
			&& !(b instanceof LeverBlock)
			&& !(b instanceof NoteBlock)
			&& !(b instanceof DiodeBlock)
			&& !(b instanceof RedStoneWireBlock)
			&& !(b instanceof CakeBlock)
			&& !(b instanceof CandleBlock)
			&& !(b instanceof CandleCakeBlock)
			&& !(b instanceof RespawnAnchorBlock)
			&& !(b instanceof ComposterBlock)
			&& !(b instanceof AbstractCauldronBlock)
			&& !(b instanceof DragonEggBlock)
			&& !(b instanceof FlowerPotBlock)
			&& !(b instanceof SweetBerryBushBlock)
			&& !(b instanceof CaveVinesBlock)
			&& !(b instanceof CaveVinesPlantBlock)
			&& !hasMenu(b));
	}

	private static boolean hasMenu(Block b) {
		try {
			return b.m_49966_().m_60750_(null, BlockPos.f_121853_) != null;
		} catch (Throwable ignored) {
			return true;
		}
	}

	@Override
	public String suffix() {
		LocalPlayer player = Mc.mc().f_91074_;
		if (player == null) return null;

		// Usable blocks left in the hotbar.
		int total = 0;
		for (int i = 0; i < 9; i++) {
			ItemStack stack = player.m_150109_().m_8020_(i);
			if (good(stack)) {
				total += stack.m_41613_();
			}
		}
		return String.valueOf(total);
	}
}
