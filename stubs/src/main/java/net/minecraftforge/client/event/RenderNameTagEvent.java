// Stand-in for Minecraft/Forge (not the real game): a plain RenderNameTagEvent that lets Havoc run here.
package net.minecraftforge.client.event;

import net.minecraftforge.event.entity.EntityEvent;
import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public class RenderNameTagEvent extends EntityEvent {
    public RenderNameTagEvent() {}
}
