// Stand-in for Minecraft/Forge (not the real game): a plain VillagerProfession that lets Havoc run here.
package net.minecraft.world.entity.npc;

import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public class VillagerProfession {
    public static VillagerProfession f_35585_;
    public static VillagerProfession f_35594_;
    public VillagerProfession() {}
}
