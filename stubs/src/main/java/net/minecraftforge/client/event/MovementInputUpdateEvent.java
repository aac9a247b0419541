// Stand-in for Minecraft/Forge (not the real game): a plain MovementInputUpdateEvent that lets Havoc run here.
package net.minecraftforge.client.event;

import net.minecraft.client.player.Input;
import net.minecraftforge.event.entity.player.PlayerEvent;
import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public class MovementInputUpdateEvent extends PlayerEvent {
    public Input getInput() { return null; }
    public MovementInputUpdateEvent() {}
}
