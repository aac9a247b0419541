// Stand-in for Minecraft/Forge (not the real game): a plain FogRenderer that lets Havoc run here.
package net.minecraft.client.renderer;

import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public class FogRenderer {

    /** The fog an effect gives: the effect, and the distance (blocks) where the fog is thick. */
    public interface MobEffectFogFunction {
        net.minecraft.world.effect.MobEffect getMobEffect();

        float fogEnd();
    }

    private static final MobEffectFogFunction BLINDNESS = effectFog(net.minecraft.world.effect.MobEffects.f_19610_, 5f);
    private static final MobEffectFogFunction DARKNESS = effectFog(net.minecraft.world.effect.MobEffects.f_216964_, 15f);

    /** Near and far distance of the last fog set up. */
    public static float fogStart, fogEnd;

    private static MobEffectFogFunction effectFog(net.minecraft.world.effect.MobEffect effect, float end) {
        return new MobEffectFogFunction() {
            @Override public net.minecraft.world.effect.MobEffect getMobEffect() { return effect; }
            @Override public float fogEnd() { return end; }
        };
    }

    /** getPriorityFogFunction(entity, partialTick): blindness, else darkness, on a living entity; else none. */
    private static MobEffectFogFunction getPriorityFogFunction(net.minecraft.world.entity.Entity entity, float partialTick) {
        if (!(entity instanceof net.minecraft.world.entity.LivingEntity living)) return null;
        for (MobEffectFogFunction f : new MobEffectFogFunction[] {BLINDNESS, DARKNESS}) {
            if (living.m_21023_(f.getMobEffect())) return f;
        }
        return null;
    }

    /**
     * setupFog(camera, mode, renderDistance, thickFog, partialTick): the effect's fog when the
     * camera's entity has one, else fog at the end of the render distance; then RenderFog, whose
     * distances apply when a listener cancels it.
     */
    public static void setupFog(net.minecraft.client.Camera camera, FogMode mode, float renderDistance, boolean thickFog,
                                float partialTick) {
        MobEffectFogFunction effect = getPriorityFogFunction(camera.m_90592_(), partialTick);
        // A blinded or darkened entity gets a fixed fog end here, while in Minecraft the end eases
        // with the effect's remaining time.
        float start = effect != null ? 0f : thickFog ? renderDistance * 0.05f : renderDistance - Math.min(renderDistance * 0.1f, 16f);
        float end = effect != null ? effect.fogEnd() : thickFog ? Math.min(renderDistance, 192f) * 0.5f : renderDistance;
        // The fog type is always NONE here, whereas Minecraft takes it from the fluid the camera
        // is in and fogs water, lava and powder snow differently.
        net.minecraftforge.client.event.ViewportEvent.RenderFog event = new net.minecraftforge.client.event.ViewportEvent.RenderFog(
                mode, net.minecraft.world.level.material.FogType.NONE, camera, partialTick, start, end);
        if (net.minecraftforge.common.MinecraftForge.EVENT_BUS.post(event)) {
            start = event.getNearPlaneDistance();
            end = event.getFarPlaneDistance();
        }
        fogStart = start;
        fogEnd = end;
    }
    public enum FogMode {
        FOG_TERRAIN, FOG_SKY;
    }
}
