// Stand-in for Minecraft/Forge (not the real game): a plain ForgeMod that lets Havoc run here.
package net.minecraftforge.common;

import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraftforge.registries.RegistryObject;
import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public class ForgeMod {
    public static RegistryObject<Attribute> BLOCK_REACH;
    public static RegistryObject<Attribute> ENTITY_REACH;
    public ForgeMod() {}
}
