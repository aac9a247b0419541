// Stand-in for Minecraft/Forge (not the real game): a plain AbstractClientPlayer that lets Havoc run here.
package net.minecraft.client.player;

import net.minecraft.world.entity.player.Player;
import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public abstract class AbstractClientPlayer extends Player {
    public AbstractClientPlayer() {}
}
