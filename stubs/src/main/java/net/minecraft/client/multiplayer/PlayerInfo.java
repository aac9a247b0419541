// Stand-in for Minecraft/Forge (not the real game): a plain PlayerInfo that lets Havoc run here.
package net.minecraft.client.multiplayer;

import com.mojang.authlib.GameProfile;
import net.minecraft.world.level.GameType;
import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public class PlayerInfo {
    public GameProfile m_105312_() { return null; }
    public GameType m_105325_() { return null; }
    public PlayerInfo() {}
}
