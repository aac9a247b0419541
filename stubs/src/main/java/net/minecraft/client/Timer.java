// Stand-in for Minecraft/Forge (not the real game): a plain Timer that lets Havoc run here.
package net.minecraft.client;

import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public class Timer {
    public float f_92519_;
    public int advanceTime(long a0) { return 0; }
    public Timer() {}
}
