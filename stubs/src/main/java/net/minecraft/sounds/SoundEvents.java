// Stand-in for Minecraft/Forge (not the real game): a plain SoundEvents that lets Havoc run here.
package net.minecraft.sounds;

import net.minecraft.core.Holder;
import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public class SoundEvents {
    public static Holder.Reference<SoundEvent> f_12209_;
    public static Holder.Reference<SoundEvent> f_12211_;
    public static Holder.Reference<SoundEvent> f_12216_;
    public static Holder.Reference<SoundEvent> f_12490_;
    public SoundEvents() {}
}
