// Stand-in for Minecraft/Forge (not the real game): a plain InteractionResult that lets Havoc run here.
package net.minecraft.world;

import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public enum InteractionResult {
    SUCCESS, CONSUME, CONSUME_PARTIAL, PASS, FAIL;
    public boolean m_19077_() { return false; }
    public boolean m_19080_() { return false; }
}
