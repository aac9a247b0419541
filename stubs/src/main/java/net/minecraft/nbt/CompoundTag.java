// Stand-in for Minecraft/Forge (not the real game): a plain CompoundTag that lets Havoc run here.
package net.minecraft.nbt;

import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public class CompoundTag implements Tag {
    public CompoundTag() {}
    public Tag m_128365_(String a0, Tag a1) { return null; }
}
