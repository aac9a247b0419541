// Stand-in for Minecraft/Forge (not the real game): a plain RenderHighlightEvent that lets Havoc run here.
package net.minecraftforge.client.event;

import net.minecraft.world.level.block.Block;
import net.minecraftforge.eventbus.api.Event;
import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public abstract class RenderHighlightEvent extends Event {
    public RenderHighlightEvent() {}
    public static class Block extends RenderHighlightEvent {
        public Block() {}
    }
}
