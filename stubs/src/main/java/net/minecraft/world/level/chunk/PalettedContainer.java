// Stand-in for Minecraft/Forge (not the real game): a plain PalettedContainer that lets Havoc run here.
package net.minecraft.world.level.chunk;

import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public class PalettedContainer<T> {
    public boolean m_63109_(Predicate<T> a0) { return false; }
    public PalettedContainer() {}
}
