package com.sellavia.havoc.platform;

import com.sellavia.havoc.core.ClientSettings;
import com.sellavia.havoc.core.Notifications;
import com.sellavia.havoc.core.Panic;
import com.sellavia.havoc.core.ServerProtection;
import com.sellavia.havoc.core.config.ConfigManager;
import com.sellavia.havoc.core.module.Module;
import com.sellavia.havoc.core.module.Modules;
import com.sellavia.havoc.core.setting.KeySetting;
import com.sellavia.havoc.features.util.Miner;
import com.sellavia.havoc.gui.UiScreen;
import com.sellavia.havoc.gui.click.ClickGuiScreen;
import com.sellavia.havoc.gui.hud.Hud;
import com.sellavia.havoc.gui.screen.HavocTitleButton;
import com.sellavia.havoc.gui.screen.WelcomeScreen;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.GameShuttingDownEvent;
import net.minecraftforge.event.TickEvent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The Forge event wiring. Every callback runs under {@link #guard}: a throw here fires
 * every tick or frame and would spam the log forever, so one failure is logged once and
 * then ignored.
 */
public final class ForgeHooks {

    private ForgeHooks() {
	}

	private static final Logger LOG = LoggerFactory.getLogger("Havoc");

	/** GLFW action code for a press. */
	private static final int GLFW_PRESS = 1;

	/** Callbacks that already logged an error, so each fails once and not every frame. */
	private static final Set<String> LOGGED = new HashSet<>();

	public static void register() {
		final var bus = MinecraftForge.EVENT_BUS;
		bus.addListener(ForgeHooks::onClientTick);
		bus.addListener(ForgeHooks::onKey);
        bus.addListener(ForgeHooks::onScreenKey);
        bus.addListener(ForgeHooks::onMouse);
        bus.addListener(ForgeHooks::onScreenMouse);
        bus.addListener(ForgeHooks::onRenderGui);
        bus.addListener(ForgeHooks::onScreenRender);
        bus.addListener(ForgeHooks::onScreenInit);
        bus.addListener(ForgeHooks::onLogin);
        bus.addListener(ForgeHooks::onLogout);
		bus.addListener(ForgeHooks::onShutdown);
	}

    private static void guard(final String what, final Runnable r) {
        try {
            r.run();
        } catch (Throwable t) {
            // add is false after the first time, so later throws under the same label are
            // swallowed silently for the rest of the session.
            if (LOGGED.add(what)) LOG.error("[Havoc] Error in {}", what, t);
        }
    }

    private static void onClientTick(final TickEvent.ClientTickEvent e) {
		// END phase only, so each task runs once per tick instead of twice.
		if (e.phase != TickEvent.Phase.END) return;
        // Each task has its own guard, so one that keeps throwing does not stop the others.
        guard("miner", Miner::tick);
        guard("modules", Modules::tick);
        guard("config", ConfigManager::tick);
        guard("welcome", ForgeHooks::maybeWelcome);
	}

	/**
	 * Shows the welcome screen on the title screen or in a world with no screen open,
	 * until it has been shown once.
	 */
	private static void maybeWelcome() {
        Minecraft mc = Mc.mc();
        if (ClientSettings.get().welcomeShown || Panic.isActive() || mc.m_91265_() != null) return;
        if (mc.f_91080_ instanceof TitleScreen title) {
			// The title screen becomes the welcome screen's parent; in a world the parent is null.
			mc.m_91152_(new WelcomeScreen(title));
        } else if (mc.f_91080_ == null && Mc.inWorld()) {
            mc.m_91152_(new WelcomeScreen(null));
        }
	}

	private static void onKey(final InputEvent.Key e) {
		// Repeats and releases are ignored, so holding a key toggles a bind once.
		if (e.getAction() != GLFW_PRESS) return;
        final Minecraft mc = Mc.mc();
		// In game only: nothing fires while a screen or overlay is open.
        if (mc.f_91080_ != null || mc.m_91265_() != null) return;
		final int key = e.getKey();
		// A key a UiScreen just handled must not be handled a second time here.
		if (UiScreen.recentlyHandled(key)) return;
        // Screens get only the panic and menu keys (onScreenKey, title screen only), never module
        // binds.
        guard("keys", () -> handleGameKey(mc, key));
	}

	private static void onMouse(final InputEvent.MouseButton.Pre e) {
		// Only buttons above right click can be binds.
		if (e.getAction() != GLFW_PRESS || e.getButton() < 2) return;
        final Minecraft mc = Mc.mc();
        if (mc.f_91080_ != null || mc.m_91265_() != null) return;
		final int code = KeySetting.mouse(e.getButton());
        guard("mouse binds", () -> {
            // Cancelled only when a module consumed the press, so the click then never reaches the
            // game.
            if (handleGameKey(mc, code)) e.setCanceled(true);
        });
	}

    private static void onScreenMouse(final ScreenEvent.MouseButtonPressed.Pre e) {
		// onKey and onMouse return whenever a screen is open, so the title screen gets panic and
		// menu handling here.
		if (!(e.getScreen() instanceof TitleScreen title)) return;
		if (e.getButton() < 2) return;
		final int code = KeySetting.mouse(e.getButton());
		guard("title mouse", () -> {
			final ClientSettings s = ClientSettings.get();
			if (s.panicKey.matches(code)) {
				togglePanic();
				e.setCanceled(true);
			} else if (!Panic.isActive() && s.menuKey.matches(code)) {
				Mc.mc().m_91152_(new ClickGuiScreen(title));
				e.setCanceled(true);
			}
		});
	}

	/**
	 * The in game key behaviour, shared by the key and mouse hooks: panic key, menu key,
	 * then module binds. Returns true when a module consumed the press.
	 */
	private static boolean handleGameKey(final Minecraft mc, final int key) {
		final ClientSettings s = ClientSettings.get();
		// Checked before Panic.isActive so the same key can also turn panic off.
		if (s.panicKey.matches(key)) {
			togglePanic();
			// Panic and menu presses return false and are never cancelled.
			return false;
		}
		if (Panic.isActive()) return false;
		if (s.menuKey.matches(key)) {
			mc.m_91152_(new ClickGuiScreen(null));
			return false;
		}
		// Binds toggle first; Modules.keyPressed alone decides whether the press is consumed.
		pressBinds(key);
		return Modules.keyPressed(key);
	}

    /** Toggles every module whose bind matches the key. */
	public static void pressBinds(final int key) {
        if (Panic.isActive()) return;
        final ClientSettings s = ClientSettings.get();
        // Iterate over a copy of the module list.
        for (final Module m : new ArrayList<>(Modules.all())) {
			if (!m.bind().matches(key)) continue;
			m.toggle();
			Sounds.play(m.isEnabled() ? Sounds.Kind.TOGGLE_ON : Sounds.Kind.TOGGLE_OFF);
			// isSoon modules still toggle and play the sound but show no notification.
			if (s.toggleNotifications.on() && !m.isSoon()) {
				Notifications.info(m.name(), m.isEnabled() ? "Turned on" : "Turned off");
			}
		}
	}

	/** Flips panic and reports when Havoc comes back. */
	public static void togglePanic() {
        Panic.toggle();
        // Only leaving panic is announced; entering it stays silent.
        if (!Panic.isActive()) Notifications.success("Havoc is back", "Everything is as you left it.");
    }

    private static void onScreenKey(final ScreenEvent.KeyPressed.Pre e) {
		if (!(e.getScreen() instanceof TitleScreen title)) return;
		final int key = e.getKeyCode();
		guard("title keys", () -> {
			final ClientSettings s = ClientSettings.get();
			if (s.panicKey.matches(key)) {
				togglePanic();
				e.setCanceled(true);
			} else if (!Panic.isActive() && s.menuKey.matches(key)) {
				Mc.mc().m_91152_(new ClickGuiScreen(title));
				e.setCanceled(true);
			}
		});
	}

    private static void onRenderGui(final RenderGuiEvent.Post e) {
		// Notifications here only without a screen; onScreenRender draws them over screens.
		guard("hud", () -> {
			Hud.renderHud(e.getGuiGraphics());
            // With a screen open, onScreenRender draws notifications after the screen, so they
            // appear exactly once per frame in either case.
            if (Mc.mc().f_91080_ == null) {
                Hud.renderNotifications(e.getGuiGraphics());
            }
        });
    }

    private static void onScreenRender(final ScreenEvent.Render.Post e) {
		// Notifications stay visible while any screen is up.
		guard("screen notifications", () -> {
			if (Mc.mc().f_91080_ != null) Hud.renderNotifications(e.getGuiGraphics());
		});
	}

	private static void onScreenInit(final ScreenEvent.Init.Post e) {
		if (e.getScreen() instanceof TitleScreen title) {
			guard("title button", () -> e.addListener(new HavocTitleButton(title)));
		}
    }

    private static void onLogin(final ClientPlayerNetworkEvent.LoggingIn e) {
        guard("login", () -> {
            if (!Mc.mc().m_91091_()) ServerProtection.onJoinMultiplayer();
        });
    }

    private static void onLogout(final ClientPlayerNetworkEvent.LoggingOut e) {
        guard("logout", () -> {
            ServerProtection.onLeave();
            // A world switch should not drop unsaved settings.
            ConfigManager.saveAll();
        });
    }

    private static void onShutdown(final GameShuttingDownEvent e) {
        guard("shutdown", ConfigManager::saveAll);
    }

    /**
     * Closes any open Havoc screens for panic. Called from the Panic activate hook. Goes
     * back to what was under the first Havoc screen rather than dropping to the bare game.
     */
    static void closeHavocScreens() {
        Minecraft mc = Mc.mc();
        Screen s = mc.f_91080_;
        // Non-Havoc screens are left untouched.
        if (!(s instanceof UiScreen)) return;
        while (s instanceof UiScreen u) s = u.parent();
        mc.m_91152_(s);
    }
}
