// Stand-in for Minecraft/Forge (not the real game): a plain ShulkerBoxBlockEntity that lets Havoc run here.
package net.minecraft.world.level.block.entity;

import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public class ShulkerBoxBlockEntity extends BlockEntity {
    public ShulkerBoxBlockEntity() {}
}
