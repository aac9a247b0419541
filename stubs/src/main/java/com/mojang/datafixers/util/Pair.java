// Stand-in for Minecraft/Forge (not the real game): a plain Pair that lets Havoc run here.
package com.mojang.datafixers.util;

import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public class Pair<F, S> {
    public F getFirst() { return null; }
    public S getSecond() { return null; }
    public Pair() {}
}
