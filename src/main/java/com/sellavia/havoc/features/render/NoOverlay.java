/*
 * Suppresses a set of screen effects, each behind its own toggle. For the nausea option, onTick
 * caps two player fields every tick. The three event handlers cancel block overlays, the helmet
 * and frostbite GUI layers, and fog when their options allow. The boolean accessors report the
 * remaining toggles to their callers.
 */
package com.sellavia.havoc.features.render;

import com.sellavia.havoc.core.module.Category;
import com.sellavia.havoc.core.module.Module;
import com.sellavia.havoc.core.setting.BoolSetting;
import com.sellavia.havoc.platform.Mc;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.FogRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.level.material.FogType;
import net.minecraftforge.client.event.RenderBlockScreenEffectEvent;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;

public final class NoOverlay extends Module {

    /**
     * A fog start distance far past any render distance, so terrain fog never becomes visible.
     */
    private static final float NO_FOG = 10_000.0f;

    private final BoolSetting fire = flag("Fire", "Hide the fire overlay.", true);
    private final BoolSetting water = flag("Underwater", "Clear view underwater.", true);
    private final BoolSetting pumpkin = flag("Pumpkin", "Hide pumpkin and powder snow.", true);
    private final BoolSetting blocks = flag("Inside blocks", "Hide the in-block overlay.", true);
    private final BoolSetting hurt = flag("Hurt shake", "No shake when hurt.", false);
    private final BoolSetting rain = flag("Rain", "Hide rain and snow.", false);
    private final BoolSetting fog = flag("Fog", "No distance fog.", false);
    private final BoolSetting blindness = flag("Blindness", "No blindness fog.", true);

    private final BoolSetting nausea = flag("Nausea", "No nausea or portal swirl.", true);

    private final BoolSetting shield = flag("Shield", "Lower your shield.", true);
    private final BoolSetting menuBackground = flag("Menu background", "No dark menu backdrop.", false);

    public NoOverlay() {
        super("NoOverlay", Category.RENDER, "Removes screen overlays.");
    }

    @Override
    protected void onTick() {
        LocalPlayer player = Mc.mc().f_91074_;
        if (player == null || !nausea.on()) return;
        // Capping every tick, rather than setting a value, keeps both fields at or below 0.0001
        // and leaves smaller values as they are.
        player.f_108589_ = Math.min(player.f_108589_, 0.0001f);
        player.f_108590_ = Math.min(player.f_108590_, 0.0001f);
    }

    public void onBlockOverlay(RenderBlockScreenEffectEvent event) {
        // The switch expression has no default, so it must name every overlay type to compile.
        boolean cancel = switch (event.getOverlayType()) {
            case FIRE -> fire.on();
            case WATER -> water.on();
            case BLOCK -> blocks.on();
        };
        if (cancel) event.setCanceled(true);
    }

    public void onGuiOverlay(RenderGuiOverlayEvent.Pre event) {
        if (!pumpkin.on()) return;
        ResourceLocation id = event.getOverlay().id();
        // One option covers both the helmet and the frostbite layers.
        if (id.equals(VanillaGuiOverlay.HELMET.id()) || id.equals(VanillaGuiOverlay.FROSTBITE.id())) {
            event.setCanceled(true);
        }
    }

    public void onFog(ViewportEvent.RenderFog event) {
        Minecraft mc = Mc.mc();
        if (event.getType() == FogType.WATER) {
            if (!water.on()) return;
            // Underwater fog is pushed out to at least the render distance in blocks: an option of
            // 12 chunks gives a far plane of 192 and a near plane of 144, unless the event's own
            // far plane is larger.
            float far = Math.max(event.getFarPlaneDistance(), mc.f_91066_.m_193772_() * 16f);
            event.setNearPlaneDistance(far * 0.75f);
            event.setFarPlaneDistance(far);
            // Forge applies changed fog distances only when the event is cancelled.
            event.setCanceled(true);
        } else if (fog.on() && event.getType() == FogType.NONE && event.getMode() == FogRenderer.FogMode.FOG_TERRAIN) {
            LocalPlayer player = mc.f_91074_;
            // Keep the effect fog unless the blindness option hides it as well.
            if (player != null && !blindness.on()
                    && (player.m_21023_(MobEffects.f_19610_) || player.m_21023_(MobEffects.f_216964_))) return;
            event.setNearPlaneDistance(NO_FOG);
            event.setFarPlaneDistance(NO_FOG + 100.0f);
            event.setCanceled(true);
        }
    }

    public boolean skipHurtShake() {
        Minecraft mc = Mc.mc();
        // Returns false when there is no player, so callers need no null check of their own.
        return hurt.on() && mc.f_91074_ != null && !mc.f_91074_.m_21224_();
    }

    public boolean hideRain() {
        return rain.on();
    }

    /**
     * Reads the same blindness option that onFog checks before clearing terrain fog.
     */
    public boolean hideEffectFog() {
        return blindness.on();
    }

    public boolean lowerShield() {
        return shield.on();
    }

    public boolean hideMenuBackground() {
        return menuBackground.on();
    }
}
