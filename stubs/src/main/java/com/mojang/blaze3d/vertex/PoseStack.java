// Stand-in for Minecraft/Forge (not the real game): a plain PoseStack that lets Havoc run here.
package com.mojang.blaze3d.vertex;

import org.joml.Matrix4f;
import org.joml.Quaternionf;
import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public class PoseStack {
    public void m_85836_() {}
    public void m_85849_() {}
    public void m_85841_(float a0, float a1, float a2) {}
    public void m_252880_(float a0, float a1, float a2) {}
    public void m_252781_(Quaternionf a0) {}
    public PoseStack.Pose m_85850_() { return null; }
    public PoseStack() {}
    public static class Pose {
        public Matrix4f m_252922_() { return null; }
        public Pose() {}
    }
}
