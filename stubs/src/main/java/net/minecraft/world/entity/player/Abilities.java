// Stand-in for Minecraft/Forge (not the real game): a plain Abilities that lets Havoc run here.
package net.minecraft.world.entity.player;

import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public class Abilities {
    public boolean f_35934_;
    public boolean f_35935_;
    public boolean f_35936_;
    public boolean f_35937_;
    public void m_35943_(float a0) {}
    public float m_35947_() { return 0f; }
    public Abilities() {}
}
