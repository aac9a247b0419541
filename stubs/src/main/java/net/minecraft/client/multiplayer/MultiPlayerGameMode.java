// Stand-in for Minecraft/Forge (not the real game): a plain MultiPlayerGameMode that lets Havoc run here.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.prediction.PredictiveAction;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.*;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import java.util.*;

/**
 * The client's side of playing: attacking, using items, breaking blocks (with progress, a pause
 * between blocks and predicted block actions), and inventory clicks. Each action changes the
 * client's world as the game would and sends its packet to the server.
 */
public class MultiPlayerGameMode {
    private ClientPacketListener connection;
    private BlockPos destroyBlockPos = new BlockPos(-1, -1, -1);
    private ItemStack destroyingItem = ItemStack.EMPTY;
    private float destroyProgress;
    private int destroyDelay;
    private boolean isDestroying;
    private int carriedIndex;
    private int sequence;
    /**
     * An addition of this stub: the game's class keeps no list of attacked entities.
     */
    private final List<Entity> attacked = new ArrayList<>();

    public MultiPlayerGameMode() {}

    public void setConnection(ClientPacketListener c) { connection = c; }

    /** Every entity attacked so far, oldest first. */
    public List<Entity> attacked() { return Collections.unmodifiableList(attacked); }

    private static Minecraft mc() { return Minecraft.m_91087_(); }
    private static LocalPlayer player() { return mc() == null ? null : mc().f_91074_; }
    private static ClientLevel level() { return mc() == null ? null : mc().f_91073_; }

    private ClientPacketListener conn() {
        if (connection != null) return connection;
        Minecraft mc = mc();
        return mc == null ? null : mc.m_91403_();
    }

    private void send(Packet<?> p) {
        ClientPacketListener c = conn();
        if (c != null) c.m_104955_(p);
    }

    private static GameType mode(Player p) { return p == null ? GameType.SURVIVAL : p.getGameMode(); }

    // ---- predictions and the held slot ----

    /** Sends the packet the action makes for the next sequence number. */
    private void startPrediction(ClientLevel level, PredictiveAction action) {
        // The level argument is ignored and this stub counts its own sequence; the game takes the
        // number from the level's block prediction handler.
        sequence++;
        send(action.predict(sequence));
    }

    /** Tells the server which hotbar slot is selected, when that changed. */
    private void ensureHasSentCarriedItem() {
        LocalPlayer p = player();
        if (p == null) return;
        int selected = p.m_150109_().f_35977_;
        if (selected != carriedIndex) {
            carriedIndex = selected;
            send(new ServerboundSetCarriedItemPacket(selected));
        }
    }

    // ---- combat and use ----

    /** Attacks an entity: sends the attack and resets the attack cooldown. */
    public void m_105223_(Player player, Entity target) {
        ensureHasSentCarriedItem();
        send(ServerboundInteractPacket.createAttackPacket(target, player.m_6144_()));
        attacked.add(target);
        // The game's attack also runs the player's own attack on the target before resetting the
        // cooldown; this stub only resets it.
        if (mode(player) != GameType.SPECTATOR) player.resetAttackStrengthTicker();
    }

    /** Uses a hand on an entity. */
    public InteractionResult m_105226_(Player player, Entity target, InteractionHand hand) {
        ensureHasSentCarriedItem();
        send(ServerboundInteractPacket.createInteractionPacket(target, player.m_6144_(), hand));
        // The game calls the player's interactOn, which also lets the held item act on a living
        // target; this stub only asks the target.
        return mode(player) == GameType.SPECTATOR ? InteractionResult.PASS : target.interact(player, hand);
    }

    /** Uses the item in a hand in the air. */
    public InteractionResult m_233721_(Player player, InteractionHand hand) {
        if (mode(player) == GameType.SPECTATOR) return InteractionResult.PASS;
        ensureHasSentCarriedItem();
        send(new ServerboundMovePlayerPacket.PosRot(player.m_20185_(), player.m_20186_(), player.m_20189_(),
                player.m_146908_(), player.m_146909_(), player.m_20096_()));
        startPrediction(level(), seq -> new ServerboundUseItemPacket(hand, seq));
        ItemStack stack = player.m_21120_(hand);
        // The game returns PASS while the item is on cooldown; this stub has no such check.
        return stack.m_41619_() ? InteractionResult.PASS : stack.m_41720_().use(player, hand);
    }

    /** Uses the item in a hand on a block face (a block item places its block). */
    public InteractionResult m_233732_(LocalPlayer player, InteractionHand hand, BlockHitResult hit) {
        ensureHasSentCarriedItem();
        startPrediction(level(), seq -> new ServerboundUseItemOnPacket(hand, hit, seq));
        if (mode(player) == GameType.SPECTATOR) return InteractionResult.SUCCESS;
        ClientLevel level = level();
        boolean holding = !player.m_21205_().m_41619_() || !player.m_21206_().m_41619_();
        // The game tries every clicked block's own use first; this stub runs it only for respawn
        // anchors and treats a few listed blocks as used.
        if (level != null && !(player.m_6144_() && holding)
                && level.m_8055_(hit.m_82425_()).m_60734_() instanceof net.minecraft.world.level.block.RespawnAnchorBlock anchor) {
            InteractionResult used = anchor.use(level.m_8055_(hit.m_82425_()), level, hit.m_82425_(), player, hand);
            if (used.m_19077_()) return used;
        } else if (level != null && !(player.m_6144_() && holding) && reactsToUse(level, hit.m_82425_())) return InteractionResult.SUCCESS;
        ItemStack stack = player.m_21120_(hand);
        if (stack.m_41619_()) return InteractionResult.PASS;
        return stack.m_41720_().useOn(player, hand, hit);
    }

    /** Blocks that do something when used (open a menu, toggle): the item is not used then. */
    private static boolean reactsToUse(ClientLevel level, BlockPos pos) {
        BlockState state = level.m_8055_(pos);
        net.minecraft.world.level.block.Block b = state.m_60734_();
        return state.m_60750_(level, pos) != null
                || b instanceof net.minecraft.world.level.block.DoorBlock || b instanceof net.minecraft.world.level.block.TrapDoorBlock
                || b instanceof net.minecraft.world.level.block.FenceGateBlock || b instanceof net.minecraft.world.level.block.LeverBlock
                || b instanceof net.minecraft.world.level.block.ButtonBlock || b instanceof net.minecraft.world.level.block.NoteBlock
                || b instanceof net.minecraft.world.level.block.BedBlock || b instanceof net.minecraft.world.level.block.CakeBlock;
    }

    /** Stops using the held item (a bow shoots): tells the server, then stops. */
    public void releaseUsingItem(Player player) {
        ensureHasSentCarriedItem();
        send(new ServerboundPlayerActionPacket(ServerboundPlayerActionPacket.Action.RELEASE_USE_ITEM, BlockPos.f_121853_, Direction.DOWN));
        player.releaseUsingItem();
    }

    // ---- breaking blocks ----

    public boolean m_105296_() { return isDestroying; }

    private boolean sameDestroyTarget(BlockPos pos) {
        LocalPlayer p = player();
        ItemStack held = p == null ? ItemStack.EMPTY : p.m_21205_();
        return pos.equals(destroyBlockPos) && ItemStack.isSameItemSameTags(held, destroyingItem);
    }

    /** Starts breaking a block (creative: breaks it at once). */
    public boolean startDestroyBlock(BlockPos pos, Direction face) {
        LocalPlayer p = player();
        ClientLevel level = level();
        if (p == null || level == null) return false;
        GameType mode = mode(p);
        // Adventure mode always refuses here; the game lets it break blocks its held tool may
        // destroy.
        if (mode == GameType.SPECTATOR || mode == GameType.ADVENTURE) return false;
        if (mode == GameType.CREATIVE) {
            startPrediction(level, seq -> new ServerboundPlayerActionPacket(ServerboundPlayerActionPacket.Action.START_DESTROY_BLOCK, pos, face, seq));
            destroyBlock(pos);
            destroyDelay = 5;
            return true;
        }
        if (!isDestroying || !sameDestroyTarget(pos)) {
            if (isDestroying) {
                send(new ServerboundPlayerActionPacket(ServerboundPlayerActionPacket.Action.ABORT_DESTROY_BLOCK, destroyBlockPos, face));
            }
            BlockState state = level.m_8055_(pos);
            startPrediction(level, seq -> new ServerboundPlayerActionPacket(ServerboundPlayerActionPacket.Action.START_DESTROY_BLOCK, pos, face, seq));
            if (!state.m_60795_() && p.getDestroyProgress(state, pos) >= 1.0f) {
                destroyBlock(pos);
            } else {
                isDestroying = true;
                destroyBlockPos = pos;
                destroyingItem = p.m_21205_();
                destroyProgress = 0;
            }
        }
        return true;
    }

    /** One tick of breaking the block: adds progress, and breaks it when done; false when nothing to break. */
    public boolean m_105283_(BlockPos pos, Direction face) {
        ensureHasSentCarriedItem();
        LocalPlayer p = player();
        ClientLevel level = level();
        if (p == null || level == null) return false;
        if (destroyDelay > 0) {
            destroyDelay--;
            return true;
        }
        if (mode(p) == GameType.CREATIVE) {
            destroyDelay = 5;
            startPrediction(level, seq -> new ServerboundPlayerActionPacket(ServerboundPlayerActionPacket.Action.START_DESTROY_BLOCK, pos, face, seq));
            destroyBlock(pos);
            return true;
        }
        if (!isDestroying || !sameDestroyTarget(pos)) return startDestroyBlock(pos, face);
        BlockState state = level.m_8055_(pos);
        if (state.m_60795_()) {
            isDestroying = false;
            return false;
        }
        // The game also shows the crack stage from this progress; this stub does not.
        destroyProgress += p.getDestroyProgress(state, pos);
        if (destroyProgress >= 1.0f) {
            isDestroying = false;
            startPrediction(level, seq -> new ServerboundPlayerActionPacket(ServerboundPlayerActionPacket.Action.STOP_DESTROY_BLOCK, pos, face, seq));
            destroyBlock(pos);
            destroyProgress = 0;
            destroyDelay = 5;
        }
        return true;
    }

    /** The block breaks on the client: it becomes air. */
    public boolean destroyBlock(BlockPos pos) {
        ClientLevel level = level();
        if (level == null) return false;
        BlockState state = level.m_8055_(pos);
        if (state.m_60795_()) return false;
        // The game leaves the block's fluid behind, so waterlogged blocks become water; here they
        // always become air.
        level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 11);
        return true;
    }

    /** Gives up breaking the current block. */
    public void m_105276_() {
        if (isDestroying) {
            send(new ServerboundPlayerActionPacket(ServerboundPlayerActionPacket.Action.ABORT_DESTROY_BLOCK, destroyBlockPos, Direction.DOWN));
            isDestroying = false;
            destroyProgress = 0;
        }
    }

    // ---- inventory ----

    /** In creative: puts a stack into an inventory-menu slot. */
    public void m_105241_(ItemStack stack, int menuSlot) {
        // Sent in any game mode; the game sends it only in creative.
        send(new ServerboundSetCreativeModeSlotPacket(menuSlot, stack));
    }

    /** Applies a click to the open menu and sends it with the slots it changed. */
    public void m_171799_(int containerId, int slot, int button, ClickType type, Player player) {
        AbstractContainerMenu menu = player.f_36096_;
        if (menu == null || containerId != menu.f_38840_) return;
        int n = menu.f_38839_.size();
        List<ItemStack> before = new ArrayList<>(n);
        for (int i = 0; i < n; i++) before.add(menu.f_38839_.get(i).m_7993_().m_41777_());
        menu.clicked(slot, button, type, player);
        Map<Integer, ItemStack> changed = new LinkedHashMap<>();
        for (int i = 0; i < n; i++) {
            ItemStack now = menu.f_38839_.get(i).m_7993_();
            if (!ItemStack.matches(before.get(i), now)) changed.put(i, now.m_41777_());
        }
        send(new ServerboundContainerClickPacket(containerId, menu.m_182424_(), slot, button, type, menu.m_142621_().m_41777_(), changed));
    }
}
