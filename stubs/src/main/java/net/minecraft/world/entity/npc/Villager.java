// Stand-in for Minecraft/Forge (not the real game): a plain Villager that lets Havoc run here.
package net.minecraft.world.entity.npc;

import net.minecraft.world.entity.Mob;
import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public class Villager extends Mob {
    public VillagerData m_7141_() { return null; }
    public Villager() {}
}
