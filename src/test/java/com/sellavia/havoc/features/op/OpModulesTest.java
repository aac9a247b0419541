package com.sellavia.havoc.features.op;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.authlib.GameProfile;
import com.sellavia.havoc.core.Notifications;
import com.sellavia.havoc.core.module.Extra;
import com.sellavia.havoc.core.module.Module;
import com.sellavia.havoc.core.module.Modules;
import com.sellavia.havoc.features.WorldTesting;
import com.sellavia.havoc.gui.screen.PickerScreen;

import havoc.standin.Host;

import java.util.List;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.player.RemotePlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundSystemChatPacket;
import net.minecraft.network.protocol.game.ServerboundChatCommandPacket;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

/** The OP modules send the commands a server operator would type; without OP they send none. */
class OpModulesTest extends WorldTesting {

    @BeforeEach
    void operator() {
        // The stand-in server made us an operator (level 2).
        player().permissionLevel = 2;
        Host.newNotifications();
    }

    @AfterEach
    void reset() {
        Host.mc().m_91152_(null);
        for (String id : List.of("give", "enchanted_give", "gamemode", "god_mode", "teleport", "time", "weather",
            "fill", "set_block", "clear_mobs", "spawn_mob", "kick", "effect")) {
            Module m = Modules.get(id);
            Modules.setEnabled(m, false, true);
            m.settings().forEach(s -> s.reset());
        }
    }

    // ---- helpers ----

    private static LocalPlayer player() {
        return Host.mc().f_91074_;
    }

    private static List<String> commands() {
        return Host.sent().stream().filter(ServerboundChatCommandPacket.class::isInstance)
            .map(p -> ((ServerboundChatCommandPacket) p).command()).toList();
    }

    private static boolean notified(Notifications.Type type, String title, String message) {
        return Host.newNotifications().stream()
            .anyMatch(n -> n.type == type && n.title.equals(title) && n.message.equals(message));
    }

    /** A stone wall three blocks high across z = 5, in front of the player (who faces +z). */
    private static void wall() {
        for (int x = -2; x <= 2; x++) {
            for (int y = 64; y <= 66; y++) Host.mc().f_91073_.m_7731_(new BlockPos(x, y, 5), Blocks.f_50069_.m_49966_(), 3);
        }
        Host.tick();
    }

    private static Extra.Button button(Module m, String labelStart) {
        return m.extras().stream().filter(e -> e instanceof Extra.Button b && b.label().get().startsWith(labelStart))
            .map(Extra.Button.class::cast).findFirst().orElseThrow();
    }

    private static Extra.Input input(Module m, String label) {
        return m.extras().stream().filter(e -> e instanceof Extra.Input i && i.label().equals(label))
            .map(Extra.Input.class::cast).findFirst().orElseThrow();
    }

    /** Types into the open item/mob picker and presses Enter: the first match is picked. */
    private static void pick(String search) {
        assertInstanceOf(PickerScreen.class, Host.screen());
        Host.type(search);
        Host.key(GLFW.GLFW_KEY_ENTER);
    }

    // ---- the engine ----

    @Test
    void engineNeedsOpQueuesFourATickAndReportsRefusals() {
        player().permissionLevel = 0;
        Host.chat(".gamemode on");
        assertTrue(notified(Notifications.Type.ERROR, "Gamemode", "Needs OP."));
        Host.chat(".godmode on");
        assertFalse(Modules.get("god_mode").isEnabled());
        Host.ticks(2);
        assertEquals(List.of(), commands());

        player().permissionLevel = 2;
        Host.chat(".godmode on");
        assertTrue(Modules.get("god_mode").isEnabled());
        assertEquals(0, commands().size(), "queued, not sent at once");
        Host.tick();
        assertEquals(4, commands().size());
        Host.tick();
        assertEquals(List.of(
            "effect give @s resistance infinite 4 true",
            "effect give @s fire_resistance infinite 0 true",
            "effect give @s water_breathing infinite 0 true",
            "effect give @s saturation infinite 0 true",
            "effect give @s regeneration infinite 1 true"), commands());

        // The server answers in red: that is a refusal.
        Host.mc().m_91403_().handle(new ClientboundSystemChatPacket(
            Component.m_237113_("Unknown or incomplete command").m_130940_(ChatFormatting.RED), false));
        assertTrue(notified(Notifications.Type.ERROR, "Server refused", "Unknown or incomplete command"));
        Host.mc().m_91403_().handle(new ClientboundSystemChatPacket(Component.m_237113_("Applied effect"), false));
        assertTrue(Host.newNotifications().isEmpty());

        Host.chat(".godmode off");
        Host.ticks(2);
        assertEquals(List.of("effect clear @s resistance", "effect clear @s fire_resistance",
            "effect clear @s water_breathing", "effect clear @s saturation", "effect clear @s regeneration"),
            commands().subList(5, 10));
    }

    // ---- items ----

    @Test
    void giveSendsEachPickedItem() {
        Host.chat(".give on");
        pick("diamond_sword");
        assertEquals(List.of("give @s diamond_sword 1"), commands());
        assertInstanceOf(PickerScreen.class, Host.screen(), "the list stays open for more");

        Host.mc().m_91152_(null);
        player().permissionLevel = 0;
        Host.chat(".give on");
        assertFalse(Host.screen() instanceof PickerScreen);
        assertTrue(notified(Notifications.Type.ERROR, "Give", "Needs OP."));
    }

    @Test
    void enchantedGiveAddsEveryFittingEnchantment() {
        Host.chat(".enchantedgive on");
        pick("diamond_sword");
        List<String> sent = commands();
        assertEquals(1, sent.size());
        String cmd = sent.get(0);
        assertTrue(cmd.startsWith("give @s diamond_sword{Enchantments:[{id:sharpness,lvl:5s},"), cmd);
        assertTrue(cmd.contains("{id:unbreaking,lvl:3s}") && cmd.contains("{id:mending,lvl:1s}"), cmd);
        assertFalse(cmd.contains("smite") || cmd.contains("curse"), "clashing ones and curses are left out: " + cmd);
        assertTrue(cmd.endsWith("]} 1"), cmd);
    }

    @Test
    void enchantedGiveOnABowNamesPowerByItsId() {
        Host.chat(".enchantedgive on");
        pick("bow");
        String cmd = commands().get(0);
        assertTrue(cmd.startsWith("give @s bow{") && cmd.contains("{id:power,lvl:5s}"), cmd);
    }

    // ---- self ----

    @Test
    void gamemodeSwitchesAndTurnsItselfOff() {
        Host.chat(".gamemode on");
        Host.chat(".gamemode mode spectator");
        Host.chat(".gamemode on");
        assertEquals(List.of("gamemode creative", "gamemode spectator"), commands());
        assertFalse(Modules.get("gamemode").isEnabled());
    }

    @Test
    void teleportToTheLookedAtBlockOrTypedCoordinates() {
        Host.chat(".teleport on");
        assertTrue(notified(Notifications.Type.WARNING, "Teleport", "Look at a block."), "nothing ahead");
        wall();
        Host.chat(".teleport on");
        Extra.Input coords = input(Modules.get("teleport"), "Coordinates");
        coords.onEnter().accept("1, 64, -3");
        coords.onEnter().accept("up there");
        assertTrue(notified(Notifications.Type.WARNING, "Teleport", "Type x y z."));
        assertEquals(List.of("tp @s 0.5 65 4.5", "tp @s 1 64 -3"), commands());
    }

    // ---- world ----

    @Test
    void timeAndWeatherSetTheSkyAndItsCycle() {
        Host.chat(".time on");
        Host.chat(".time time midnight");
        Host.chat(".time lock on");
        Host.chat(".time on");
        Host.chat(".weather weather thunder");
        Host.chat(".weather on");
        Host.tick();
        assertEquals(List.of("time set day", "gamerule doDaylightCycle true", "time set midnight",
            "gamerule doDaylightCycle false"), commands());
        Host.tick();
        assertEquals(List.of("weather thunder", "gamerule doWeatherCycle true"), commands().subList(4, 6));
    }

    @Test
    void fillBetweenTheTwoCorners() {
        Module fill = Modules.get("fill");
        Host.chat(".fill on");
        assertTrue(notified(Notifications.Type.WARNING, "Fill", "Set both corners first."));

        player().m_146926_(90f);
        Host.tick();
        button(fill, "Corner 1").action().run();
        player().m_6034_(3.5, 64, 2.5);
        Host.tick();
        button(fill, "Corner 2").action().run();
        assertEquals("Corner 2: 3 63 2", button(fill, "Corner 2").label().get());
        Host.chat(".fill mode hollow");
        Host.chat(".fill on");
        assertEquals(List.of("fill 0 63 0 3 63 2 stone hollow"), commands());

        // A corner set before a world change is not paired with one set after it.
        button(fill, "Corner 1").action().run();
        Host.joinWorld();
        button(fill, "Corner 2").action().run();
        Host.chat(".fill on");
        assertTrue(notified(Notifications.Type.WARNING, "Fill", "Set both corners first."));
    }

    @Test
    void setBlockOnTheLookedAtFace() {
        wall();
        Host.chat(".setblock on");
        Host.chat(".setblock place replace");
        Host.chat(".setblock on");
        assertEquals(List.of("setblock 0 65 4 stone", "setblock 0 65 5 stone"), commands());

        // Block states are passed as the block argument reads them, not in quotes.
        Host.chat(".setblock block oak_stairs[facing=north]");
        Host.chat(".setblock on");
        assertEquals("setblock 0 65 5 oak_stairs[facing=north]", commands().get(2));
    }

    // ---- entities ----

    @Test
    void clearMobsKillsByTypeAndSparesNamedOnes() {
        Host.chat(".clearmobs on");
        assertTrue(notified(Notifications.Type.INFO, "Clear Mobs", "No mobs nearby."));

        Zombie a = zombie(3, 3);
        Zombie b = zombie(-3, 3);
        Host.chat(".clearmobs on");
        Host.tick();
        assertEquals(List.of("kill @e[type=minecraft:zombie,distance=..64]"), commands());

        b.setCustomName(Component.m_237113_("Bob"));
        Host.chat(".clearmobs on");
        Host.tick();
        assertEquals(List.of("kill " + a.m_20149_()), commands().subList(1, commands().size()));
    }

    private static Zombie zombie(double x, double z) {
        Zombie zombie = new Zombie();
        zombie.setLevel(Host.mc().f_91073_);
        zombie.m_6034_(x, 64, z);
        Host.mc().f_91073_.addEntity(zombie);
        return zombie;
    }

    @Test
    void spawnMobSummonsAtTheLookedAtBlock() {
        wall();
        Host.chat(".spawnmob count 2");
        Host.chat(".spawnmob on");
        pick("zombie");
        Host.tick();
        assertEquals(List.of("summon zombie 0.5 65 4.5", "summon zombie 0.5 65 4.5"), commands());
    }

    // ---- players ----

    @Test
    void kickTheLookedAtPlayerWithAReason() {
        Host.chat(".kick on");
        assertTrue(notified(Notifications.Type.WARNING, "Kick", "Look at a player."));

        GameProfile steve = new GameProfile(UUID.randomUUID(), "Steve");
        RemotePlayer p = new RemotePlayer(steve);
        p.setLevel(Host.mc().f_91073_);
        p.m_6034_(0.5, 64, 2.5);
        Host.mc().f_91073_.m_104630_(p);
        Host.tick();
        Host.chat(".kick reason griefing");
        Host.chat(".kick on");
        assertEquals(List.of("kick Steve griefing"), commands());
    }

    @Test
    void effectGivesAndClears() {
        Module effect = Modules.get("effect");
        Host.chat(".effect on");
        Host.chat(".effect level 3");
        Host.chat(".effect duration 30s");
        Host.chat(".effect particles on");
        Host.chat(".effect on");
        button(effect, "Clear my effects").action().run();
        assertEquals(List.of("effect give @s speed infinite 0 true", "effect give @s speed 30 2 false",
            "effect clear @s"), commands());
    }
}
