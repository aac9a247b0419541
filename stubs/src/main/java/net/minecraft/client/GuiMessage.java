// Stand-in for Minecraft/Forge (not the real game): a plain GuiMessage that lets Havoc run here.
package net.minecraft.client;

import net.minecraft.network.chat.Component;
import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public class GuiMessage {
    public Component f_240363_() { return null; }
    public GuiMessage() {}
}
