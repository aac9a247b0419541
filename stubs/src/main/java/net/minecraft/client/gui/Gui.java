// Stand-in for Minecraft/Forge (not the real game): a plain Gui that lets Havoc run here.
package net.minecraft.client.gui;

import net.minecraft.client.gui.components.ChatComponent;
import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public class Gui {
    public ChatComponent m_93076_() { return null; }
    public Gui() {}
}
