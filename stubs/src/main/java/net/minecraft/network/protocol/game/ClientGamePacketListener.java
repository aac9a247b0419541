// Stand-in for Minecraft/Forge (not the real game): a plain ClientGamePacketListener that lets Havoc run here.
package net.minecraft.network.protocol.game;

import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public interface ClientGamePacketListener {
}
