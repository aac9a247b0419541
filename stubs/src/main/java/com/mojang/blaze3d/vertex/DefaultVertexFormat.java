// Stand-in for Minecraft/Forge (not the real game): a plain DefaultVertexFormat that lets Havoc run here.
package com.mojang.blaze3d.vertex;

import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public class DefaultVertexFormat {
    public static VertexFormat f_85815_;
    public static VertexFormat f_85819_;
    public DefaultVertexFormat() {}
}
