// Stand-in for Minecraft/Forge (not the real game): a plain RenderLevelStageEvent that lets Havoc run here.
package net.minecraftforge.client.event;

import net.minecraft.client.Camera;
import net.minecraftforge.eventbus.api.Event;
import org.joml.Matrix4f;
import com.mojang.blaze3d.vertex.PoseStack;
import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public class RenderLevelStageEvent extends Event {
    public RenderLevelStageEvent.Stage getStage() { return null; }
    public PoseStack getPoseStack() { return null; }
    public Matrix4f getProjectionMatrix() { return null; }
    public Camera getCamera() { return null; }
    public RenderLevelStageEvent() {}
    public static class Stage {
        public static RenderLevelStageEvent.Stage AFTER_SKY;
        public Stage() {}
    }
}
