// Stand-in for Minecraft/Forge (not the real game): a plain RegistryObject that lets Havoc run here.
package net.minecraftforge.registries;

import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public class RegistryObject<T> implements Supplier<T> {
    public T get() { return null; }
    public RegistryObject() {}
}
