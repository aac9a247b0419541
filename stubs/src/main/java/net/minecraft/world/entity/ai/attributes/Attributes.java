// Stand-in for Minecraft/Forge (not the real game): a plain Attributes that lets Havoc run here.
package net.minecraft.world.entity.ai.attributes;

import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public class Attributes {
    public static Attribute f_22279_;
    public static Attribute f_22281_;
    public static Attribute f_22283_;
    public static Attribute f_22285_;
    public Attributes() {}
}
