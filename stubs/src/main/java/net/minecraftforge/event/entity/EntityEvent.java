// Stand-in for Minecraft/Forge (not the real game): a plain EntityEvent that lets Havoc run here.
package net.minecraftforge.event.entity;

import net.minecraft.world.entity.Entity;
import net.minecraftforge.eventbus.api.Event;
import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public class EntityEvent extends Event {
    public Entity getEntity() { return null; }
    public EntityEvent() {}
}
