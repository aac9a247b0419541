// Stand-in for Minecraft/Forge (not the real game): a plain VillagerData that lets Havoc run here.
package net.minecraft.world.entity.npc;

import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public class VillagerData {
    public VillagerProfession m_35571_() { return null; }
    public int m_35576_() { return 0; }
    public VillagerData() {}
}
