// Stand-in for Minecraft/Forge (not the real game): a plain OwnableEntity that lets Havoc run here.
package net.minecraft.world.entity;

import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public interface OwnableEntity {
    default UUID m_21805_() { return null; }
}
