// Stand-in for Minecraft/Forge (not the real game): a plain ServerboundSignUpdatePacket that lets Havoc run here.
package net.minecraft.network.protocol.game;

import net.minecraft.core.BlockPos;
import net.minecraft.network.protocol.Packet;

/** New text for one side of a sign. */
public class ServerboundSignUpdatePacket implements Packet<ServerGamePacketListener> {
    private final BlockPos pos;
    private final boolean isFrontText;
    private final String[] lines;

    public ServerboundSignUpdatePacket(BlockPos pos, boolean isFrontText, String l1, String l2, String l3, String l4) {
        this.pos = pos;
        this.isFrontText = isFrontText;
        this.lines = new String[] {l1, l2, l3, l4};
    }

    public BlockPos getPos() { return pos; }
    public boolean isFrontText() { return isFrontText; }
    public String[] getLines() { return lines.clone(); }

    @Override
    public String toString() { return "SignUpdate[" + pos + (isFrontText ? " front " : " back ") + String.join("|", lines) + "]"; }
}
