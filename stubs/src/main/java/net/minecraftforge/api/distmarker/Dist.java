// Stand-in for Minecraft/Forge (not the real game): a plain Dist that lets Havoc run here.
package net.minecraftforge.api.distmarker;

import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public enum Dist {
    /**
     * No isClient or isDedicatedServer helpers here, unlike Forge's Dist.
     */
    CLIENT, DEDICATED_SERVER;
}
