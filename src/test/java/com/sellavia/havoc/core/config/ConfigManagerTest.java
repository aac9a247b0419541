package com.sellavia.havoc.core.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sellavia.havoc.core.ClientSettings;
import com.sellavia.havoc.core.Friends;
import com.sellavia.havoc.core.module.Modules;
import com.sellavia.havoc.core.setting.Setting;
import com.sellavia.havoc.features.ModuleRegistry;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import havoc.standin.Host;
import net.minecraftforge.fml.loading.FMLPaths;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Saving and loading, on a game folder of each test's own; a restart is a new init on that folder. */
class ConfigManagerTest {

    private Path game;

    @BeforeAll
    static void boot() {
        Host.boot();
    }

    @BeforeEach
    void freshGameFolder() throws IOException {
        // A first start on a new folder uses the default profile, whatever an earlier test switched to.
        ClientSettings.get().profile = "default";
        game = Files.createTempDirectory("havoc-config-test");
        ConfigManager.init(game);
    }

    @AfterEach
    void backToDefaults() throws IOException {
        // An empty folder is a first start: every module back to its defaults, no friends, no waypoints.
        ConfigManager.init(Files.createTempDirectory("havoc-config-test"));
    }

    @AfterAll
    static void backToTheRunFolder() {
        ConfigManager.init(FMLPaths.GAMEDIR.get());
    }

    private static Setting<?> flySpeed() {
        return Modules.get("fly").setting("speed");
    }

    @Test
    void settingChangedByCommandIsThereAfterRestart() {
        Host.chat(".fly speed 3");
        Host.ticks(20); // saved automatically
        assertTrue(Files.exists(game.resolve("havoc/profiles/default.json")));
        Host.chat(".fly speed 1"); // not saved: no ticks before the restart
        ConfigManager.init(game);
        assertEquals(3.0, flySpeed().get());
    }

    @Test
    void moduleLeftOnComesBackOn() {
        Host.chat(".fly on");
        Host.shutdown();
        Host.chat(".fly off");
        ConfigManager.init(game);
        assertTrue(Modules.get("fly").isEnabled());
    }

    @Test
    void profilesCreateSwitchDelete() {
        assertEquals("pvp", ConfigManager.createProfile("pvp"));
        assertEquals("pvp", ConfigManager.currentProfile());
        Host.chat(".fly speed 4");
        ConfigManager.switchProfile("default");
        assertEquals(1.0, flySpeed().get());
        ConfigManager.switchProfile("pvp");
        assertEquals(4.0, flySpeed().get());
        assertEquals(List.of("default", "pvp"), ConfigManager.profiles());

        assertTrue(ConfigManager.deleteProfile("pvp"));
        assertEquals("default", ConfigManager.currentProfile());
        assertEquals(1.0, flySpeed().get());
        assertFalse(ConfigManager.deleteProfile("default"));
        assertEquals(List.of("default"), ConfigManager.profiles());
    }

    @Test
    void shareCodeRoundTripAndBrokenCode() {
        Host.chat(".fly speed 2.5");
        String code = ConfigManager.shareCode();
        Host.chat(".fly speed 1");
        assertEquals("from Alex", ConfigManager.importShareCode(code, "from Alex"));
        ConfigManager.switchProfile("from Alex");
        assertEquals(2.5, flySpeed().get());

        IllegalArgumentException e = assertThrows(IllegalArgumentException.class,
                () -> ConfigManager.importShareCode("hello there", ""));
        assertEquals("That is not a Havoc share code.", e.getMessage());
        assertEquals(List.of("default", "from Alex"), ConfigManager.profiles());
    }

    @Test
    void exportAndImportFile() throws IOException {
        Host.chat(".fly speed 2");
        Path file = ConfigManager.exportToFile();
        assertEquals(ConfigManager.exportsDir().resolve("default.havoc"), file);
        assertEquals("default-2", ConfigManager.importFile(file));
        ConfigManager.switchProfile("default-2");
        assertEquals(2.0, flySpeed().get());

        Path bad = Files.writeString(game.resolve("bad.havoc"), "not a profile");
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class, () -> ConfigManager.importFile(bad));
        assertEquals("That file is not a Havoc profile.", e.getMessage());
    }

    @Test
    void friendAndWaypointSurviveRestart() {
        Host.chat(".friend add Steve");
        Host.chat(".wp add home");
        Host.shutdown();
        Friends.setAll(List.of());
        ModuleRegistry.waypoints.clear(false);
        ConfigManager.init(game);
        assertTrue(Friends.isFriend("Steve"));
        assertNotNull(ModuleRegistry.waypoints.find("home"));
        assertNull(ModuleRegistry.waypoints.find("work"));
    }
}
