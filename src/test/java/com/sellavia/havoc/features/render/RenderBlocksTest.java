/*
 * Checks the block-finding render modules by placing blocks in a fresh RenderTesting world,
 * turning a module on by chat command, ticking so it can scan, and reading what one frame drew.
 * Assertions count drawn lines or vertices of the module's colour through the RenderTesting
 * helpers. Several tests also read the module's suffix, which these tests treat as the number of
 * blocks found. Each test then changes a setting or a block and checks that the next scan follows
 * it. After each test all eight modules go through restore, so settings changed here do not carry
 * into other tests.
 */
package com.sellavia.havoc.features.render;

import static com.sellavia.havoc.features.render.RenderTesting.count;
import static com.sellavia.havoc.features.render.RenderTesting.frame;
import static com.sellavia.havoc.features.render.RenderTesting.lines;
import static com.sellavia.havoc.features.render.RenderTesting.restore;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import com.mojang.blaze3d.vertex.BufferBuilder;
import com.sellavia.havoc.core.module.Module;
import com.sellavia.havoc.core.module.Modules;
import com.sellavia.havoc.core.setting.TextSetting;

import havoc.standin.Host;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The block-finding render modules, each in a small world built for it: storage, picked blocks,
 * spawn spots in a dark cave, portals, barriers, open water, player-made blocks and cave floors.
 */
class RenderBlocksTest {

    private ClientLevel level;
    private LocalPlayer me;

    @BeforeEach
    void world() {
        // freshWorld runs first, so the level and player read next belong to the new world.
        RenderTesting.freshWorld();
        level = Host.mc().f_91073_;
        me = Host.mc().f_91074_;
    }

    @AfterEach
    void putBack() {
        restore(Modules.get("chestesp"), Modules.get("search"), Modules.get("mobspawnesp"), Modules.get("portalesp"),
                Modules.get("barrieresp"), Modules.get("openwateresp"), Modules.get("basefinder"), Modules.get("cavefinder"));
    }

    private void set(int x, int y, int z, Block block) {
        // Places the block's m_49966_ state, so every test builds its world with the same call.
        level.setBlock(new BlockPos(x, y, z), block.m_49966_());
    }

    /** A dark pocket under the floor: a stone floor at y 50 below (6, 51, 6). */
    private void cave() {
        set(6, 50, 6, Blocks.STONE);
    }

    @Test
    void chestEspBoxesChestsAndBarrelsOnceAsked() {
        set(3, 64, 5, Blocks.f_50087_);
        set(-3, 64, 5, Blocks.f_50618_);
        Module chestEsp = Modules.get("chestesp");
        Host.chat(".chestesp on");
        Host.tick();
        // After one tick's scan the suffix is "1", so only one of the two placed blocks is found
        // with the defaults.
        assertEquals("1", chestEsp.suffix(), "barrels are off by default");
        List<BufferBuilder.Vertex> drawn = frame();
        // Twelve lines make one box of 12 edges.
        assertEquals(12, lines(drawn, 0xFFFFB224));

        Host.chat(".chestesp barrels on");
        // Ten ticks cover the rescan after the setting change; 24 lines are two boxes.
        Host.ticks(10);
        assertEquals("2", chestEsp.suffix());
        assertEquals(24, lines(frame(), 0xFFFFB224));
    }

    @Test
    void searchBoxesPickedBlocksAndNothingForAnEmptyList() {
        set(2, 60, 3, Blocks.f_50089_);
        set(-5, 58, 20, Blocks.f_152474_);
        set(4, 60, 4, Blocks.GLOWSTONE);
        Module search = Modules.get("search");
        Host.chat(".search on");
        // Of the three placed blocks, only two match the default list: the suffix is 2 and 24
        // lines are two boxes.
        Host.ticks(6);
        assertEquals("2", search.suffix());
        assertEquals(24, lines(frame(), 0xFF00E5FF));

        // the picker's Clear leaves an empty list: nothing found, nothing drawn
        ((TextSetting) search.setting("blocks")).set("");
        // Six ticks rescan with the empty list; no box may be left over from the earlier scan.
        Host.ticks(6);
        assertEquals("0", search.suffix());
        assertEquals(0, count(frame(), 0xFF00E5FF));
    }

    @Test
    void mobSpawnEspMarksDarkSpotsRedAndNightSpotsYellow() {
        cave();
        Host.chat(".mobspawnesp on");
        Host.ticks(6);
        List<BufferBuilder.Vertex> drawn = frame();
        // Six lines are the two strokes of the X plus the four sides of its square.
        assertEquals(6, lines(drawn, 0xFFFF3030), "one X in a square on the cave floor");
        assertTrue(lines(drawn, 0xFFFFD020) > 6, "grass under the open sky: night only");

        // a light in the cave: no longer a spawn spot
        set(7, 51, 6, Blocks.GLOWSTONE);
        // Six ticks rescan after the light is placed next to the floor spot.
        Host.ticks(6);
        assertEquals(0, count(frame(), 0xFFFF3030));
    }

    @Test
    void portalEspShowsPortalsAndFramesOnlyWhenAsked() {
        set(3, 64, 6, Blocks.f_50142_);
        set(-3, 64, 6, Blocks.f_50258_);
        Host.chat(".portalesp on");
        Host.ticks(6);
        List<BufferBuilder.Vertex> drawn = frame();
        assertEquals(12, lines(drawn, 0xFFB040FF));
        // The frame colour's vertex count is zero until the frames setting is turned on below.
        assertEquals(0, count(drawn, 0xFF30FFB0), "frames are off by default");

        Host.chat(".portalesp frames on");
        // Six ticks rescan with frames on, giving one 12-edge box in the frame colour.
        Host.ticks(6);
        assertEquals(12, lines(frame(), 0xFF30FFB0));
    }

    @Test
    void barrierEspBoxesBarriersAndNothingWithoutThem() {
        Module barrierEsp = Modules.get("barrieresp");
        Host.chat(".barrieresp on");
        Host.ticks(6);
        // With no barrier placed yet, the suffix reads "0" and nothing is drawn.
        assertEquals("0", barrierEsp.suffix());
        assertEquals(0, count(frame(), 0xFFFF3030));

        set(2, 64, 5, Blocks.f_50375_);
        Host.ticks(6);
        // After one barrier and a rescan the suffix is "1" and one box is drawn.
        assertEquals("1", barrierEsp.suffix());
        assertEquals(12, lines(frame(), 0xFFFF3030));
    }

    @Test
    void openWaterEspJudgesThePoolTheRodPointsAt() {
        // Builds a pool 5 wide in x (-2 to 2), 5 long in z (6 to 10) and 2 deep (y 62 and 63), 50
        // blocks in all.
        for (int x = -2; x <= 2; x++) for (int z = 6; z <= 10; z++) for (int y = 62; y <= 63; y++) set(x, y, z, Blocks.f_49990_);
        me.m_146926_(11f); // looking at the water surface over (0, 63, 8)
        Host.tick();
        Host.chat(".openwateresp on");
        List<BufferBuilder.Vertex> drawn = frame();
        // With no rod in hand, neither colour of the verdict appears.
        assertEquals(0, count(drawn, 0xFF4CE07A) + count(drawn, 0xFFFF4040), "no rod held: nothing");

        // The rod goes into slot f_35977_ of the player's m_150109_, the slot these tests use for
        // the item in hand.
        me.m_150109_().m_6836_(me.m_150109_().f_35977_, new ItemStack(Items.FISHING_ROD));
        drawn = frame();
        assertEquals(12, lines(drawn, 0xFF4CE07A));
        assertTrue(GuiGraphics.drawnStrings().stream().anyMatch(s -> s.text().equals("Open water") && s.color() == 0xFF4CE07A));

        // a block in the pool spoils it
        set(1, 63, 9, Blocks.STONE);
        drawn = frame();
        // The same 12-edge box is now drawn in the other colour.
        assertEquals(12, lines(drawn, 0xFFFF4040));
        assertTrue(Host.drawnText().contains("Not open water"));
    }

    @Test
    void baseFinderMarksPlayerBlocksAndVillageBlocksWhenAsked() {
        set(2, 64, 6, Blocks.f_50090_);
        set(-2, 64, 6, Blocks.f_50091_);
        Module baseFinder = Modules.get("basefinder");
        Host.chat(".basefinder on");
        Host.ticks(6);
        // Only one of the two placed blocks counts with the defaults.
        assertEquals("1", baseFinder.suffix());
        assertEquals(12, lines(frame(), 0xFFFF8020));

        Host.chat(".basefinder village blocks on");
        Host.ticks(6);
        assertEquals("2", baseFinder.suffix());
        // The setting adds the second block, giving two boxes and 24 lines.
        assertEquals(24, lines(frame(), 0xFFFF8020));
    }

    @Test
    void caveFinderOutlinesDarkFloorsButNotOpenOnes() {
        cave();
        Host.chat(".cavefinder on");
        Host.ticks(6);
        // Four lines make the single square.
        assertEquals(4, lines(frame(), 0xFF40A0FF), "one square on the cave floor");

        // open to the sky above: not a cave
        set(6, 62, 6, Blocks.f_50016_);
        set(6, 63, 6, Blocks.f_50016_);
        // Six ticks rescan after the two blocks placed above the floor spot.
        Host.ticks(6);
        assertEquals(0, count(frame(), 0xFF40A0FF));
    }
}
