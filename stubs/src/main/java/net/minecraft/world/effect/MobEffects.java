// Stand-in for Minecraft/Forge (not the real game): a plain MobEffects that lets Havoc run here.
package net.minecraft.world.effect;

import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public class MobEffects {
    public static MobEffect f_19591_;
    public static MobEffect f_19593_;
    public static MobEffect f_19596_;
    public static MobEffect f_19597_;
    public static MobEffect f_19601_;
    public static MobEffect f_19605_;
    public static MobEffect f_19606_;
    public static MobEffect f_19610_;
    public static MobEffect f_19611_;
    public static MobEffect f_19620_;
    public static MobEffect f_216964_;
    public MobEffects() {}
}
