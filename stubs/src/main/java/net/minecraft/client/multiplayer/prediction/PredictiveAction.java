// Stand-in for Minecraft/Forge (not the real game): a plain PredictiveAction that lets Havoc run here.
package net.minecraft.client.multiplayer.prediction;

import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ServerGamePacketListener;
import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public interface PredictiveAction {
    Packet<ServerGamePacketListener> predict(int a0);
}
