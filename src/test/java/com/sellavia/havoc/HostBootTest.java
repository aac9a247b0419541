package com.sellavia.havoc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import com.sellavia.havoc.core.module.Modules;
import com.sellavia.havoc.features.ModuleRegistry;
import com.sellavia.havoc.gui.click.ClickGuiScreen;
import com.sellavia.havoc.gui.screen.WelcomeScreen;
import com.sellavia.havoc.mixin.MinecraftAccessor;

import havoc.standin.Host;
import havoc.standin.boot.MixinBoot;
import net.minecraft.client.Minecraft;
import net.minecraft.client.Timer;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;

/** The host boots Havoc as Forge would, with the mixins applied. */
class HostBootTest {

    @BeforeAll
    static void boot() {
        Host.boot();
    }

    @Test
    void everyMixinTargetLoadsWithItsMixinsApplied() throws IOException, ClassNotFoundException {
        Set<String> targets = mixinTargets();
        assertFalse(targets.isEmpty());
        for (String target : targets) {
            // A mixin that cannot apply (a missing target member) fails the load here.
            Class<?> c = Class.forName(target, true, HostBootTest.class.getClassLoader());
            assertTrue(MixinBoot.isTransformed(c), target);
        }
    }

    /** The target classes of every mixin the config lists, read from the mixins' @Mixin. */
    private static Set<String> mixinTargets() throws IOException {
        Set<String> targets = new TreeSet<>();
        JsonObject config;
        try (InputStream in = HostBootTest.class.getResourceAsStream("/" + MixinBoot.CONFIG)) {
            config = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        String pkg = config.get("package").getAsString().replace('.', '/');
        for (String list : new String[] {"mixins", "client"}) {
            if (!config.has(list)) continue;
            for (JsonElement name : config.getAsJsonArray(list)) {
                ClassNode node = new ClassNode();
                try (InputStream in = HostBootTest.class.getResourceAsStream("/" + pkg + "/" + name.getAsString() + ".class")) {
                    new ClassReader(in).accept(node, ClassReader.SKIP_CODE);
                }
                for (AnnotationNode a : node.invisibleAnnotations) {
                    if (!a.desc.equals("Lorg/spongepowered/asm/mixin/Mixin;")) continue;
                    for (int i = 0; i < a.values.size(); i += 2) {
                        if (!a.values.get(i).equals("value")) continue;
                        for (Object t : (List<?>) a.values.get(i + 1)) targets.add(((Type) t).getClassName());
                    }
                }
            }
        }
        return targets;
    }

    @Test
    void accessorCastReachesTheMinecraftField() {
        MinecraftAccessor mc = (MinecraftAccessor) Minecraft.m_91087_();
        mc.havoc$setRightClickDelay(3);
        assertEquals(3, mc.havoc$getRightClickDelay());
    }

    @Test
    void timerInjectorScalesTheTickDelta() {
        assertEquals(1, new Timer(20f, 0L).advanceTime(50L));
        Host.chat(".timer on");
        assertTrue(ModuleRegistry.timer.isEnabled());
        Timer timer = new Timer(20f, 0L);
        assertEquals(2, timer.advanceTime(50L));
        assertEquals(2f, timer.f_92519_, 1e-6);
        Host.chat(".timer off");
        assertFalse(ModuleRegistry.timer.isEnabled());
    }

    @Test
    void welcomeOnceThenMenuKeyAndFlyCommand() throws InterruptedException {
        Host.ticks(3);
        assertEquals(1, Host.screensOpened().stream().filter(WelcomeScreen.class::isInstance).count());
        for (int i = 0; i < 5 && Host.screen() != null; i++) {
            Host.key(GLFW.GLFW_KEY_ESCAPE);
            Host.ticks(1);
        }
        assertNull(Host.screen());
        Host.ticks(20);
        assertNull(Host.screen());
        assertEquals(1, Host.screensOpened().stream().filter(WelcomeScreen.class::isInstance).count());

        Host.key(GLFW.GLFW_KEY_RIGHT_SHIFT);
        assertInstanceOf(ClickGuiScreen.class, Host.screen());
        // The menu animates out in real time, then leaves on a tick.
        Host.key(GLFW.GLFW_KEY_ESCAPE);
        long end = System.currentTimeMillis() + 3000;
        while (Host.screen() != null && System.currentTimeMillis() < end) {
            Host.tick();
            Thread.sleep(50);
        }
        assertNull(Host.screen());

        Host.chat(".fly on");
        assertTrue(Modules.get("fly").isEnabled());
        Host.chat(".fly off");
        assertFalse(Modules.get("fly").isEnabled());
    }
}
