// Stand-in for Minecraft/Forge (not the real game): a plain AbstractHorse that lets Havoc run here.
package net.minecraft.world.entity.animal.horse;

import net.minecraft.world.entity.Mob;
import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public abstract class AbstractHorse extends Mob {
    public boolean m_30614_() { return false; }
    public AbstractHorse() {}
}
