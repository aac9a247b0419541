// Stand-in for Minecraft/Forge (not the real game): a plain RemotePlayer that lets Havoc run here.
package net.minecraft.client.player;

import com.mojang.authlib.GameProfile;
import net.minecraft.world.phys.Vec3;

/** Another player in the client's level; it moves only where the server puts it. */
public class RemotePlayer extends AbstractClientPlayer {
    public RemotePlayer(GameProfile profile) { super(profile); }


    @Override
    protected void aiStep() {
        // Moves by velocity; Minecraft interpolates toward server-sent positions.
        Vec3 v = m_20184_();
        m_6034_(m_20185_() + v.f_82479_, m_20186_() + v.f_82480_, m_20189_() + v.f_82481_);
    }
}
