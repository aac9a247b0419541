// Stand-in for Minecraft/Forge (not the real game): a plain PlayerList that lets Havoc run here.
package net.minecraft.server.players;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

/** The players connected to a server. */
public abstract class PlayerList {
    private final MinecraftServer server;
    private final List<ServerPlayer> players = new ArrayList<>();

    protected PlayerList(MinecraftServer server) { this.server = server; }

    /** getPlayers(). */
    public List<ServerPlayer> m_11314_() { return players; }

    /** Adds a connected player. */
    public void addPlayer(ServerPlayer player) { if (!players.contains(player)) players.add(player); }

    /** Removes a player. */
    public void remove(ServerPlayer player) { players.remove(player); }

    public MinecraftServer getServer() { return server; }
}
