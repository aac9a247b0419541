// Stand-in for Minecraft/Forge (not the real game): a plain EntityType that lets Havoc run here.
package net.minecraft.world.entity;

import net.minecraft.network.chat.Component;
import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public class EntityType<T extends Entity> {
    public static EntityType<?> f_20465_;
    public static EntityType<?> f_20501_;
    public static EntityType<?> f_20515_;
    public static EntityType<?> f_20529_;
    public static EntityType<?> f_20564_;
    public static EntityType<?> f_20570_;
    public Component m_20676_() { return null; }
    public EntityType() {}
}
