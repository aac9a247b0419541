// Stand-in for Minecraft/Forge (not the real game): a plain PlayerList that lets Havoc run here.
package net.minecraft.server.players;

import net.minecraft.server.level.ServerPlayer;
import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public abstract class PlayerList {
    public List<ServerPlayer> m_11314_() { return null; }
    public PlayerList() {}
}
