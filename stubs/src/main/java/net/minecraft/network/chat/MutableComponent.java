// Stand-in for Minecraft/Forge (not the real game): a plain MutableComponent that lets Havoc run here.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;
import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public class MutableComponent implements Component {
    public MutableComponent m_7220_(Component a0) { return null; }
    public MutableComponent m_130938_(UnaryOperator<Style> a0) { return null; }
    public MutableComponent m_130940_(ChatFormatting a0) { return null; }
    public MutableComponent m_130948_(Style a0) { return null; }
    public MutableComponent() {}
}
