// Stand-in for Minecraft/Forge (not the real game): a plain ButtonBlock that lets Havoc run here.
package net.minecraft.world.level.block;

import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public class ButtonBlock extends Block {
    public ButtonBlock() {}
}
