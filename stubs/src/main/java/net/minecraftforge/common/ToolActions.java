// Stand-in for Minecraft/Forge (not the real game): a plain ToolActions that lets Havoc run here.
package net.minecraftforge.common;

import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public class ToolActions {
    public static ToolAction SHIELD_BLOCK;
    public ToolActions() {}
}
