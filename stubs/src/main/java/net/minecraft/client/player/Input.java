// Stand-in for Minecraft/Forge (not the real game): a plain Input that lets Havoc run here.
package net.minecraft.client.player;

import net.minecraft.client.Minecraft;
import net.minecraft.client.Options;

/** The player's movement input, read from the client's movement keys each tick. */
public class Input {
    /** Sideways impulse: +1 left, -1 right. */
    public float f_108566_;
    /** Forward impulse: +1 forward, -1 back. */
    public float f_108567_;
    public boolean f_108568_;
    public boolean f_108569_;
    public boolean f_108570_;
    public boolean f_108571_;
    public boolean f_108572_;
    public boolean f_108573_;
    public Input() {}

    /** Reads the keys: up/down/left/right, jump and sneak; impulses are scaled by 0.3 when slow. */
    public void tick(boolean slow) {
        // The game's base input leaves tick empty; its keyboard subclass reads the keys like this.
        Options o = Minecraft.m_91087_() != null ? Minecraft.m_91087_().f_91066_ : null;
        if (o == null) return;
        f_108568_ = o.f_92085_.m_90857_();
        f_108569_ = o.f_92087_.m_90857_();
        f_108570_ = o.f_92086_.m_90857_();
        f_108571_ = o.f_92088_.m_90857_();
        f_108567_ = f_108568_ == f_108569_ ? 0f : (f_108568_ ? 1f : -1f);
        f_108566_ = f_108570_ == f_108571_ ? 0f : (f_108570_ ? 1f : -1f);
        f_108572_ = o.f_92089_.m_90857_();
        f_108573_ = o.f_92090_.m_90857_();
        if (slow) {
            f_108566_ *= 0.3f;
            f_108567_ *= 0.3f;
        }
    }
}
