// Stand-in for Minecraft/Forge (not the real game): a plain EndCrystal that lets Havoc run here.
package net.minecraft.world.entity.boss.enderdragon;

import net.minecraft.world.entity.Entity;
import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public class EndCrystal extends Entity {
    public EndCrystal() {}
}
