// Stand-in for Minecraft/Forge (not the real game): a plain ServerPlayer that lets Havoc run here.
package net.minecraft.server.level;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public class ServerPlayer extends Player {
    public Entity m_8954_() { return null; }
    public ServerPlayer() {}
}
