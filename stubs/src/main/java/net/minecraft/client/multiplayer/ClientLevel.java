// Stand-in for Minecraft/Forge (not the real game): a plain ClientLevel that lets Havoc run here.
package net.minecraft.client.multiplayer;

import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public class ClientLevel extends Level {
    public Iterable<Entity> m_104735_() { return null; }
    public List<AbstractClientPlayer> m_6907_() { return null; }
    public ClientChunkCache m_7726_() { return null; }
    public void m_7462_() {}
    public ClientLevel() {}
}
