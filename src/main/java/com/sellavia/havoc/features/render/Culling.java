package com.sellavia.havoc.features.render;

import com.sellavia.havoc.platform.Mc;

import java.util.HashSet;
import java.util.Set;

/** Shared ownership of Minecraft's smart culling switch.
 *
 * <p>Culling stays off while anyone holds it; the setting saved by the first
 * holder is restored once the last one releases it. */
final class Culling {

    private static final Set<Object> HOLDERS = new HashSet<>();
    private static boolean before;

    private Culling() {}

    /** Turns it off on behalf of {@code who}, saving the setting the first
     * time someone asks. */
    static void off(Object who) {
        if (HOLDERS.isEmpty()) before = Mc.mc().f_90980_;
        if (HOLDERS.add(who)) Mc.mc().f_90980_ = false;
    }

    /** Takes back what {@code who} asked for, restoring the saved setting once
     * nothing holds it. */
    static void release(Object who) {
        if (HOLDERS.remove(who) && HOLDERS.isEmpty()) {
            Mc.mc().f_90980_ = before;
        }
    }
}
