// Stand-in for Minecraft/Forge (not the real game): a plain NarrationElementOutput that lets Havoc run here.
package net.minecraft.client.gui.narration;

import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public interface NarrationElementOutput {
}
