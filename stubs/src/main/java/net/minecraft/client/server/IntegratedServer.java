// Stand-in for Minecraft/Forge (not the real game): a plain IntegratedServer that lets Havoc run here.
package net.minecraft.client.server;

import java.nio.file.Path;
import net.minecraft.server.MinecraftServer;

/** The single-player server: a world folder and a world seed. */
public class IntegratedServer extends MinecraftServer {
    public IntegratedServer(Path worldFolder, long seed) { super(worldFolder, seed); }
}
