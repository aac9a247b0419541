// Stand-in for Minecraft/Forge (not the real game): a plain ToolAction that lets Havoc run here.
package net.minecraftforge.common;

import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public class ToolAction {
    public ToolAction() {}
}
