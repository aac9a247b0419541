// Stand-in for Minecraft/Forge (not the real game): a plain ClientboundSystemChatPacket that lets Havoc run here.
package net.minecraft.network.protocol.game;

import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;

/** A line from the server itself (command feedback, join messages); overlay lines go to the action bar. */
public class ClientboundSystemChatPacket implements Packet<ClientGamePacketListener> {
    private final Component content;
    private final boolean overlay;

    public ClientboundSystemChatPacket(Component content, boolean overlay) {
        this.content = content;
        this.overlay = overlay;
    }

    public Component content() { return content; }

    public boolean overlay() { return overlay; }
}
