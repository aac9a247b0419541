/*
 * Writes the four configured lines onto a sign when its edit screen opens. onSignScreen reads the
 * sign and the side being edited through a mixin accessor. It acts only when all four lines on
 * that side are empty and at least one configured line is not blank, and then sends the server a
 * sign update packet carrying the configured text. Each write is counted for the suffix, and the
 * count resets on enable.
 */
package com.sellavia.havoc.features.world;

import com.sellavia.havoc.core.module.Category;
import com.sellavia.havoc.core.module.Extra;
import com.sellavia.havoc.core.module.Module;
import com.sellavia.havoc.core.setting.TextSetting;
import com.sellavia.havoc.mixin.SignEditScreenAccessor;
import com.sellavia.havoc.platform.Mc;

import net.minecraft.client.gui.screens.inventory.AbstractSignEditScreen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.protocol.game.ServerboundSignUpdatePacket;
import net.minecraft.world.level.block.entity.SignBlockEntity;
import net.minecraft.world.level.block.entity.SignText;

/**
 * Fills a sign with your text and sends the edit immediately, skipping
 * the manual "done".
 */
public final class AutoSign extends Module {

    /**
     * Entry i is sent as line i of the sign, in order.
     */
    private final TextSetting[] lines = {
        textField("Line 1", "First line.", "", 60),
        textField("Line 2", "Second line.", "", 60),
        textField("Line 3", "Third line.", "", 60),
        textField("Line 4", "Fourth line.", "", 60),
    };

    private int written;

    public AutoSign() {
        super("AutoSign", Category.WORLD, "Writes your text on signs.");
        // The note text is recomputed on each call, so it follows the current settings.
        extra(new Extra.Note(() -> empty()
            ? "Write at least one line." : "Blank signs only."));
    }

    @Override
    protected void onEnable() {
        written = 0;
    }

    /**
     * Whitespace-only lines count as blank, so a sign is written only if some line holds visible
     * text.
     */
    private boolean empty() {
        for (TextSetting l : lines)
            if (!l.get().isBlank()) return false;
        return true;
    }

    /**
     * Writes the lines on the screen's sign. Returns true if the sign was
     * written.
     */
    public boolean onSignScreen(AbstractSignEditScreen screen) {
        LocalPlayer p = Mc.mc().f_91074_;
        // With nothing to write, the sign is left alone and false is returned.
        if (p == null || empty()) return false;

        SignEditScreenAccessor acc = (SignEditScreenAccessor) screen;
        SignBlockEntity sign = acc.havoc$sign();
        boolean front = acc.havoc$isFrontText();
        if (sign == null) return false;

        // only blank signs are written
        SignText text = sign.m_277157_(front);
        // Checks only the side being edited. Any text on any of its four lines rejects the sign.
        for (int i = 0; i < 4; i++) {
            if (!text.m_277138_(i, false).getString().isEmpty()) return false;
        }

        // Blank configured lines are sent as they are. The local sign entity is not changed here.
        p.f_108617_.m_104955_(new ServerboundSignUpdatePacket(
            sign.m_58899_(), front,
            lines[0].get(), lines[1].get(),
            lines[2].get(), lines[3].get()));
        written++;
        return true;
    }

    @Override
    public String suffix() {
        return written > 0 ? String.valueOf(written) : null;
    }
}
