// Stand-in for Minecraft/Forge (not the real game): a plain BowItem that lets Havoc run here.
package net.minecraft.world.item;

import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public class BowItem extends Item {
    public static float m_40661_(int a0) { return 0f; }
    public BowItem() {}
}
