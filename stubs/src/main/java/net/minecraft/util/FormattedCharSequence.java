// Stand-in for Minecraft/Forge (not the real game): a plain FormattedCharSequence that lets Havoc run here.
package net.minecraft.util;

import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public interface FormattedCharSequence {
    boolean m_13731_(FormattedCharSink a0);
}
