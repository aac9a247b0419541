// Stand-in for Minecraft/Forge (not the real game): a plain BooleanProperty that lets Havoc run here.
package net.minecraft.world.level.block.state.properties;

import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public class BooleanProperty extends Property<Boolean> {
    public BooleanProperty() {}
}
