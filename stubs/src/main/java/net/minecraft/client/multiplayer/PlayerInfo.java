// Stand-in for Minecraft/Forge (not the real game): a plain PlayerInfo that lets Havoc run here.
package net.minecraft.client.multiplayer;

import com.mojang.authlib.GameProfile;
import net.minecraft.world.level.GameType;

/** A tab-list entry: a player's profile, game mode and latency. */
public class PlayerInfo {
    private final GameProfile profile;
    private GameType gameMode;
    private int latency;

    public PlayerInfo(GameProfile profile, GameType gameMode) {
        this.profile = profile;
        this.gameMode = gameMode;
    }

    public PlayerInfo() { this(new GameProfile(null, null), GameType.SURVIVAL); }

    public GameProfile m_105312_() { return profile; }
    public GameType m_105325_() { return gameMode; }
    public void setGameMode(GameType m) { gameMode = m; }
    public int getLatency() { return latency; }
    public void setLatency(int ms) { latency = ms; }
}
