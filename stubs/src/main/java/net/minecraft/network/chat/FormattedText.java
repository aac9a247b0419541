// Stand-in for Minecraft/Forge (not the real game): a plain FormattedText that lets Havoc run here.
package net.minecraft.network.chat;

import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public interface FormattedText {
    default <T> Optional<T> m_7451_(FormattedText.StyledContentConsumer<T> a0, Style a1) { return null; }
    public interface StyledContentConsumer<T> {
        Optional<T> m_7164_(Style a0, String a1);
    }
}
