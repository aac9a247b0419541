// Stand-in for Minecraft/Forge (not the real game): a plain SignText that lets Havoc run here.
package net.minecraft.world.level.block.entity;

import net.minecraft.network.chat.Component;
import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public class SignText {
    public Component m_277138_(int a0, boolean a1) { return null; }
    public SignText() {}
}
