package com.sellavia.havoc.features.chat;

import com.sellavia.havoc.core.Notifications;
import com.sellavia.havoc.core.module.Category;
import com.sellavia.havoc.core.module.Module;
import com.sellavia.havoc.core.setting.NumberSetting;
import com.sellavia.havoc.core.setting.TextSetting;
import com.sellavia.havoc.platform.ChatOut;
import com.sellavia.havoc.platform.Mc;

/**
 * Sends one chat line over and over: as soon as it is on, then again every
 * few seconds, while you are in a world.
 */
public final class Spammer extends Module {

    private final TextSetting   message = textField("Message", "The line sent. A /command works too.", "", 256);
    private final NumberSetting delay   = num("Delay", "Time between messages.", 10, 1, 600, 1, "s");

    /** Ticks until the next line goes out. */
    private int wait;

    public Spammer() {
        super("Spammer", Category.CHAT, "Sends a line to chat every few seconds.");
    }

    @Override
    protected void onEnable() {
        wait = 0;
        if (message.get().isBlank()) Notifications.warning("Spammer", "Type a message in its settings first.");
    }

    @Override
    protected void onTick() {
        // Nothing goes out, and nothing counts down, outside a world.
        if (!Mc.inWorld()) return;
        if (--wait > 0) return;
        // Only a line that was sent starts the wait; a blank one is tried again next tick.
        if (ChatOut.send(message.get())) wait = delay.intValue() * 20;
    }
}
