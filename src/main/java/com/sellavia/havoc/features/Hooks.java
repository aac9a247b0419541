package com.sellavia.havoc.features;

import com.sellavia.havoc.core.ServerProtection;
import com.sellavia.havoc.core.module.Module;
import com.sellavia.havoc.core.module.Modules;
import com.sellavia.havoc.features.chat.ChatHooks;
import com.sellavia.havoc.features.movement.Blink;
import com.sellavia.havoc.features.op.OpCommands;
import com.sellavia.havoc.features.render.Overlay;
import com.sellavia.havoc.features.render.XRay;
import com.sellavia.havoc.features.util.FallGuard;
import com.sellavia.havoc.features.util.Miner;
import com.sellavia.havoc.mixin.MovePlayerPacketAccessor;
import com.sellavia.havoc.platform.Mc;

import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.AbstractSignEditScreen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundLevelEventPacket;
import net.minecraft.network.protocol.game.ClientboundPlayerPositionPacket;
import net.minecraft.network.protocol.game.ClientboundSetEntityMotionPacket;
import net.minecraft.network.protocol.game.ClientboundSoundPacket;
import net.minecraft.network.protocol.game.ServerboundMovePlayerPacket;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.RelativeMovement;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.ComputeFovModifierEvent;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.MovementInputUpdateEvent;
import net.minecraftforge.client.event.RenderBlockScreenEffectEvent;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.event.RenderHighlightEvent;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.client.event.RenderNameTagEvent;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.ToolActions;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.EventPriority;

public final class Hooks {

    private Hooks() {}

    public static void register() {
        MinecraftForge.EVENT_BUS.addListener(Hooks::onJump);
        MinecraftForge.EVENT_BUS.addListener(Hooks::onFov);
        Overlay.register();
        MinecraftForge.EVENT_BUS.addListener(Hooks::onBlockOverlay);
        MinecraftForge.EVENT_BUS.addListener(Hooks::onGuiOverlay);
        MinecraftForge.EVENT_BUS.addListener(EventPriority.LOW, Hooks::onFog);
        MinecraftForge.EVENT_BUS.addListener(EventPriority.LOW, Hooks::onViewFov);
        MinecraftForge.EVENT_BUS.addListener(EventPriority.HIGH, Hooks::onScroll);
        MinecraftForge.EVENT_BUS.addListener(EventPriority.LOWEST, Hooks::onMovementInput);
        MinecraftForge.EVENT_BUS.addListener(Hooks::onNameTag);
        MinecraftForge.EVENT_BUS.addListener(Hooks::onHighlight);
        MinecraftForge.EVENT_BUS.addListener(Hooks::onBreakSpeed);
        MinecraftForge.EVENT_BUS.addListener(EventPriority.LOWEST, Hooks::onLivingDrawn);
        MinecraftForge.EVENT_BUS.addListener(Hooks::onScreenInit);
        MinecraftForge.EVENT_BUS.addListener(Hooks::onLogin);
        MinecraftForge.EVENT_BUS.addListener(Hooks::onRenderTick);
        MinecraftForge.EVENT_BUS.addListener(Hooks::onCameraAngles);
        MinecraftForge.EVENT_BUS.addListener(Hooks::onGuiPre);
        MinecraftForge.EVENT_BUS.addListener(Hooks::onScreenOpening);
        ChatHooks.register();
        OpCommands.register();
    }

    private static boolean on(Module m) { return m != null && m.isEnabled(); }

    public static void onChatInput(String message) {
        if (on(ModuleRegistry.macros)) Modules.safe(ModuleRegistry.macros, "recording", () -> ModuleRegistry.macros.onChatLine(message));
    }

    private static void onBlockOverlay(RenderBlockScreenEffectEvent e) {
        if (on(ModuleRegistry.noOverlay)) Modules.safe(ModuleRegistry.noOverlay, "overlay", () -> ModuleRegistry.noOverlay.onBlockOverlay(e));
    }

    private static void onGuiOverlay(RenderGuiOverlayEvent.Pre e) {
        if (on(ModuleRegistry.noOverlay)) Modules.safe(ModuleRegistry.noOverlay, "overlay", () -> ModuleRegistry.noOverlay.onGuiOverlay(e));
    }

    private static void onFog(ViewportEvent.RenderFog e) {
        if (on(ModuleRegistry.noOverlay)) Modules.safe(ModuleRegistry.noOverlay, "fog", () -> ModuleRegistry.noOverlay.onFog(e));
    }

    private static void onViewFov(ViewportEvent.ComputeFov e) {
        if (on(ModuleRegistry.zoom)) Modules.safe(ModuleRegistry.zoom, "zoom", () -> ModuleRegistry.zoom.onFov(e));
        if (on(ModuleRegistry.lsd)) Modules.safe(ModuleRegistry.lsd, "view", () -> ModuleRegistry.lsd.onFov(e));
    }

    private static void onCameraAngles(ViewportEvent.ComputeCameraAngles e) {
        if (on(ModuleRegistry.lsd)) Modules.safe(ModuleRegistry.lsd, "view", () -> ModuleRegistry.lsd.onCameraAngles(e));
    }

    private static void onGuiPre(RenderGuiEvent.Pre e) {
        if (on(ModuleRegistry.lsd)) Modules.safe(ModuleRegistry.lsd, "colours", () -> ModuleRegistry.lsd.onGui(e));
    }

    private static void onScreenOpening(ScreenEvent.Opening e) {
        if (on(ModuleRegistry.autoSign) && e.getNewScreen() instanceof AbstractSignEditScreen sign) {
            Modules.safe(ModuleRegistry.autoSign, "sign", () -> {
                if (ModuleRegistry.autoSign.onSignScreen(sign)) e.setCanceled(true);
            });
        }
    }

    private static void onScroll(InputEvent.MouseScrollingEvent e) {
        if (on(ModuleRegistry.zoom)) Modules.safe(ModuleRegistry.zoom, "scroll", () -> ModuleRegistry.zoom.onScroll(e));
    }

    private static void onMovementInput(MovementInputUpdateEvent e) {
        if (on(ModuleRegistry.autoWalk)) Modules.safe(ModuleRegistry.autoWalk, "input", () -> ModuleRegistry.autoWalk.onInput(e));
        if (on(ModuleRegistry.fightBot)) Modules.safe(ModuleRegistry.fightBot, "input", () -> ModuleRegistry.fightBot.onInput(e));
        if (on(ModuleRegistry.follow)) Modules.safe(ModuleRegistry.follow, "input", () -> ModuleRegistry.follow.onInput(e));
        if (on(ModuleRegistry.freecam)) Modules.safe(ModuleRegistry.freecam, "input", () -> ModuleRegistry.freecam.onInput(e));
    }

    public static boolean hideRain() {
        try {
            return on(ModuleRegistry.noOverlay) && ModuleRegistry.noOverlay.hideRain();
        } catch (Throwable t) {
            return false;
        }
    }

    public static boolean hideEffectFog() {
        try {
            return on(ModuleRegistry.noOverlay) && ModuleRegistry.noOverlay.hideEffectFog();
        } catch (Throwable t) {
            return false;
        }
    }

    public static String protectName(String text) {
        if (!on(ModuleRegistry.nameProtect)) return text;
        try {
            return ModuleRegistry.nameProtect.protect(text);
        } catch (Throwable t) {
            Modules.fail(ModuleRegistry.nameProtect, "text", t);
            return text;
        }
    }

    public static FormattedCharSequence protectName(FormattedCharSequence text) {
        if (!on(ModuleRegistry.nameProtect)) return text;
        try {
            return ModuleRegistry.nameProtect.protect(text);
        } catch (Throwable t) {
            Modules.fail(ModuleRegistry.nameProtect, "text", t);
            return text;
        }
    }

    public static double cameraDistance(double distance) {
        if (!on(ModuleRegistry.cameraClip)) return distance;
        try {
            return ModuleRegistry.cameraClip.distance();
        } catch (Throwable t) {
            Modules.fail(ModuleRegistry.cameraClip, "camera", t);
            return distance;
        }
    }

    public static boolean cameraThroughWalls() {
        try {
            return on(ModuleRegistry.cameraClip) && ModuleRegistry.cameraClip.throughWalls();
        } catch (Throwable t) {
            return false;
        }
    }

    private static void onNameTag(RenderNameTagEvent e) {
        if (on(ModuleRegistry.nametags)) Modules.safe(ModuleRegistry.nametags, "name tags", () -> ModuleRegistry.nametags.onNameTag(e));
    }

    private static void onHighlight(RenderHighlightEvent.Block e) {
        if (on(ModuleRegistry.freecam)) Modules.safe(ModuleRegistry.freecam, "outline", () -> ModuleRegistry.freecam.onHighlight(e));
    }

    public static boolean fullbrightLightmap() {
        try {
            return XRay.active() || (on(ModuleRegistry.fullbright) && ModuleRegistry.fullbright.gamma());
        } catch (Throwable t) {
            return false;
        }
    }

    public static boolean xrayHidesBlock(BlockState state) {
        try {
            return XRay.hides(state);
        } catch (Throwable t) {
            return false;
        }
    }

    public static boolean xrayHidesFaces(BlockState state) {
        try {
            return XRay.active() && XRay.hides(state) && !state.m_60787_();
        } catch (Throwable t) {
            return false;
        }
    }

    public static boolean xrayActive() {
        return XRay.active();
    }

    public static void blockCacheBuild(boolean start) {
        if (start) XRay.cacheBuildStart();
        else XRay.cacheBuildEnd();
    }

    public static double[] freecamView(float partialTick) {
        if (!on(ModuleRegistry.freecam) || Mc.mc().f_91074_ == null) return null;
        try {
            return ModuleRegistry.freecam.view(partialTick);
        } catch (Throwable t) {
            Modules.fail(ModuleRegistry.freecam, "camera", t);
            return null;
        }
    }

    public static boolean freecamTurn(Entity e, double yRot, double xRot) {
        if (!on(ModuleRegistry.freecam)) return false;
        try {
            return ModuleRegistry.freecam.turn(e, yRot, xRot);
        } catch (Throwable t) {
            Modules.fail(ModuleRegistry.freecam, "mouse", t);
            return false;
        }
    }

    public static boolean hideHand() {
        return on(ModuleRegistry.freecam) || (on(ModuleRegistry.remoteView) && ModuleRegistry.remoteView.active());
    }

    public static boolean skipHurtShake() {
        try {
            return on(ModuleRegistry.freecam) || (on(ModuleRegistry.noOverlay) && ModuleRegistry.noOverlay.skipHurtShake());
        } catch (Throwable t) {
            return false;
        }
    }

    public static int glowColor(Entity e) {
        if (!on(ModuleRegistry.esp)) return -1;
        try {
            return ModuleRegistry.esp.glowColor(e);
        } catch (Throwable t) {
            Modules.fail(ModuleRegistry.esp, "glow", t);
            return -1;
        }
    }

    public static boolean forceRender(Entity e) {
        if (!on(ModuleRegistry.esp)) return false;
        try {
            return ModuleRegistry.esp.forceRender(e);
        } catch (Throwable t) {
            Modules.fail(ModuleRegistry.esp, "glow", t);
            return false;
        }
    }

    private static void onLivingDrawn(RenderLivingEvent.Post<?, ?> e) {
        entityDrawn(e.getEntity());
    }

    public static void entityRendering(EntityRenderDispatcher d, Entity e) {
        if (!on(ModuleRegistry.esp)) return;
        try {
            if (!(e instanceof LivingEntity) || !(d.m_114382_(e) instanceof LivingEntityRenderer)) {
                ModuleRegistry.esp.markDrawn(e);
            }
        } catch (Throwable ignored) {
        }
    }

    private static Entity checking;

    public static void renderChecking(Entity e) {
        checking = on(ModuleRegistry.esp) ? e : null;
    }

    public static boolean glowHidden(BlockPos pos) {
        Entity e = checking;
        checking = null;
        if (e == null || !on(ModuleRegistry.esp)) return false;
        try {
            return ModuleRegistry.esp.glowColor(e) != -1 && pos.equals(e.m_20183_());
        } catch (Throwable t) {
            return false;
        }
    }

    public static void entityDrawn(Entity e) {
        if (!on(ModuleRegistry.esp)) return;
        try {
            ModuleRegistry.esp.markDrawn(e);
        } catch (Throwable ignored) {
        }
    }

    public static double zoomSensitivity() {
        if (!on(ModuleRegistry.zoom)) return 1.0;
        try {
            return ModuleRegistry.zoom.sensitivity();
        } catch (Throwable t) {
            return 1.0;
        }
    }

    public static boolean trueSight(Entity e) {
        try {
            return on(ModuleRegistry.trueSight) && ModuleRegistry.trueSight.reveal(e);
        } catch (Throwable t) {
            return false;
        }
    }

    public static boolean lowerShield(ItemStack stack) {
        try {
            return on(ModuleRegistry.noOverlay) && ModuleRegistry.noOverlay.lowerShield()
                    && stack.canPerformAction(ToolActions.SHIELD_BLOCK);
        } catch (Throwable t) {
            return false;
        }
    }

    public static boolean hideMenuBackground() {
        try {
            return on(ModuleRegistry.noOverlay) && ModuleRegistry.noOverlay.hideMenuBackground()
                    && Mc.mc().f_91073_ != null;
        } catch (Throwable t) {
            return false;
        }
    }

    public static void preMove(LocalPlayer p) {
        if (p != Mc.mc().f_91074_) return;
        try {
            FallGuard.update(p);
        } catch (Throwable ignored) {
        }
        Modules.preMove();
    }

    public static boolean portalGui() {
        try {
            return on(ModuleRegistry.portalGui);
        } catch (Throwable t) {
            return false;
        }
    }

    public static boolean safeWalk(Player p) {
        if (p != Mc.mc().f_91074_ || !p.m_20096_()) return false;
        return on(ModuleRegistry.safeWalk) || (on(ModuleRegistry.scaffold) && ModuleRegistry.scaffold.safeWalk());
    }

    public static VoxelShape fluidShape(BlockPos pos,
            CollisionContext ctx) {
        if (!on(ModuleRegistry.jesus)) return null;
        try {
            return ModuleRegistry.jesus.fluidShape(pos, ctx);
        } catch (Throwable t) {
            Modules.fail(ModuleRegistry.jesus, "collision", t);
            return null;
        }
    }

    private static void onJump(LivingEvent.LivingJumpEvent e) {
        Minecraft mc = Mc.mc();
        if (e.getEntity() != mc.f_91074_ || mc.f_91074_ == null) return;
        LocalPlayer p = mc.f_91074_;
        if (on(ModuleRegistry.sprint)) Modules.safe(ModuleRegistry.sprint, "jump", () -> ModuleRegistry.sprint.fixJump(p));
        if (on(ModuleRegistry.highJump)) Modules.safe(ModuleRegistry.highJump, "jump", () -> ModuleRegistry.highJump.onJump(p));
    }

    public static boolean noSlowStuck(Entity e) {
        if (!on(ModuleRegistry.noSlow)) return false;
        try {
            return ModuleRegistry.noSlow.skipStuck(e);
        } catch (Throwable t) {
            Modules.fail(ModuleRegistry.noSlow, "blocks", t);
            return false;
        }
    }

    public static boolean noSlowBlocks(Entity e) {
        if (!on(ModuleRegistry.noSlow)) return false;
        try {
            return ModuleRegistry.noSlow.skipBlockSlow(e);
        } catch (Throwable t) {
            Modules.fail(ModuleRegistry.noSlow, "blocks", t);
            return false;
        }
    }

    public static float timerSpeed() {
        if (!on(ModuleRegistry.timer)) return 1f;
        try {
            return ModuleRegistry.timer.factor();
        } catch (Throwable t) {
            return 1f;
        }
    }

    private static void onFov(ComputeFovModifierEvent e) {
        if (!on(ModuleRegistry.speed) || e.getPlayer() != Mc.mc().f_91074_) return;
        Modules.safe(ModuleRegistry.speed, "view", () ->
                e.setNewFovModifier(e.getNewFovModifier() * ModuleRegistry.speed.fovCorrection(Mc.mc().f_91074_)));
    }

    public static void beforeMining(BlockPos pos) {
        if (on(ModuleRegistry.autoTool))
            Modules.safe(ModuleRegistry.autoTool, "mining", () -> ModuleRegistry.autoTool.beforeMining(pos));
    }

    public static boolean pickCorner(BlockPos pos) {
        try {
            return on(ModuleRegistry.excavator) && ModuleRegistry.excavator.pickCorner(pos);
        } catch (Throwable t) {
            return false;
        }
    }

    public static void blockBroken(BlockPos pos) {
        if (!on(ModuleRegistry.veinMiner) || Mc.mc().f_91073_ == null) return;
        BlockState state = Mc.mc().f_91073_.m_8055_(pos);
        Modules.safe(ModuleRegistry.veinMiner, "mining", () -> ModuleRegistry.veinMiner.onBroken(pos, state));
    }

    public static void chunkArrived(int x, int z) {
        if (on(ModuleRegistry.newChunks))
            Modules.safe(ModuleRegistry.newChunks, "reading chunks", () -> ModuleRegistry.newChunks.onChunk(x, z));
        if (on(ModuleRegistry.seedCracker))
            Modules.safe(ModuleRegistry.seedCracker, "reading chunks", () -> ModuleRegistry.seedCracker.onChunk(x, z));
    }

    public static boolean wantsBlockChanges() {
        return on(ModuleRegistry.newChunks);
    }

    public static void blockChanged(BlockPos pos, BlockState state) {
        if (on(ModuleRegistry.newChunks))
            Modules.safe(ModuleRegistry.newChunks, "reading chunks", () -> ModuleRegistry.newChunks.onBlock(pos, state));
    }

    public static void soundHeard(ClientboundSoundPacket packet) {
        if (!on(ModuleRegistry.playerFinder)) return;
        Modules.safe(ModuleRegistry.playerFinder, "listening", () -> {
            String path = packet.m_263229_().m_203334_().m_11660_().m_135815_();
            String label = path.contains("thunder") ? "Thunder"
                    : path.contains("goat_horn") ? "Goat horn" : "Sound";
            ModuleRegistry.playerFinder.heard(label, packet.m_133459_(), packet.m_133460_(), packet.m_133461_());
        });
    }

    public static void levelEvent(ClientboundLevelEventPacket packet) {
        if (!on(ModuleRegistry.playerFinder) || !packet.m_132274_()) return;
        String label = switch (packet.m_132277_()) {
            case 1038 -> "End portal";
            case 1023 -> "Wither";
            case 1028 -> "Dragon death";
            default -> "Event";
        };
        BlockPos pos = packet.m_132279_();
        Modules.safe(ModuleRegistry.playerFinder, "listening", () -> ModuleRegistry.playerFinder.heard(label,
                pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5));
    }

    public static boolean botMining() {
        try {
            return Miner.busy();
        } catch (Throwable t) {
            return false;
        }
    }

    private static void onBreakSpeed(PlayerEvent.BreakSpeed e) {
        if (!on(ModuleRegistry.fastBreak)) return;
        if (e.getEntity() == Mc.mc().f_91074_)
            Modules.safe(ModuleRegistry.fastBreak, "breaking", () -> ModuleRegistry.fastBreak.onBreakSpeed(e));
        else if (!e.getEntity().m_9236_().m_5776_())
            ModuleRegistry.fastBreak.onServerBreakSpeed(e);
    }

    public static boolean onSend(Packet<?> packet) {
        if (Blink.sending()) return false;
        if (packet instanceof ServerboundMovePlayerPacket move
                && !move.m_134139_()) {
            LocalPlayer p = Mc.mc().f_91074_;
            if (p != null) {
                try {
                    if (FallGuard.shouldSpoof(p)) {
                        ((MovePlayerPacketAccessor) move).havoc$setOnGround(true);
                    }
                } catch (Throwable t) {
                    Modules.fail(ModuleRegistry.noFall, "packets", t);
                }
            }
        }
        if (!on(ModuleRegistry.blink)) return false;
        try {
            return ModuleRegistry.blink.hold(packet);
        } catch (Throwable t) {
            Modules.fail(ModuleRegistry.blink, "packets", t);
            return false;
        }
    }

    private static void onLogin(ClientPlayerNetworkEvent.LoggingIn e) {
        try {
            if (ModuleRegistry.autoReconnect != null) ModuleRegistry.autoReconnect.onLogin();
        } catch (Throwable ignored) {
        }
    }

    private static void onScreenInit(ScreenEvent.Init.Post e) {
        if (on(ModuleRegistry.autoReconnect))
            Modules.safe(ModuleRegistry.autoReconnect, "screen", () -> ModuleRegistry.autoReconnect.onScreenInit(e));
    }

    public static void onServerTeleport(
            ClientboundPlayerPositionPacket packet) {
        Minecraft mc = Mc.mc();
        LocalPlayer p = mc.f_91074_;
        if (!mc.m_18695_() || p == null) return;
        if (on(ModuleRegistry.blink))
            Modules.safe(ModuleRegistry.blink, "teleport", ModuleRegistry.blink::onServerTeleport);
        try {
            Set<RelativeMovement> rel = packet.m_132826_();
            double x = packet.m_132818_() + (rel.contains(RelativeMovement.X)
                    ? p.m_20185_() : 0);
            double y = packet.m_132821_() + (rel.contains(RelativeMovement.Y)
                    ? p.m_20186_() : 0);
            double z = packet.m_132822_() + (rel.contains(RelativeMovement.Z)
                    ? p.m_20189_() : 0);
            ServerProtection.onSetback(
                    p.m_20182_().m_82554_(new Vec3(x, y, z)), !mc.m_91091_());
        } catch (Throwable ignored) {
        }
    }

    public static boolean onEntityMotion(
            ClientboundSetEntityMotionPacket packet) {
        Minecraft mc = Mc.mc();
        if (!on(ModuleRegistry.velocity) || !mc.m_18695_()) return false;
        LocalPlayer p = mc.f_91074_;
        if (p == null || packet.m_133192_() != p.m_19879_()) return false;
        try {
            // Motion in the packet is sent in units of 1/8000 block per tick
            Vec3 incoming = new Vec3(
                    packet.m_133195_() / 8000.0, packet.m_133196_() / 8000.0, packet.m_133197_() / 8000.0);
            p.m_20256_(ModuleRegistry.velocity.filter(p.m_20184_(), incoming));
            return true;
        } catch (Throwable t) {
            Modules.fail(ModuleRegistry.velocity, "knockback", t);
            return false;
        }
    }

    public static Vec3 beforeExplosion() {
        Minecraft mc = Mc.mc();
        if (!on(ModuleRegistry.velocity) || !mc.m_18695_() || mc.f_91074_ == null) return null;
        return mc.f_91074_.m_20184_();
    }

    public static void afterExplosion(Vec3 before) {
        LocalPlayer p = Mc.mc().f_91074_;
        if (before == null || p == null || !on(ModuleRegistry.velocity)) return;
        Modules.safe(ModuleRegistry.velocity, "explosion", () ->
                p.m_20256_(ModuleRegistry.velocity.filter(before, p.m_20184_())));
    }

    private static void onRenderTick(TickEvent.RenderTickEvent e) {
        if (e.phase != TickEvent.Phase.START
                || Mc.mc().f_91074_ == null || on(ModuleRegistry.freecam)) return;
        if (on(ModuleRegistry.killAura))
            Modules.safe(ModuleRegistry.killAura, "aim", ModuleRegistry.killAura::onFrame);
        if (on(ModuleRegistry.aimAssist))
            Modules.safe(ModuleRegistry.aimAssist, "aim", ModuleRegistry.aimAssist::onFrame);
        if (on(ModuleRegistry.bowAimbot))
            Modules.safe(ModuleRegistry.bowAimbot, "aim", ModuleRegistry.bowAimbot::onFrame);
    }

    public static void beforeRelease(Player player) {
        if (!on(ModuleRegistry.arrowDmg)) return;
        if (player instanceof LocalPlayer p && p == Mc.mc().f_91074_)
            Modules.safe(ModuleRegistry.arrowDmg, "shot", () -> ModuleRegistry.arrowDmg.beforeRelease(p));
    }

    public static boolean blockPush(Entity e) {
        try { return on(ModuleRegistry.velocity) && ModuleRegistry.velocity.blockPush(e); }
        catch (Throwable t) { return false; }
    }

    public static boolean blockWaterPush(Entity e) {
        try { return on(ModuleRegistry.velocity) && ModuleRegistry.velocity.blockWater(e); }
        catch (Throwable t) { return false; }
    }

    public static void beforeAttack(Entity target) {
        if (on(ModuleRegistry.autoWeapon))
            Modules.safe(ModuleRegistry.autoWeapon, "attack", () -> ModuleRegistry.autoWeapon.beforeAttack(target));
        if (on(ModuleRegistry.criticals))
            Modules.safe(ModuleRegistry.criticals, "attack", () -> ModuleRegistry.criticals.beforeAttack(target));
    }

}
