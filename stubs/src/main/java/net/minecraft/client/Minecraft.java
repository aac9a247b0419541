// Stand-in for Minecraft/Forge (not the real game): a plain Minecraft that lets Havoc run here.
package net.minecraft.client;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.world.entity.Entity;
import net.minecraft.client.gui.Font;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.gui.Gui;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.gui.screens.ChatScreen;
import net.minecraft.client.gui.screens.Overlay;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.loading.FMLPaths;
import com.mojang.blaze3d.platform.Window;
import java.util.*;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.io.File;

/**
 * The client: holds the player, level, game mode, open screen, options and the input handlers, and
 * runs the client tick. One instance, made by the stand-in's host.
 */
public class Minecraft {
    public static boolean f_91002_;
    private static Minecraft instance;
    public static Minecraft m_91087_() { return instance; }
    public LocalPlayer f_91074_;
    public ClientLevel f_91073_;
    public MultiPlayerGameMode f_91072_;
    public Screen f_91080_;
    public Options f_91066_;
    public Font f_91062_;
    public GameRenderer f_91063_;
    public Gui f_91065_;
    public MouseHandler f_91067_;
    public KeyboardHandler f_91068_;
    public File f_91069_;
    public LevelRenderer f_91060_;
    public Entity f_91076_;
    public HitResult f_91077_;
    public boolean f_90980_ = true;

    private final Window window = new Window(1920, 1080, 2.0);
    /**
     * The account is always named Player in this stub, while the game takes it from its launch
     * configuration.
     */
    private final User user = new User("Player");
    private final Timer timer = new Timer(20f, 0L);
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    private final Thread gameThread = Thread.currentThread();
    private final SoundManager soundManager = new SoundManager();
    private final ItemRenderer itemRenderer = new ItemRenderer();
    private Overlay overlay;
    private ServerData currentServer;
    private IntegratedServer singleplayerServer;
    private ClientPacketListener connection;
    private Entity cameraEntity;
    private long ticks;

    public void m_91152_(Screen a0) {
        Screen screen = a0;
        // Unlike the game, a null screen while the player is dying opens no death screen here.
        if (screen == null && f_91073_ == null) {
            screen = new TitleScreen();
        }
        if (screen != null) {
            ScreenEvent.Opening opening = new ScreenEvent.Opening(f_91080_, screen);
            if (MinecraftForge.EVENT_BUS.post(opening)) return;
            screen = opening.getNewScreen();
        }
        Screen old = f_91080_;
        if (old != null && screen != old) {
            MinecraftForge.EVENT_BUS.post(new ScreenEvent.Closing(old));
            old.m_7861_();
        }
        f_91080_ = screen;
        if (screen != null) {
            f_91067_.m_91602_();
            KeyMapping.m_90847_();
            screen.m_6575_(this, window.m_85445_(), window.m_85446_());
        } else {
            f_91067_.m_91601_();
        }
    }
    public Overlay m_91265_() { return overlay; }
    public Window m_91268_() { return window; }
    public ServerData m_91089_() { return currentServer; }
    public boolean m_91090_() { return singleplayerServer != null; }
    public boolean m_91091_() { return singleplayerServer != null; }
    public IntegratedServer m_91092_() { return singleplayerServer; }
    /** Sets the integrated server (single-player), or null when playing on a remote server. */
    public void setSingleplayerServer(IntegratedServer server) { singleplayerServer = server; }
    public User m_91094_() { return user; }
    public SoundManager m_91106_() { return soundManager; }
    public void m_91118_(Entity a0) { cameraEntity = a0; }
    public Entity m_91288_() { return cameraEntity != null ? cameraEntity : f_91074_; }
    public ItemRenderer m_91291_() { return itemRenderer; }
    public float m_91296_() { return timer.f_92518_; }
    /** Leaves the world and shows the screen (the title screen when null). */
    public void m_91320_(Screen a0) {
        if (f_91074_ != null) {
            MinecraftForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut(f_91074_));
        }
        f_91074_ = null;
        f_91073_ = null;
        f_91072_ = null;
        f_91076_ = null;
        f_91077_ = null;
        cameraEntity = null;
        connection = null;
        currentServer = null;
        singleplayerServer = null;
        m_91152_(a0);
    }
    public void m_91399_() { m_91320_(null); }
    public ClientPacketListener m_91403_() { return f_91074_ != null && f_91074_.f_108617_ != null ? f_91074_.f_108617_ : connection; }
    /** Joins a world: level, player, game mode and the connection to the server. */
    public void joinWorld(ClientLevel level, LocalPlayer player, MultiPlayerGameMode gameMode, ClientPacketListener connection, ServerData server) {
        this.f_91073_ = level;
        this.f_91074_ = player;
        this.f_91072_ = gameMode;
        this.connection = connection;
        this.currentServer = server;
        this.cameraEntity = null;
        m_91152_(null);
        MinecraftForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingIn(player));
    }
    public boolean m_18695_() { return Thread.currentThread() == gameThread; }
    /** Queues a task for the client thread; it runs at the start of the next tick. */
    public void m_6937_(Runnable a0) { tasks.add(a0); }
    public void execute(Runnable a0) {
        if (m_18695_()) a0.run();
        else tasks.add(a0);
    }
    /** Runs every queued task. */
    public void runAllTasks() {
        Runnable r;
        while ((r = tasks.poll()) != null) r.run();
    }
    /** The tick timer. */
    public Timer timer() { return timer; }
    /** Number of client ticks run so far. */
    public long tickCount() { return ticks; }

    /** One client tick: queued tasks, START, the open screen, key binds, the player, END. */
    public void m_91398_() {
        // This tick does not tick the level, its entities, the GUI, renderers or sounds as the
        // game does; only the player is ticked directly.
        runAllTasks();
        if (rightClickDelay > 0) --rightClickDelay;
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        if (f_91080_ != null) f_91080_.m_86600_();
        if (f_91073_ != null) pick(1.0f);
        if (overlay == null && f_91080_ == null && f_91074_ != null) handleKeybinds();
        if (missTime > 0) --missTime;
        if (f_91073_ != null && f_91074_ != null) f_91074_.m_8119_();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
        ticks++;
    }

    /**
     * The crosshair target: the block the camera entity looks at within its block reach, or a
     * nearer entity within its entity reach (then also the crosshair entity).
     */
    public void pick(float partialTick) {
        Entity camera = m_91288_();
        f_91076_ = null;
        if (camera == null || f_91073_ == null) {
            f_91077_ = null;
            return;
        }
        double blockReach = f_91074_ != null ? f_91074_.getBlockReach() : 4.5;
        double entityReach = f_91074_ != null ? f_91074_.getEntityReach() : 3.0;
        f_91077_ = camera.m_19907_(blockReach, partialTick, false);
        Vec3 eye = camera.m_20299_(partialTick);
        Vec3 look = camera.m_20252_(partialTick);
        double range = Math.max(blockReach, entityReach);
        double blockDist = f_91077_ != null && f_91077_.m_6662_() != HitResult.Type.MISS ? f_91077_.m_82450_().m_82554_(eye) : range;
        Vec3 end = eye.m_82549_(look.m_82490_(range));
        AABB search = camera.m_20191_().m_82369_(look.m_82490_(range)).m_82400_(1.0);
        Entity best = null;
        Vec3 bestAt = null;
        double bestDist = Math.min(blockDist, entityReach);
        for (Entity e : f_91073_.m_6249_(camera, search, e -> !e.m_5833_() && e.m_6087_())) {
            AABB box = e.m_20191_();
            if (box.contains(eye)) {
                best = e;
                bestAt = eye;
                bestDist = 0.0;
                break;
            }
            var hit = box.m_82371_(eye, end);
            if (hit.isPresent() && hit.get().m_82554_(eye) <= bestDist) {
                best = e;
                bestAt = hit.get();
                bestDist = hit.get().m_82554_(eye);
            }
        }
        if (best != null) {
            f_91077_ = new EntityHitResult(best, bestAt);
            f_91076_ = best;
        }
    }

    /**
     * Only perspective, chat, command, attack and use are handled here; the game also handles
     * hotbar slots, inventory, drop, offhand swap, pick block, advancements and social
     * interactions.
     */
    private void handleKeybinds() {
        while (f_91066_.f_92103_.m_90859_()) f_91066_.m_92157_(f_91066_.m_92176_().m_90614_());
        while (f_91066_.f_92098_.m_90859_()) m_91152_(new ChatScreen(""));
        if (f_91080_ == null && f_91066_.f_92100_.m_90859_()) m_91152_(new ChatScreen("/"));
        // An item in use (a drawn bow) is let go once the use key is up.
        if (f_91074_.m_6117_() && !f_91066_.f_92095_.m_90857_() && f_91072_ != null) f_91072_.releaseUsingItem(f_91074_);
        // Unlike the game, attack and use presses are still acted on, and held use still repeats,
        // while an item is in use; the game discards them then.
        boolean attacked = false;
        while (f_91066_.f_92096_.m_90859_()) attacked |= startAttack();
        while (f_91066_.f_92095_.m_90859_()) startUseItem();
        if (f_91066_.f_92095_.m_90857_() && rightClickDelay == 0) startUseItem();
        continueAttack(f_91080_ == null && !attacked && f_91066_.f_92096_.m_90857_() && f_91067_.m_91600_());
    }

    /** continueAttack: keeps breaking the block in the crosshair while attack is held, else stops breaking. */
    private void continueAttack(boolean leftClick) {
        if (!leftClick) missTime = 0;
        if (missTime > 0 || f_91074_ == null || f_91072_ == null || f_91074_.m_6117_()) return;
        if (leftClick && f_91077_ != null && f_91077_.m_6662_() == HitResult.Type.BLOCK) {
            BlockHitResult hit = (BlockHitResult) f_91077_;
            if (!f_91073_.m_8055_(hit.m_82425_()).m_60795_() && f_91072_.m_105283_(hit.m_82425_(), hit.m_82434_())) {
                f_91074_.m_6674_(InteractionHand.MAIN_HAND);
            }
        } else {
            f_91072_.m_105276_();
        }
    }

    /** shouldEntityAppearGlowing: a glowing entity, or a spectating player seeing another player. */
    public boolean shouldEntityAppearGlowing(Entity entity) {
        // A spectator sees every player glow here without holding the spectator outlines key,
        // which the game requires.
        return entity.isCurrentlyGlowing()
                || (f_91074_ != null && f_91074_.m_5833_() && entity instanceof net.minecraft.world.entity.player.Player);
    }

    public Minecraft() {
        instance = this;
        f_91069_ = FMLPaths.GAMEDIR.get().toFile();
        f_91066_ = new Options();
        f_91067_ = new MouseHandler(this);
        f_91068_ = new KeyboardHandler(this);
        f_91062_ = new Font();
        f_91065_ = new Gui();
        f_91063_ = new GameRenderer();
        f_91060_ = new LevelRenderer();
    }

    private int rightClickDelay;
    private int missTime;

    /** Attacks what the crosshair points at: an entity, the start of breaking a block, or a miss. */
    private boolean startAttack() {
        // No InputEvent.InteractionKeyMappingTriggered is posted here, so listeners cannot cancel
        // the attack as they can in Forge.
        if (missTime > 0) return false;
        if (f_91077_ == null || f_91074_ == null || f_91072_ == null) return false;
        boolean hitBlock = false;
        switch (f_91077_.m_6662_()) {
            case ENTITY -> f_91072_.m_105223_(f_91074_, ((EntityHitResult) f_91077_).m_82443_());
            case BLOCK -> {
                BlockHitResult hit = (BlockHitResult) f_91077_;
                if (!f_91073_.m_8055_(hit.m_82425_()).m_60795_()) {
                    f_91072_.startDestroyBlock(hit.m_82425_(), hit.m_82434_());
                    // Only a block broken at once ends the click; otherwise breaking goes on.
                    hitBlock = f_91073_.m_8055_(hit.m_82425_()).m_60795_();
                }
            }
            // The miss delay is set in every game mode here; the game sets it only when the game
            // mode has a miss time, which creative lacks.
            case MISS -> missTime = 10;
        }
        f_91074_.m_6674_(InteractionHand.MAIN_HAND);
        return hitBlock;
    }

    /** Uses the held item on what the crosshair points at, or in the air. */
    private void startUseItem() {
        if (f_91074_ == null || f_91072_ == null) return;
        // Unlike the game, use is not skipped while a block is being broken, entities get no
        // interactAt call, and a consumed result always swings.
        rightClickDelay = 4;
        for (InteractionHand hand : InteractionHand.values()) {
            if (f_91077_ != null && f_91077_.m_6662_() == HitResult.Type.ENTITY) {
                InteractionResult r = f_91072_.m_105226_(f_91074_, ((EntityHitResult) f_91077_).m_82443_(), hand);
                if (r != null && r.m_19077_()) {
                    f_91074_.m_6674_(hand);
                    return;
                }
            } else if (f_91077_ != null && f_91077_.m_6662_() == HitResult.Type.BLOCK) {
                InteractionResult r = f_91072_.m_233732_(f_91074_, hand, (BlockHitResult) f_91077_);
                if (r != null && r.m_19077_()) {
                    f_91074_.m_6674_(hand);
                    return;
                }
            }
            InteractionResult r = f_91072_.m_233721_(f_91074_, hand);
            if (r != null && r.m_19077_()) return;
        }
    }
}
