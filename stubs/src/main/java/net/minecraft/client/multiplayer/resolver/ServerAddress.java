// Stand-in for Minecraft/Forge (not the real game): a plain ServerAddress that lets Havoc run here.
package net.minecraft.client.multiplayer.resolver;

import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public class ServerAddress {
    public static ServerAddress m_171864_(String a0) { return null; }
    public ServerAddress() {}
}
