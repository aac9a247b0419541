package com.sellavia.havoc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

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

/** The host boots Havoc as Forge would, with the mixins applied. */
class HostBootTest {

    @BeforeAll
    static void boot() {
        Host.boot();
    }

    @Test
    void testsRunInsideTheTransformingLoader() {
        assertTrue(MixinBoot.isTransformed(HostBootTest.class));
        assertTrue(MixinBoot.isTransformed(Minecraft.class));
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
    void welcomeOnceThenMenuKeyAndFlyCommand() {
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
        Host.key(GLFW.GLFW_KEY_ESCAPE);
        assertNull(Host.screen());

        Host.chat(".fly on");
        assertTrue(ModuleRegistry.fly.isEnabled());
        Host.chat(".fly off");
        assertFalse(ModuleRegistry.fly.isEnabled());
    }
}
