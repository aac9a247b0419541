// Stand-in for Minecraft/Forge (not the real game): a plain MobEffectCategory that lets Havoc run here.
package net.minecraft.world.effect;

import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public enum MobEffectCategory {
    HARMFUL, BENEFICIAL, NEUTRAL;
}
