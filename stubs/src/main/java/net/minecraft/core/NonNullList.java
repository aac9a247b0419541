// Stand-in for Minecraft/Forge (not the real game): a plain NonNullList that lets Havoc run here.
package net.minecraft.core;

import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public class NonNullList<E> extends AbstractList<E> {
    public E get(int a0) { return null; }
    public int size() { return 0; }
    public NonNullList() {}
}
