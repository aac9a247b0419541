// Stand-in for Minecraft/Forge (not the real game): a plain RenderLivingEvent that lets Havoc run here.
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Event;
import net.minecraft.world.entity.LivingEntity;
import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public abstract class RenderLivingEvent<T extends LivingEntity, M> extends Event {
    public T getEntity() { return null; }
    public RenderLivingEvent() {}
    public static class Post<T extends LivingEntity, M> extends RenderLivingEvent<T, M> {
        public Post() {}
    }
}
