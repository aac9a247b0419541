/*
 * Drives the NewChunks and PlayerFinder modules by handing packets straight to the client's packet
 * listener, as if the server had sent them. It then checks the module suffix, the notifications
 * and the coloured line vertices of one rendered frame. Each test starts from
 * RenderTesting.freshWorld and feeds its packets before ticking or rendering. The after-each hook
 * turns both modules off and resets their settings, so a test may change them freely.
 */
package com.sellavia.havoc.features.render;

import static com.sellavia.havoc.features.render.RenderTesting.frame;
import static com.sellavia.havoc.features.render.RenderTesting.lines;
import static com.sellavia.havoc.features.render.RenderTesting.restore;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;

import com.mojang.blaze3d.vertex.BufferBuilder;
import com.sellavia.havoc.core.Notifications;
import com.sellavia.havoc.features.ModuleRegistry;

import havoc.standin.Host;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.core.BlockPos;
import net.minecraft.network.protocol.game.ClientboundBlockUpdatePacket;
import net.minecraft.network.protocol.game.ClientboundLevelChunkWithLightPacket;
import net.minecraft.network.protocol.game.ClientboundLevelEventPacket;
import net.minecraft.network.protocol.game.ClientboundSoundPacket;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LiquidBlock;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The render modules fed by what the server sends (chunks, block updates, sounds, level events):
 * NewChunks and PlayerFinder (SeedCracker: SeedCrackerTest).
 */
class RenderServerTest {

    private ClientPacketListener server;

    @BeforeEach
    void world() {
        RenderTesting.freshWorld();
        server = Host.mc().m_91403_();
    }

    @AfterEach
    void putBack() {
        // Runs even after a failed assertion, so a module left on or a changed setting does not
        // carry into the next test.
        restore(ModuleRegistry.newChunks, ModuleRegistry.playerFinder);
    }

    /**
     * The map keys are world positions, so they must lie inside chunk cx, cz: chunk 3, 1 covers x
     * 48 to 63 and z 16 to 31, which holds 50, 63, 20.
     */
    private void chunk(int cx, int cz, Map<BlockPos, net.minecraft.world.level.block.state.BlockState> blocks) {
        server.handleLevelChunkWithLight(new ClientboundLevelChunkWithLightPacket(cx, cz, blocks));
    }

    @Test
    void newChunksMarksOldOnArrivalAndNewWhenFluidFlowsLater() {
        var stone = Blocks.STONE.m_49966_();
        // A non-zero LEVEL makes this flowing water rather than a source block; the chunks below
        // differ only in whether and when such water appears.
        var flowing = Blocks.f_49990_.m_49966_().setValue(LiquidBlock.LEVEL, 2);
        Host.chat(".newchunks on");
        // flowing water already there: generated before, old
        chunk(3, 1, Map.of(new BlockPos(50, 63, 20), stone, new BlockPos(51, 64, 20), flowing));
        // still, then the water starts to flow: new
        chunk(4, 1, Map.of(new BlockPos(66, 63, 20), stone));
        // Block 67, 64, 20 lies in chunk 4 (67 >> 4 = 4), so the flowing water reaches that chunk
        // by update after the chunk itself arrived.
        server.handleBlockUpdate(new ClientboundBlockUpdatePacket(new BlockPos(67, 64, 20), flowing));
        // no fluid at all: unmarked
        chunk(5, 1, Map.of(new BlockPos(82, 63, 20), stone));
        // One tick before asserting, so per-tick work in the modules has run on the packets above.
        Host.tick();

        // One old chunk, one new chunk and chunk 5 in neither set give a suffix of 1.
        assertEquals("1", ModuleRegistry.newChunks.suffix());
        List<BufferBuilder.Vertex> drawn = frame();
        // lines divides the vertex count of a colour by eight, so 4 here is the four edges of one
        // chunk outline.
        assertEquals(4, lines(drawn, 0xFF40FF60), "old chunk outlined green");
        assertEquals(4, lines(drawn, 0xFFFF4040), "new chunk outlined red");
    }

    @Test
    void playerFinderMarksFarSoundsAndIgnoresNearOnes() {
        Host.chat(".playerfinder on");
        // At x 0.5, z 200.5 the sound is about 200 blocks from a player near the origin, well
        // beyond the near range. The message expects both coordinates cut to whole blocks, 0.5 to
        // 0 and 200.5 to 200.
        server.handleSoundEvent(new ClientboundSoundPacket(SoundEvents.LIGHTNING_BOLT_THUNDER, 0.5, 70, 200.5, 1f, 1f));
        // Each call returns only what arrived since the last one, and freshWorld already drained
        // the older ones, so told holds what this sound caused.
        List<Notifications.Notification> told = Host.newNotifications();
        assertTrue(told.stream().anyMatch(n -> n.message.equals("Thunder at 0, 200")), told.toString());
        assertEquals("1", ModuleRegistry.playerFinder.suffix());

        List<BufferBuilder.Vertex> drawn = frame();
        // Two segments in the mark colour: one vertical beam and one tracer for the single mark.
        assertEquals(2, lines(drawn, 0xFFFF40FF), "a beam and a tracer");
        assertTrue(Host.drawnText().contains("Thunder 200m"));

        // within 96 blocks: not a far player
        server.handleSoundEvent(new ClientboundSoundPacket(SoundEvents.LIGHTNING_BOLT_THUNDER, 40.5, 64, 0.5, 1f, 1f));
        // a global level event far away is another mark
        server.handleLevelEvent(new ClientboundLevelEventPacket(1038, new BlockPos(300, 64, 300), 0, true));
        // The near sound adds nothing, so exactly one notification remains, from the level event,
        // and the suffix goes from 1 to 2.
        told = Host.newNotifications();
        assertEquals(1, told.size(), told.toString());
        assertEquals("End portal at 300, 300", told.get(0).message);
        assertEquals("2", ModuleRegistry.playerFinder.suffix());
    }
}
