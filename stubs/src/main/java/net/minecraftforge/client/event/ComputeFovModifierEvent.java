// Stand-in for Minecraft/Forge (not the real game): a plain ComputeFovModifierEvent that lets Havoc run here.
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Event;
import net.minecraft.world.entity.player.Player;
import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public class ComputeFovModifierEvent extends Event {
    public Player getPlayer() { return null; }
    public float getNewFovModifier() { return 0f; }
    public void setNewFovModifier(float a0) {}
    public ComputeFovModifierEvent() {}
}
