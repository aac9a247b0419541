package com.sellavia.havoc.features.render;

import com.sellavia.havoc.core.module.Category;
import com.sellavia.havoc.core.module.Module;
import com.sellavia.havoc.core.setting.BoolSetting;
import com.sellavia.havoc.core.setting.ColorSetting;
import com.sellavia.havoc.core.setting.NumberSetting;
import com.sellavia.havoc.platform.Mc;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.ChestBlock;
import net.minecraft.world.level.block.entity.BarrelBlockEntity;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.entity.EnderChestBlockEntity;
import net.minecraft.world.level.block.entity.LidBlockEntity;
import net.minecraft.world.level.block.entity.ShulkerBoxBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.ChestType;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.registries.ForgeRegistries;

/** Outlines containers found in the block-entity lists of nearby chunks.
 *
 * The lists are walked every {@value RESCAN_TICKS} ticks; in between, the
 * last result is drawn.
 */
public final class ChestEsp extends Module implements Overlay.Layer {

    private static final int RESCAN_TICKS = 10;

    /** Registry-name words that mark a modded block as storage. */
    private static final Set<String> STORAGE_WORDS = Set.of(
            "chest", "chests", "barrel", "barrels", "crate", "crates",
            "drawer", "drawers", "cabinet", "cabinets", "locker", "lockers",
            "wardrobe", "backpack", "storage", "safe", "shulker");

    private final NumberSetting range = num("Range", "Max distance in blocks.", 64, 8, 8192, 1)
            .logScale().warnAbove(Overlay.FAR_RANGE, Overlay.FAR_RANGE_WARNING);

    private final BoolSetting chests = flag("Chests", "Normal and trapped chests.", true);
    private final BoolSetting ender = flag("Ender chests", "Ender chests.", true);
    private final BoolSetting shulkers = flag("Shulker boxes", "Shulker boxes.", true);
    private final BoolSetting barrels = flag("Barrels", "Barrels.", false);

    /** Storage added by other mods: non-vanilla blocks whose block-entity has
     * a lid, or whose registry name contains a storage word. Decided once per
     * block type. */
    private final BoolSetting modded = flag("Modded storage", "Storage from other mods.", true);

    private final ColorSetting color = colour("Color", "Highlight colour.", 0xFFFF_B224);

    /** Whether a block type counts as modded storage, decided once per type. */
    private final Map<Block, Boolean> moddedStorage =
            new IdentityHashMap<>();

    /** Replaced wholly, never edited. */
    private List<AABB> boxes = List.of();
    private int timer;

    public ChestEsp() {
        super("ChestESP", Category.RENDER, "Shows storage through walls.");
    }

    @Override
    protected void onEnable() {
        timer = 0;
    }

    @Override
    protected void onDisable() {
        boxes = List.of();
    }

    @Override
    protected void onTick() {
        if (--timer > 0) {
            // Between rescans drawOverlay still filters by distance.
            return;
        }
        timer = RESCAN_TICKS;

        Minecraft mc = Mc.mc();
        ClientLevel level = mc.f_91073_;
        if (level == null || mc.f_91074_ == null) {
            boxes = List.of();
            return;
        }

        List<AABB> found = new ArrayList<>();
        Vec3 eye = mc.f_91063_.m_109153_().m_90583_();
        BlockPos origin = BlockPos.m_274446_(eye);
        double max = range.value();

        // Chunk radius covering the range, capped at the render distance.
        int spread = Math.min(mc.f_91066_.m_193772_(),
                (int) Math.ceil(max / 16.0) + 1);
        int cx = origin.m_123341_() >> 4;
        int cz = origin.m_123343_() >> 4;

        for (int x = cx - spread; x <= cx + spread; x++) {
            for (int z = cz - spread; z <= cz + spread; z++) {
                LevelChunk chunk = level.m_7726_().m_62227_(x, z, false);
                if (chunk == null) continue;
                for (BlockEntity be : chunk.m_62954_().values()) {
                    AABB box = boxFor(level, be);
                    if (box == null) continue;
                    // Drops boxes beyond the range, e.g. in the corner chunks.
                    if (box.m_82399_().m_82554_(eye) <= max) found.add(box);
                }
            }
        }
        boxes = found;
    }

    /** The outline of one container, or {@code null} if it isn't wanted.
     * A double chest is drawn once, from its left half, as one box covering
     * both halves. */
    private AABB boxFor(ClientLevel level, BlockEntity be) {
        boolean wanted =
                (be instanceof ChestBlockEntity && chests.on())
                        || (be instanceof EnderChestBlockEntity && ender.on())
                        || (be instanceof ShulkerBoxBlockEntity && shulkers.on())
                        || (be instanceof BarrelBlockEntity && barrels.on())
                        || (modded.on() && isModdedStorage(be));
        if (!wanted || be.m_58901_()) return null;

        BlockPos pos = be.m_58899_();
        BlockState state = be.m_58900_();
        AABB box = shapeBox(level, state, pos);

        if (be instanceof ChestBlockEntity && state.m_61138_(ChestBlock.f_51479_)) {
            ChestType type = state.m_61143_(ChestBlock.f_51479_);
            if (type == ChestType.RIGHT) return null; // the left half carries it
            if (type == ChestType.LEFT) {
                BlockPos other = pos.m_121945_(ChestBlock.m_51584_(state));
                box = box.m_82367_(shapeBox(level, level.m_8055_(other), other));
            }
        }
        return box;
    }

    /** Whether a block-entity's block counts as modded storage, cached per
     * block type. */
    private boolean isModdedStorage(BlockEntity be) {
        Block block = be.m_58900_().m_60734_();
        Boolean known = moddedStorage.get(block);
        if (known == null) {
            known = looksLikeStorage(be, block);
            moddedStorage.put(block, known);
        }
        return known;
    }

    private static boolean looksLikeStorage(BlockEntity be, Block block) {
        ResourceLocation id = ForgeRegistries.BLOCKS.getKey(block);
        if (id == null || id.m_135827_().equals("minecraft")) return false;

        if (be instanceof LidBlockEntity) return true;

        for (String part : id.m_135815_().split("[_/.]")) {
            if (STORAGE_WORDS.contains(part)) return true;
        }
        return false;
    }

    private static AABB shapeBox(ClientLevel level, BlockState state, BlockPos pos) {
        // An empty shape falls back to the full block.
        VoxelShape shape = state.m_60808_(level, pos);
        return shape.m_83281_() ? new AABB(pos) : shape.m_83215_().m_82338_(pos);
    }

    @Override
    public void drawOverlay(Overlay.Canvas canvas) {
        int col = color.argb();
        double max = range.value();
        for (AABB box : boxes) {
            double x = (box.f_82288_ + box.f_82291_) * 0.5;
            double y = (box.f_82289_ + box.f_82292_) * 0.5;
            double z = (box.f_82290_ + box.f_82293_) * 0.5;
            if (canvas.distanceToCamera(x, y, z) > max) continue;
            canvas.box(box, col);
        }
    }

    @Override
    public String suffix() {
        return Integer.toString(boxes.size());
    }
}
