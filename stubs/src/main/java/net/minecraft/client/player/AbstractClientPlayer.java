// Stand-in for Minecraft/Forge (not the real game): a plain AbstractClientPlayer that lets Havoc run here.
package net.minecraft.client.player;

import com.mojang.authlib.GameProfile;
import net.minecraft.world.entity.player.Player;

/** A player as the client sees it (the local player, or another one in the level). */
public abstract class AbstractClientPlayer extends Player {
    /**
     * The game's constructor also takes the client level; this stub takes none.
     */
    public AbstractClientPlayer(GameProfile profile) { super(profile); }
}
