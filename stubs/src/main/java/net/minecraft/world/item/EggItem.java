// Stand-in for Minecraft/Forge (not the real game): a plain EggItem that lets Havoc run here.
package net.minecraft.world.item;

import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public class EggItem extends Item {
    public EggItem() {}
}
