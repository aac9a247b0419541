// Stand-in for Minecraft/Forge (not the real game): a plain NamedGuiOverlay that lets Havoc run here.
package net.minecraftforge.client.gui.overlay;

import net.minecraft.resources.ResourceLocation;
import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public class NamedGuiOverlay {
    public ResourceLocation id() { return null; }
    public NamedGuiOverlay() {}
}
