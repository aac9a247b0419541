// Stand-in for Minecraft/Forge (not the real game): a plain BufferUploader that lets Havoc run here.
package com.mojang.blaze3d.vertex;

import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public class BufferUploader {
    public static void m_231202_(BufferBuilder.RenderedBuffer a0) {}
    public BufferUploader() {}
}
