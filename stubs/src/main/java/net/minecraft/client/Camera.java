// Stand-in for Minecraft/Forge (not the real game): a plain Camera that lets Havoc run here.
package net.minecraft.client;

import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;
import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public class Camera {
    public Vec3 m_90583_() { return null; }
    private boolean f_90560_;
    protected void m_90584_(double a0, double a1, double a2) {}
    protected void m_90572_(float a0, float a1) {}
    public void setup(BlockGetter a0, Entity a1, boolean a2, boolean a3, float a4) {}
    private double getMaxZoom(double a0) { return 0.0; }
    public Camera() {}
}
