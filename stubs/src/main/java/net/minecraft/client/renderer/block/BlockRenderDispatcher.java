// Stand-in for Minecraft/Forge (not the real game): a plain BlockRenderDispatcher that lets Havoc run here.
package net.minecraft.client.renderer.block;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;

import org.joml.Matrix4f;

/**
 * Puts blocks into a chunk mesh: each block as a cube, one quad (four vertices) per face that
 * {@link Block#shouldRenderFace} leaves open; a fluid as its top face.
 */
public class BlockRenderDispatcher {
    /** renderBatched: the block's open faces into the mesh. */
    public void renderBatched(BlockState state, BlockPos pos, BlockGetter level, PoseStack pose,
                              VertexConsumer consumer, boolean checkSides, RandomSource random) {
        Matrix4f m = pose.m_85850_().m_252922_();
        for (Direction face : Direction.values()) {
            if (checkSides && !Block.shouldRenderFace(state, level, pos, face, pos.m_121945_(face))) continue;
            quad(m, consumer, pos, face);
        }
    }

    /** renderLiquid: the fluid's top face into the mesh. */
    public void renderLiquid(BlockPos pos, BlockGetter level, VertexConsumer consumer, BlockState state,
                             FluidState fluid) {
        // A full-height top with no neighbour check, whereas Minecraft also draws sides at the
        // fluid's height and hides faces against the same fluid.
        quad(new Matrix4f(), consumer, pos, Direction.UP);
    }

    private static void quad(Matrix4f m, VertexConsumer consumer, BlockPos pos, Direction face) {
        float cx = pos.m_123341_() + 0.5f + face.m_122429_() * 0.5f;
        float cy = pos.m_123342_() + 0.5f + face.m_122430_() * 0.5f;
        float cz = pos.m_123343_() + 0.5f + face.m_122431_() * 0.5f;
        for (int i = 0; i < 4; i++) {
            float a = (i == 1 || i == 2) ? 0.5f : -0.5f;
            float b = i >= 2 ? 0.5f : -0.5f;
            float x = cx + (face.m_122429_() == 0 ? a : 0);
            float y = cy + (face.m_122430_() == 0 ? (face.m_122429_() == 0 ? b : a) : 0);
            float z = cz + (face.m_122431_() == 0 ? b : 0);
            // Only position and white colour, whereas Minecraft's block vertices also carry
            // texture, light and normal.
            consumer.m_252986_(m, x, y, z).m_6122_(255, 255, 255, 255).m_5752_();
        }
    }
}
