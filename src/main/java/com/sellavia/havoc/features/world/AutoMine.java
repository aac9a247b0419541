/*
 * Each tick, holds the attack key down while the player is in a world, no screen is open and the
 * crosshair hits a block, subject to two further checks on the player and on that block's state.
 * Otherwise the key is released, but only when this module was the one that pressed it.
 */
package com.sellavia.havoc.features.world;

import com.sellavia.havoc.core.module.Category;
import com.sellavia.havoc.core.module.Module;
import com.sellavia.havoc.features.util.Keys;
import com.sellavia.havoc.platform.Mc;

import net.minecraft.client.Minecraft;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;

/**
 * Holds the attack key while you look at a block and no screen is open.
 */
public final class AutoMine extends Module {

    /**
     * Set only after this module presses the key, so release() leaves alone a key it never
     * pressed.
     */
    private boolean holding;

    public AutoMine() {
        super("AutoMine", Category.WORLD,
            "Mines what you look at.");
    }

    @Override
    protected void onDisable() {
        // Releasing here keeps the attack key from staying down after the module is turned off.
        release();
    }

    @Override
    protected void onTick() {
        Minecraft mc = Mc.mc();
        boolean want = mc.f_91074_ != null && mc.f_91073_ != null
            && mc.f_91080_ == null && !mc.f_91074_.m_6117_()
            && mc.f_91077_ instanceof BlockHitResult hit
            && hit.m_6662_() == HitResult.Type.BLOCK
            && !mc.f_91073_.m_8055_(hit.m_82425_()).m_60795_();
        if (want) {
            // keep the attack key down until released
            mc.f_91066_.f_92096_.m_7249_(true);
            holding = true;
        } else {
            release();
        }
    }

    private void release() {
        if (!holding) return;
        holding = false;
        Keys.release(Mc.mc().f_91066_.f_92096_);
    }
}
