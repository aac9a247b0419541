// Stand-in for Minecraft/Forge (not the real game): a plain MobType that lets Havoc run here.
package net.minecraft.world.entity;

import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public class MobType {
    public static MobType f_21640_;
    public MobType() {}
}
