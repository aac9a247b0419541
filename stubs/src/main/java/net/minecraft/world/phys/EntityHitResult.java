// Stand-in for Minecraft/Forge (not the real game): a plain EntityHitResult that lets Havoc run here.
package net.minecraft.world.phys;

import net.minecraft.world.entity.Entity;
import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public class EntityHitResult extends HitResult {
    public Entity m_82443_() { return null; }
    public EntityHitResult() {}
}
