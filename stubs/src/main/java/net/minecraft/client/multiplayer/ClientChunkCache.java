// Stand-in for Minecraft/Forge (not the real game): a plain ClientChunkCache that lets Havoc run here.
package net.minecraft.client.multiplayer;

import net.minecraft.world.level.chunk.ChunkSource;
import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public class ClientChunkCache extends ChunkSource {
    public ClientChunkCache() {}
}
