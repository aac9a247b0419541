// Stand-in for Minecraft/Forge (not the real game): a plain LivingEvent that lets Havoc run here.
package net.minecraftforge.event.entity.living;

import net.minecraftforge.event.entity.EntityEvent;
import net.minecraft.world.entity.LivingEntity;
import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public class LivingEvent extends EntityEvent {
    public LivingEntity getEntity() { return null; }
    public LivingEvent() {}
    public static class LivingJumpEvent extends LivingEvent {
        public LivingJumpEvent() {}
    }
}
