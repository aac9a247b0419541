// Stand-in for Minecraft/Forge (not the real game): a plain TagKey that lets Havoc run here.
package net.minecraft.tags;

import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public class TagKey<T> {
    public TagKey() {}
}
