// Stand-in for Minecraft/Forge (not the real game): a plain ClientPacketListener that lets Havoc run here.
package net.minecraft.client.multiplayer;

import com.mojang.authlib.GameProfile;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.network.Connection;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.*;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.RelativeMovement;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.ClientChatReceivedEvent;
import net.minecraftforge.common.MinecraftForge;
import java.util.*;

/**
 * The client's side of the game connection: sends packets through the {@link Connection}, keeps the
 * tab list (player infos), and applies incoming packets in its handle* methods.
 */
public class ClientPacketListener implements ClientGamePacketListener {
    private Connection connection;
    private final Map<UUID, PlayerInfo> players = new LinkedHashMap<>();

    public ClientPacketListener() { this(new Connection()); }

    public ClientPacketListener(Connection connection) { this.connection = connection; }

    public Connection getConnection() { return connection; }
    public void setConnection(Connection c) { connection = c; }

    /** Sends a packet to the server. */
    public void m_104955_(Packet<?> packet) { connection.send(packet); }

    /** Sends a chat command (without its slash). */
    public void m_246623_(String command) { m_104955_(new ServerboundChatCommandPacket(command)); }

    /** Sends a chat message. */
    public void m_246175_(String message) { m_104955_(new ServerboundChatPacket(message)); }

    // ---- the tab list ----

    public PlayerInfo m_104949_(UUID id) { return players.get(id); }
    public Collection<PlayerInfo> m_105142_() { return Collections.unmodifiableCollection(players.values()); }

    /** A player joins the tab list. */
    public PlayerInfo addPlayer(GameProfile profile, GameType mode) {
        PlayerInfo info = new PlayerInfo(profile, mode);
        players.put(profile.getId(), info);
        return info;
    }

    public void removePlayer(UUID id) { players.remove(id); }

    // ---- incoming packets ----

    private static Minecraft mc() { return Minecraft.m_91087_(); }
    private static ClientLevel level() { return mc() == null ? null : mc().f_91073_; }
    private static LocalPlayer player() { return mc() == null ? null : mc().f_91074_; }

    /** Hands an incoming packet to its handler. */
    public void handle(Packet<?> packet) {
        // Runs on the caller's thread and throws for other packet types; in the game each packet
        // calls its own handler after moving to the client thread.
        if (packet instanceof ClientboundSetEntityMotionPacket p) handleSetEntityMotion(p);
        else if (packet instanceof ClientboundExplodePacket p) handleExplosion(p);
        else if (packet instanceof ClientboundPlayerPositionPacket p) handleMovePlayer(p);
        else if (packet instanceof ClientboundLevelChunkWithLightPacket p) handleLevelChunkWithLight(p);
        else if (packet instanceof ClientboundBlockUpdatePacket p) handleBlockUpdate(p);
        else if (packet instanceof ClientboundSectionBlocksUpdatePacket p) handleChunkBlocksUpdate(p);
        else if (packet instanceof ClientboundSoundPacket p) handleSoundEvent(p);
        else if (packet instanceof ClientboundLevelEventPacket p) handleLevelEvent(p);
        else if (packet instanceof ClientboundSystemChatPacket p) handleSystemChat(p);
        else if (packet instanceof ClientboundPlayerChatPacket p) handlePlayerChat(p);
        else throw new IllegalArgumentException("No handler for " + packet.getClass().getSimpleName());
    }

    /** Sets the entity's motion (the packet carries 1/8000 block per tick). */
    public void handleSetEntityMotion(ClientboundSetEntityMotionPacket packet) {
        Entity e = entity(packet.m_133192_());
        if (e != null) e.m_20334_(packet.m_133195_() / 8000.0, packet.m_133196_() / 8000.0, packet.m_133197_() / 8000.0);
    }

    /** Removes the destroyed blocks and adds the explosion's push to the player's motion. */
    public void handleExplosion(ClientboundExplodePacket packet) {
        ClientLevel level = level();
        if (level != null) {
            BlockState air = Blocks.f_50016_.m_49966_();
            // Blocks become air directly, with no sound or particles; the game runs the explosion,
            // which also plays its sound and spawns particles.
            for (BlockPos pos : packet.getToBlow()) level.m_7731_(pos, air, 3);
        }
        LocalPlayer p = player();
        if (p != null) {
            Vec3 v = p.m_20184_();
            p.m_20334_(v.f_82479_ + packet.getKnockbackX(), v.f_82480_ + packet.getKnockbackY(), v.f_82481_ + packet.getKnockbackZ());
        }
    }

    /** Puts the player where the server says (parts flagged relative are added), then confirms. */
    public void handleMovePlayer(ClientboundPlayerPositionPacket packet) {
        LocalPlayer p = player();
        if (p == null) return;
        Set<RelativeMovement> rel = packet.m_132826_();
        Vec3 v = p.m_20184_();
        double x = packet.m_132818_() + (rel.contains(RelativeMovement.X) ? p.m_20185_() : 0);
        double y = packet.m_132821_() + (rel.contains(RelativeMovement.Y) ? p.m_20186_() : 0);
        double z = packet.m_132822_() + (rel.contains(RelativeMovement.Z) ? p.m_20189_() : 0);
        float yRot = packet.getYRot() + (rel.contains(RelativeMovement.Y_ROT) ? p.m_146908_() : 0);
        float xRot = packet.getXRot() + (rel.contains(RelativeMovement.X_ROT) ? p.m_146909_() : 0);
        p.m_20334_(rel.contains(RelativeMovement.X) ? v.f_82479_ : 0, rel.contains(RelativeMovement.Y) ? v.f_82480_ : 0,
                rel.contains(RelativeMovement.Z) ? v.f_82481_ : 0);
        p.moveTo(x, y, z);
        p.m_146922_(yRot);
        p.m_146926_(xRot);
        m_104955_(new ServerboundAcceptTeleportationPacket(packet.getId()));
        m_104955_(new ServerboundMovePlayerPacket.PosRot(x, y, z, yRot, xRot, false));
    }

    /** Puts the chunk's blocks into the level. */
    public void handleLevelChunkWithLight(ClientboundLevelChunkWithLightPacket packet) {
        ClientLevel level = level();
        // Only the listed blocks are set and the rest of the chunk keeps its old blocks; the game
        // replaces the whole chunk and its light.
        if (level != null) packet.getBlocks().forEach((pos, state) -> level.m_7731_(pos, state, 3));
    }

    /** Sets the block. */
    public void handleBlockUpdate(ClientboundBlockUpdatePacket packet) {
        ClientLevel level = level();
        if (level != null) level.m_7731_(packet.m_131749_(), packet.m_131746_(), 19);
    }

    /** Sets each changed block. */
    public void handleChunkBlocksUpdate(ClientboundSectionBlocksUpdatePacket packet) {
        ClientLevel level = level();
        if (level != null) packet.m_132992_((pos, state) -> level.m_7731_(pos, state, 19));
    }

    /** Plays the sound (the stand-in has no sound). */
    public void handleSoundEvent(ClientboundSoundPacket packet) {}

    /** Runs the level event in the level. */
    public void handleLevelEvent(ClientboundLevelEventPacket packet) {
        ClientLevel level = level();
        // Global events run as plain level events here; the game passes those marked global to
        // globalLevelEvent.
        if (level != null) level.m_46796_(packet.m_132277_(), packet.m_132279_(), packet.getData());
    }

    /** A server line: ClientChatReceivedEvent.System, then the chat HUD (not for overlay lines) unless cancelled. */
    public void handleSystemChat(ClientboundSystemChatPacket packet) {
        ClientChatReceivedEvent.System e = new ClientChatReceivedEvent.System(packet.content(), packet.overlay());
        // Overlay lines are dropped; the game shows them above the hotbar.
        if (!MinecraftForge.EVENT_BUS.post(e) && !packet.overlay()) showChat(e.getMessage());
    }

    /** A player's line: ClientChatReceivedEvent with its sender, then the chat HUD unless cancelled. */
    public void handlePlayerChat(ClientboundPlayerChatPacket packet) {
        ClientChatReceivedEvent e = new ClientChatReceivedEvent(packet.content(), packet.sender());
        // The line is shown as received, with no signature check or chat type decoration, both of
        // which the game applies first.
        if (!MinecraftForge.EVENT_BUS.post(e)) showChat(e.getMessage());
    }

    private static void showChat(net.minecraft.network.chat.Component message) {
        if (message != null && mc() != null && mc().f_91065_ != null) mc().f_91065_.m_93076_().m_93785_(message);
    }

    private static Entity entity(int id) {
        ClientLevel level = level();
        if (level != null) for (Entity e : level.m_104735_()) if (e.m_19879_() == id) return e;
        LocalPlayer p = player();
        return p != null && p.m_19879_() == id ? p : null;
    }
}
