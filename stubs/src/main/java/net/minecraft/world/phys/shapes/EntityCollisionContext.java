// Stand-in for Minecraft/Forge (not the real game): a plain EntityCollisionContext that lets Havoc run here.
package net.minecraft.world.phys.shapes;

import net.minecraft.world.entity.Entity;
import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public class EntityCollisionContext implements CollisionContext {
    public Entity m_193113_() { return null; }
    public EntityCollisionContext() {}
}
