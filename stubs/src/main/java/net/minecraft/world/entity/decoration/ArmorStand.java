// Stand-in for Minecraft/Forge (not the real game): a plain ArmorStand that lets Havoc run here.
package net.minecraft.world.entity.decoration;

import net.minecraft.world.entity.LivingEntity;
import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public class ArmorStand extends LivingEntity {
    public ArmorStand() {}
}
