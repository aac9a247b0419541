// Stand-in for Minecraft/Forge (not the real game): a plain Attribute that lets Havoc run here.
package net.minecraft.world.entity.ai.attributes;

import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public class Attribute {
    public Attribute() {}
}
