// Stand-in for Minecraft/Forge (not the real game): a plain MinecraftForge that lets Havoc run here.
package net.minecraftforge.common;

import net.minecraftforge.eventbus.api.IEventBus;
import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public class MinecraftForge {
    public static IEventBus EVENT_BUS;
    public MinecraftForge() {}
}
