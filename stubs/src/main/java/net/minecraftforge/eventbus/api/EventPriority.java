// Stand-in for Minecraft/Forge (not the real game): a plain EventPriority that lets Havoc run here.
package net.minecraftforge.eventbus.api;

import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public enum EventPriority {
    HIGHEST, HIGH, NORMAL, LOW, LOWEST;
}
