// Stand-in for Minecraft/Forge (not the real game): a plain ServerLevel that lets Havoc run here.
package net.minecraft.server.level;

import net.minecraft.world.level.Level;
import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public class ServerLevel extends Level {
    public long m_7328_() { return 0; }
    public ServerLevel() {}
}
