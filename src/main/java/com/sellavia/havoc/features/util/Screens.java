package com.sellavia.havoc.features.util;

import com.sellavia.havoc.gui.click.ClickGuiScreen;

import net.minecraft.client.Minecraft;

public final class Screens {
    private Screens() {
    }

    /** True with no screen open or while the click GUI is shown. */
    public static boolean gameplay(Minecraft mc) {
        return mc.f_91080_ == null || mc.f_91080_ instanceof ClickGuiScreen;
    }
}
