// Stand-in for Minecraft/Forge (not the real game): a plain SpawnEggItem that lets Havoc run here.
package net.minecraft.world.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.EntityType;
import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public class SpawnEggItem extends Item {
    public EntityType<?> m_43228_(CompoundTag a0) { return null; }
    public SpawnEggItem() {}
}
