// Stand-in for Minecraft/Forge (not the real game): a plain NbtUtils that lets Havoc run here.
package net.minecraft.nbt;

import com.mojang.authlib.GameProfile;
import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public class NbtUtils {
    public static CompoundTag m_129230_(CompoundTag a0, GameProfile a1) { return null; }
    public NbtUtils() {}
}
