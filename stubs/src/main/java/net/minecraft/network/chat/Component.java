// Stand-in for Minecraft/Forge (not the real game): a plain Component that lets Havoc run here.
package net.minecraft.network.chat;

import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public interface Component extends FormattedText {
    static MutableComponent m_237113_(String a0) { return null; }
    static MutableComponent m_237115_(String a0) { return null; }
    static MutableComponent m_237119_() { return null; }
    default String getString() { return null; }
    default MutableComponent m_6881_() { return null; }
    default Style m_7383_() { return null; }
}
