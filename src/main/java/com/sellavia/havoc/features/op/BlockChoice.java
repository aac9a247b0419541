package com.sellavia.havoc.features.op;

import com.sellavia.havoc.core.setting.TextSetting;
import com.sellavia.havoc.gui.screen.PickerScreen;
import com.sellavia.havoc.gui.screen.Pickers;
import com.sellavia.havoc.platform.Mc;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.ForgeRegistries;

/** Shared block picking for the op modules. */
final class BlockChoice {

    private final TextSetting setting;

    BlockChoice(TextSetting setting) {
        this.setting = setting;
        // The id only ever changes through the picker, so the module never shows the text box.
        setting.visibleWhen(() -> false);
    }

    /** The block id, as typed, defaulting to stone. */
    String id() {
        String s = setting.get().trim();
        return s.isEmpty() ? "stone" : s;
    }

    /** A friendly name for the chosen block. */
    String label() {
        try {
            ResourceLocation rl = ResourceLocation.m_135820_(id());
            if (rl != null && ForgeRegistries.BLOCKS.containsKey(rl)) {
                Block b = ForgeRegistries.BLOCKS.getValue(rl);
                if (b != null) {
                    return b.m_49954_().getString();
                }
            }
        } catch (RuntimeException ignored) {
            // fall through to the raw id
        }
        return id();
    }

    void open(String title) {
        PickerScreen.open(PickerScreen.single(Mc.mc().f_91080_, title, "blocks", Pickers.blocks(),
                e -> e.id().equals(id()), e -> setting.set(e.id()), true));
    }
}
