// Stand-in for Minecraft/Forge (not the real game): a plain PlayerInfo that lets Havoc run here.
package net.minecraft.client.multiplayer;

import com.mojang.authlib.GameProfile;
import net.minecraft.world.level.GameType;

/** A tab-list entry: a player's profile and game mode. */
public class PlayerInfo {
    private final GameProfile profile;
    private GameType gameMode;

    public PlayerInfo(GameProfile profile, GameType gameMode) {
        this.profile = profile;
        this.gameMode = gameMode;
    }

    public GameProfile m_105312_() { return profile; }
    public GameType m_105325_() { return gameMode; }
    public void setGameMode(GameType m) { gameMode = m; }
}
