// Stand-in for Minecraft/Forge (not the real game): a plain DefaultedRegistry that lets Havoc run here.
package net.minecraft.core;

import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public interface DefaultedRegistry<T> extends Registry<T> {
}
