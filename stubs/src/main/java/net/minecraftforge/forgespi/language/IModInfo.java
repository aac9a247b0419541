// Stand-in for Minecraft/Forge (not the real game): a plain IModInfo that lets Havoc run here.
package net.minecraftforge.forgespi.language;

import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public interface IModInfo {
    String getModId();
    /**
     * Returns a String here; Forge's returns an ArtifactVersion.
     */
    String getVersion();
}
