/*
 * Waits for Forge's client setup event, then runs Havoc's start-up on the queued work path. The
 * steps register modules and hooks, load config from the game directory, start server protection
 * and the update checker, and connect notification sounds and panic to the platform code. Any
 * throwable is logged once and ends start-up there.
 */
package com.sellavia.havoc.platform;

import com.sellavia.havoc.core.Notifications;
import com.sellavia.havoc.core.Panic;
import com.sellavia.havoc.core.ServerProtection;
import com.sellavia.havoc.core.UpdateChecker;
import com.sellavia.havoc.core.config.ConfigManager;
import com.sellavia.havoc.features.Hooks;
import com.sellavia.havoc.features.ModuleRegistry;

import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLPaths;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** Havoc's client entry. {@link #init} only listens; everything loads on FMLClientSetupEvent. */
public final class HavocClient {

    private static final Logger LOG = LoggerFactory.getLogger("Havoc");

    private HavocClient() {}

    public static void init() {
        FMLJavaModLoadingContext.get().getModEventBus().addListener(HavocClient::onClientSetup);
    }

    private static void onClientSetup(final FMLClientSetupEvent e) {
        // Caught so a failure only disables Havoc for this session.
		e.enqueueWork(() -> {
			try {
				// A throw at any step skips every later one, so a failure before
				// ForgeHooks.register leaves no game events reaching Havoc.
				ModuleRegistry.registerAll();
				Hooks.register();
				ConfigManager.init(FMLPaths.GAMEDIR.get());
				ServerProtection.init();
				Notifications.setSoundHook(Sounds::onNotification);
				// From here on, turning panic on also closes open Havoc screens and returns to the
				// screen under them.
				Panic.setOnActivate(ForgeHooks::closeHavocScreens);
				UpdateChecker.start();
				ForgeHooks.register();
				LOG.info("[Havoc] Ready.");
			} catch (final Throwable t) {
				LOG.error("[Havoc] Start-up failed; Havoc is disabled for this session.", t);
			}
		});
	}
}
