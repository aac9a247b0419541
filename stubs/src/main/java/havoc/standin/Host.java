// Stand-in for Minecraft/Forge (not the real game): the host's part of starting and driving Havoc.
package havoc.standin;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.lwjgl.glfw.GLFW;

import com.mojang.blaze3d.platform.Window;
import com.mojang.blaze3d.vertex.BufferUploader;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;
import com.sellavia.havoc.core.Notifications;
import com.sellavia.havoc.mixin.ChatComponentAccessor;

import havoc.standin.boot.MixinBoot;
import net.minecraft.client.Camera;
import net.minecraft.client.GuiMessage;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.ChatComponent;
import net.minecraft.client.gui.screens.ChatScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.network.Connection;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.network.protocol.Packet;
import net.minecraftforge.client.event.ComputeFovModifierEvent;
import net.minecraftforge.client.event.RenderBlockScreenEffectEvent;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.client.event.RenderHighlightEvent;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.client.event.RenderNameTagEvent;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.event.GameShuttingDownEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.joml.Matrix4f;

/**
 * The host's part, as Forge and Minecraft would do it: construct the {@code @Mod} class, post the
 * client setup, show the title screen, join a small world, then drive the client (ticks, frames,
 * keys, mouse, chat) and read what the player would see. The start and the tests use it; it only
 * works inside the transforming class loader ({@link havoc.standin.Start} or the test listener).
 */
public final class Host {
    /** The {@code @Mod} class Forge would find through mods.toml. */
    public static final String MOD_CLASS = "com.sellavia.havoc.Havoc";
    /** Half the side of the world's floor: blocks from -16 to 16 on x and z. */
    public static final int FLOOR_RADIUS = 16;
    /** The y of the floor's top (grass); the player stands on it at y 64. */
    public static final int FLOOR_Y = 63;

    private static boolean booted;
    /** The game clock in ms: each {@link #tick} is 50 ms of it. */
    private static long clockMs;
    private static List<String> lastFrameText = List.of();
    private static final Set<Notifications.Notification> SEEN = Collections.newSetFromMap(new IdentityHashMap<>());
    private static final List<Screen> OPENED = new ArrayList<>();

    private Host() {
    }

    /** Boots the host once: mod construction, client setup, title screen, then a small world. */
    public static synchronized void boot() {
        if (booted) return;
        if (!MixinBoot.isTransformed(Host.class)) {
            throw new IllegalStateException("The host runs inside the transforming class loader; start it through havoc.standin.Start");
        }
        booted = true;
        // Last of all listeners, so it sees the screen that really opens.
        MinecraftForge.EVENT_BUS.addListener(EventPriority.LOWEST, false, ScreenEvent.Opening.class, e -> OPENED.add(e.getNewScreen()));
        Minecraft mc = new Minecraft();
        constructMod();
        FMLJavaModLoadingContext.get().getModEventBus().post(new FMLClientSetupEvent());
        mc.m_91152_(new TitleScreen());
        joinWorld();
    }

    private static void constructMod() {
        try {
            Class<?> modClass = Class.forName(MOD_CLASS, true, Host.class.getClassLoader());
            Mod mod = modClass.getAnnotation(Mod.class);
            if (!declaredModIds().contains(mod.value())) {
                throw new IllegalStateException("META-INF/mods.toml declares no mod with modId \"" + mod.value() + "\"");
            }
            ModList.get().add(mod.value(), buildVersion());
            modClass.getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot construct the mod class " + MOD_CLASS, e);
        }
    }

    /** The modId of each [[mods]] entry in META-INF/mods.toml. */
    private static Set<String> declaredModIds() {
        Set<String> ids = new HashSet<>();
        try (InputStream in = Host.class.getResourceAsStream("/META-INF/mods.toml")) {
            if (in == null) return ids;
            String table = "";
            for (String line : new String(in.readAllBytes(), StandardCharsets.UTF_8).split("\\R")) {
                String t = line.strip();
                if (t.startsWith("[")) table = t;
                // This is a plain line scan, not a TOML parser like Forge's mods.toml loader. It
                // finds only a double-quoted modId = "..." written on its own line after a
                // [[mods]] header, so any other form of the same entry goes unseen.
                Matcher m = Pattern.compile("^modId\\s*=\\s*\"([^\"]*)\"").matcher(t);
                if (table.equals("[[mods]]") && m.find()) ids.add(m.group(1));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return ids;
    }

    /** The mod version the build wrote into havoc-build.properties. */
    private static String buildVersion() {
        Properties p = new Properties();
        try (InputStream in = Host.class.getResourceAsStream("/havoc-build.properties")) {
            if (in != null) p.load(in);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return p.getProperty("version", "dev");
    }

    /**
     * Joins a small world on a stand-in server: a floor of grass over stone, 33 by 33 blocks, with
     * the player standing in its middle at 0.5, 64, 0.5.
     */
    public static void joinWorld() {
        Minecraft mc = mc();
        ClientLevel level = new ClientLevel();
        for (int x = -FLOOR_RADIUS; x <= FLOOR_RADIUS; x++) {
            for (int z = -FLOOR_RADIUS; z <= FLOOR_RADIUS; z++) {
                level.m_7731_(new BlockPos(x, FLOOR_Y - 1, z), Blocks.f_50069_.m_49966_(), 3);
                level.m_7731_(new BlockPos(x, FLOOR_Y, z), Blocks.GRASS_BLOCK.m_49966_(), 3);
            }
        }
        LocalPlayer player = new LocalPlayer();
        MultiPlayerGameMode gameMode = new MultiPlayerGameMode();
        Connection connection = new Connection();
        ClientPacketListener listener = new ClientPacketListener();
        listener.setConnection(connection);
        player.f_108617_ = listener;
        player.setLevel(level);
        player.m_6034_(0.5, FLOOR_Y + 1.0, 0.5);
        level.m_104630_(player);
        ServerData server = new ServerData();
        server.f_105363_ = "localhost";
        mc.joinWorld(level, player, gameMode, listener, server);
    }

    /**
     * Fills the floor's area below it with stone down to the world's bottom, the ground the worldgen
     * data describes (the start's world has it; a test's fresh world is air below the floor unless
     * the test asks for it).
     */
    public static void groundUnderFloor() {
        ClientLevel level = mc().f_91073_;
        for (int x = -FLOOR_RADIUS; x <= FLOOR_RADIUS; x++) {
            for (int z = -FLOOR_RADIUS; z <= FLOOR_RADIUS; z++) {
                for (int y = level.m_141937_(); y < FLOOR_Y - 1; y++) {
                    level.m_7731_(new BlockPos(x, y, z), Blocks.f_50069_.m_49966_(), 3);
                }
            }
        }
    }

    /** The client. */
    public static Minecraft mc() {
        return Minecraft.m_91087_();
    }

    /**
     * 50 ms of game time, as the game's loop runs it: the timer turns the time into client ticks
     * (one at the normal speed) and the client runs them.
     */
    public static void tick() {
        // The clock moves by a fixed 50 ms on each call. The real loop instead feeds the timer the
        // wall-clock time, so here the tick count depends only on how many calls are made and not
        // on how long they take.
        clockMs += 50;
        for (int n = mc().timer().advanceTime(clockMs); n > 0; n--) mc().m_91398_();
    }

    /** n times 50 ms of game time: n client ticks at the normal speed. */
    public static void ticks(int n) {
        for (int i = 0; i < n; i++) tick();
    }

    /**
     * One frame: the render tick; in a world the crosshair target, the camera and its angles, the
     * field of view, the world (fog, the stages, the entities with their name tags, the block
     * outline, the screen effect), then the HUD; then the open screen and its Render.Post. The
     * strings drawn are kept, and BufferUploader keeps the frame's vertices.
     */
    public static void frame() {
        Minecraft mc = mc();
        float partial = mc.m_91296_();
        MinecraftForge.EVENT_BUS.post(new TickEvent.RenderTickEvent(TickEvent.Phase.START, partial));
        mc.f_91067_.turnPlayer();
        GuiGraphics.clearDrawn();
        BufferUploader.reset();
        GuiGraphics g = new GuiGraphics();
        LocalPlayer player = mc.f_91074_;
        if (mc.f_91073_ != null && player != null) {
            mc.pick(partial);
            Camera camera = mc.f_91063_.m_109153_();
            camera.setup(mc.f_91073_, mc.m_91288_(), !mc.f_91066_.m_92176_().m_90612_(), mc.f_91066_.m_92176_().m_90613_(), partial);
            ViewportEvent.ComputeCameraAngles angles = new ViewportEvent.ComputeCameraAngles(camera, partial, camera.m_90590_(), camera.m_90589_(), 0f);
            MinecraftForge.EVENT_BUS.post(angles);
            camera.setAnglesInternal(angles.getYaw(), angles.getPitch(), angles.getRoll());
            // The modifier starts at a fixed 1 and the base is a fixed 70 degrees. In the game,
            // the player's state (flying, speed) gives the modifier and the FOV option gives the
            // base.
            ComputeFovModifierEvent modifier = new ComputeFovModifierEvent(player, 1f);
            MinecraftForge.EVENT_BUS.post(modifier);
            ViewportEvent.ComputeFov fov = new ViewportEvent.ComputeFov(camera, partial, 70.0 * modifier.getNewFovModifier(), true);
            MinecraftForge.EVENT_BUS.post(fov);
            Window window = mc.m_91268_();
            float aspect = (float) window.m_85441_() / (float) window.m_85442_();
            Matrix4f projection = new Matrix4f().perspective((float) Math.toRadians(fov.getFOV()), aspect, 0.05f, mc.f_91066_.m_193772_() * 16f * 4f);
            // The view: the camera's roll, pitch and yaw, as the world is drawn.
            PoseStack pose = new PoseStack();
            pose.m_252781_(Axis.f_252403_.m_252977_(camera.getRoll()));
            pose.m_252781_(Axis.f_252529_.m_252977_(camera.m_90589_()));
            pose.m_252781_(Axis.f_252436_.m_252977_(camera.m_90590_() + 180f));
            List<RenderLevelStageEvent.Stage> stages = RenderLevelStageEvent.Stage.ORDER;
            MinecraftForge.EVENT_BUS.post(new RenderLevelStageEvent(stages.get(0), pose, projection, partial, camera));
            mc.f_91063_.renderLevel(partial, System.nanoTime(), pose);
            for (var drawn : mc.f_91060_.entityRenderDispatcher().drawn()) {
                if (!(drawn.entity() instanceof LivingEntity living)) continue;
                MinecraftForge.EVENT_BUS.post(new RenderNameTagEvent(living, living.m_7755_()));
                MinecraftForge.EVENT_BUS.post(new RenderLivingEvent.Post<>(living, partial));
            }
            for (RenderLevelStageEvent.Stage stage : stages.subList(1, stages.size())) {
                MinecraftForge.EVENT_BUS.post(new RenderLevelStageEvent(stage, pose, projection, partial, camera));
            }
            if (mc.f_91077_ instanceof BlockHitResult hit && hit.m_6662_() == HitResult.Type.BLOCK) {
                MinecraftForge.EVENT_BUS.post(new RenderHighlightEvent.Block(hit));
            }
            RenderBlockScreenEffectEvent.OverlayType effect = screenEffect(player);
            if (effect != null) MinecraftForge.EVENT_BUS.post(new RenderBlockScreenEffectEvent(player, effect));
            if (!mc.f_91066_.f_92062_) {
                if (!MinecraftForge.EVENT_BUS.post(new RenderGuiEvent.Pre(g, partial))) {
                    // Only Pre is posted for each overlay, and its cancellation is not checked. No
                    // overlay is drawn and no RenderGuiOverlayEvent.Post follows, unlike Forge's
                    // GUI.
                    for (VanillaGuiOverlay overlay : VanillaGuiOverlay.values()) {
                        MinecraftForge.EVENT_BUS.post(new RenderGuiOverlayEvent.Pre(g, partial, overlay.type()));
                    }
                    MinecraftForge.EVENT_BUS.post(new RenderGuiEvent.Post(g, partial));
                }
            }
        }
        Screen screen = mc.f_91080_;
        if (screen != null) {
            int mx = (int) mc.f_91067_.guiX();
            int my = (int) mc.f_91067_.guiY();
            screen.m_88315_(g, mx, my, partial);
            MinecraftForge.EVENT_BUS.post(new ScreenEvent.Render.Post(screen, g, mx, my, partial));
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.RenderTickEvent(TickEvent.Phase.END, partial));
        lastFrameText = GuiGraphics.drawnStrings().stream().map(GuiGraphics.DrawnString::text).toList();
    }

    /** The overlay of what the player's eyes are in: water, or a block that fills the view. */
    private static RenderBlockScreenEffectEvent.OverlayType screenEffect(LocalPlayer player) {
        // At most one overlay is returned: water is checked first, then only the block at the eye
        // position. The game checks the view-blocking block first and can show the block, water
        // and fire overlays in the same frame.
        if (player.m_20069_()) return RenderBlockScreenEffectEvent.OverlayType.WATER;
        BlockPos eyes = BlockPos.m_274446_(player.m_146892_());
        if (player.m_9236_().m_8055_(eyes).m_60804_(player.m_9236_(), eyes)) return RenderBlockScreenEffectEvent.OverlayType.BLOCK;
        return null;
    }

    /** Presses and releases a key (a GLFW key code). */
    public static void key(int glfwKey) {
        // No tick runs between the press and the release, so during a tick the key never reads as
        // held. Use keyDown and keyUp with ticks between them to hold a key across ticks.
        keyDown(glfwKey);
        keyUp(glfwKey);
    }

    /** Presses a key and keeps it held. */
    public static void keyDown(int glfwKey) {
        mc().f_91068_.m_90893_(window(), glfwKey, 0, GLFW.GLFW_PRESS, 0);
    }

    /** Releases a key. */
    public static void keyUp(int glfwKey) {
        mc().f_91068_.m_90893_(window(), glfwKey, 0, GLFW.GLFW_RELEASE, 0);
    }

    /** Types one character into the open screen. */
    public static void typeChar(char c) {
        mc().f_91068_.m_90889_(window(), c, 0);
    }

    /** Types a string into the open screen, one character at a time. */
    public static void type(String text) {
        text.chars().forEach(c -> typeChar((char) c));
    }

    /** Moves the cursor to a point in GUI coordinates. */
    public static void move(double x, double y) {
        double scale = mc().m_91268_().m_85449_();
        mc().f_91067_.m_91561_(window(), x * scale, y * scale);
    }

    /** Clicks (press and release) a mouse button (0 left, 1 right, 2 middle) at GUI coordinates. */
    public static void click(double x, double y, int button) {
        move(x, y);
        mc().f_91067_.m_91530_(window(), button, GLFW.GLFW_PRESS, 0);
        mc().f_91067_.m_91530_(window(), button, GLFW.GLFW_RELEASE, 0);
    }

    /** Drags with a mouse button held from one point to another (GUI coordinates), in ten steps. */
    public static void drag(double fromX, double fromY, double toX, double toY, int button) {
        move(fromX, fromY);
        mc().f_91067_.m_91530_(window(), button, GLFW.GLFW_PRESS, 0);
        for (int i = 1; i <= 10; i++) {
            move(fromX + (toX - fromX) * i / 10.0, fromY + (toY - fromY) * i / 10.0);
        }
        mc().f_91067_.m_91530_(window(), button, GLFW.GLFW_RELEASE, 0);
    }

    /** Turns the mouse wheel at GUI coordinates (positive is up). */
    public static void scroll(double x, double y, double delta) {
        move(x, y);
        mc().f_91067_.m_91526_(window(), 0.0, delta);
    }

    /**
     * Opens the chat screen, types the line and presses Enter, as the player would: the chat screen
     * records it in the recent chat, posts ClientChatEvent and, unless cancelled, sends it (a
     * command when it starts with "/").
     */
    public static void chat(String line) {
        mc().m_91152_(new ChatScreen(""));
        type(line);
        key(GLFW.GLFW_KEY_ENTER);
    }

    /** Closes the game as the player would: GameShuttingDownEvent. */
    public static void shutdown() {
        MinecraftForge.EVENT_BUS.post(new GameShuttingDownEvent());
    }

    /** The chat component of the HUD. */
    public static ChatComponent chatComponent() {
        return mc().f_91065_.m_93076_();
    }

    /** Every chat line shown, oldest first. */
    public static List<String> chatLines() {
        List<GuiMessage> all = ((ChatComponentAccessor) chatComponent()).havoc$allMessages();
        List<String> out = new ArrayList<>();
        for (GuiMessage m : all) out.add(m.f_240363_().getString());
        Collections.reverse(out);
        return out;
    }

    /** The notifications on screen now. */
    public static List<Notifications.Notification> notifications() {
        return Notifications.snapshot();
    }

    /** Notifications posted since the last call. */
    public static List<Notifications.Notification> newNotifications() {
        List<Notifications.Notification> out = new ArrayList<>();
        for (Notifications.Notification n : Notifications.snapshot()) {
            if (SEEN.add(n)) out.add(n);
        }
        return out;
    }

    /** The strings drawn in the last frame. */
    public static List<String> drawnText() {
        return lastFrameText;
    }

    /** Every screen opened since boot, in order. */
    public static List<Screen> screensOpened() {
        return List.copyOf(OPENED);
    }

    /** The open screen, or null. */
    public static Screen screen() {
        return mc().f_91080_;
    }

    /** Every packet the client sent to the server, in order. */
    public static List<Packet<?>> sent() {
        ClientPacketListener listener = mc().m_91403_();
        return listener == null ? List.of() : listener.getConnection().sent();
    }

    private static long window() {
        return mc().m_91268_().m_85439_();
    }
}
