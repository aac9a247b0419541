// Stand-in for Minecraft/Forge (not the real game): a plain ClickType that lets Havoc run here.
package net.minecraft.world.inventory;

import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public enum ClickType {
    PICKUP, QUICK_MOVE, SWAP, THROW, CLONE, QUICK_CRAFT, PICKUP_ALL;
}
