// Stand-in for Minecraft/Forge (not the real game): a plain ItemEntity that lets Havoc run here.
package net.minecraft.world.entity.item;

import net.minecraft.world.entity.Entity;
import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public class ItemEntity extends Entity {
    public ItemEntity() {}
}
