package com.sellavia.havoc.features.render;

import com.sellavia.havoc.core.setting.BoolSetting;
import com.sellavia.havoc.core.setting.ColorSetting;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

/** Guesses base locations from the blocks players build with.
 *
 * The lists are a set of named blocks plus every registry block whose name
 * ends in one of a few suffixes.
 */
public final class BaseFinder extends BlockEsp {

    /** Built the first time it's needed. */
    private static volatile Set<Block> player;
    private static volatile Set<Block> village;

    private final ColorSetting color = colour("Color", "Base blocks.", 0xFFFF_8020);

    private final BoolSetting villageBlocks = flag("Village blocks",
            "Crafting tables, beds, chests too.", false);

    public BaseFinder() {
        super("BaseFinder", "Finds player-made blocks.", 128, 512, 256);
        villageBlocks.onChange(on -> rescan());
    }

    @Override
    protected boolean hint(BlockState state) {
        if (player == null) build();
        Block block = state.m_60734_();
        return player.contains(block) || (villageBlocks.on() && village.contains(block));
    }

    @Override
    protected int colorOf(ClientLevel level, BlockState state, BlockPos pos) {
        return color.argb();
    }

    private static synchronized void build() {
        if (player != null) return;
        Set<Block> playerSet = Collections.newSetFromMap(new IdentityHashMap<Block, Boolean>());
        Set<Block> villageSet = Collections.newSetFromMap(new IdentityHashMap<Block, Boolean>());

        // Hand-named blocks first...
        Collections.addAll(playerSet,
                Blocks.f_50273_, Blocks.f_50265_, Blocks.f_50201_, Blocks.f_50332_, Blocks.f_50286_,
                Blocks.f_50455_, Blocks.f_50039_, Blocks.f_50040_, Blocks.f_50328_, Blocks.f_50329_,
                Blocks.f_50065_, Blocks.f_50131_, Blocks.f_50721_, Blocks.f_50090_, Blocks.f_50268_,
                Blocks.f_50075_, Blocks.f_50330_, Blocks.f_50060_, Blocks.f_50724_, Blocks.f_50729_,
                Blocks.f_50716_, Blocks.f_50142_, Blocks.f_50616_, Blocks.f_50374_, Blocks.f_50719_,
                Blocks.f_50255_, Blocks.f_50145_, Blocks.f_50322_, Blocks.f_50323_, Blocks.f_50324_);

        Collections.addAll(villageSet,
                Blocks.f_50091_, Blocks.f_50094_, Blocks.f_50620_, Blocks.f_50619_, Blocks.f_50087_,
                Blocks.f_50325_, Blocks.f_50618_, Blocks.f_50081_, Blocks.f_50082_, Blocks.f_50058_,
                Blocks.f_50185_, Blocks.f_50078_, Blocks.f_50624_, Blocks.f_50617_, Blocks.f_50621_,
                Blocks.f_50622_, Blocks.f_50623_, Blocks.f_50625_, Blocks.f_50679_, Blocks.f_50715_,
                Blocks.f_50256_, Blocks.f_50276_, Blocks.f_50335_);

        // ...then registry blocks matched by name suffix.
        for (Block block : BuiltInRegistries.f_256975_) {
            String id = BuiltInRegistries.f_256975_.m_7981_(block).m_135815_();
            if (id.endsWith("_concrete") || id.endsWith("_concrete_powder")
                    || id.endsWith("shulker_box")) {
                playerSet.add(block);
            } else if (id.endsWith("_bed") || id.endsWith("_wool")
                    || id.endsWith("_carpet") || id.endsWith("_stained_glass")) {
                villageSet.add(block);
            }
        }
        village = villageSet;
        player = playerSet;
    }
}
