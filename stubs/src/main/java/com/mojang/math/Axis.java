// Stand-in for Minecraft/Forge (not the real game): a plain Axis that lets Havoc run here.
package com.mojang.math;

import org.joml.Quaternionf;
import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public interface Axis {
    Axis f_252529_ = null;
    Axis f_252436_ = null;
    Axis f_252403_ = null;
    default Quaternionf m_252977_(float a0) { return null; }
}
