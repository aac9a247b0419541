// Stand-in for Minecraft/Forge (not the real game): a plain Mod that lets Havoc run here.
package net.minecraftforge.fml.common;

import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

@java.lang.annotation.Retention(java.lang.annotation.RetentionPolicy.RUNTIME)
public @interface Mod {
    String value();
}
