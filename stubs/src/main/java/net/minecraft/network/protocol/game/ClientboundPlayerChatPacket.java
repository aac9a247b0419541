// Stand-in for Minecraft/Forge (not the real game): a plain ClientboundPlayerChatPacket that lets Havoc run here.
package net.minecraft.network.protocol.game;

import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;

/** A chat line another player (or you) sent, as the server shows it ("<Steve> hi"). */
public class ClientboundPlayerChatPacket implements Packet<ClientGamePacketListener> {
    private final UUID sender;
    /**
     * Minecraft's packet also carries the signature, message body and chat type, which are not
     * kept here.
     */
    private final Component content;

    public ClientboundPlayerChatPacket(UUID sender, Component content) {
        this.sender = sender;
        this.content = content;
    }

    public UUID sender() { return sender; }

    public Component content() { return content; }
}
