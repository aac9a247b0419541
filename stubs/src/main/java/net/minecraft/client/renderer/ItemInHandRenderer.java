// Stand-in for Minecraft/Forge (not the real game): a plain ItemInHandRenderer that lets Havoc run here.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;

import java.util.ArrayList;
import java.util.List;

import org.joml.Vector3f;

/** The first-person hands: each hand's item drawn at its place in view; the last frame's are kept. */
public class ItemInHandRenderer {
    /** One drawn hand: which hand, its item, and where it was drawn (view space). */
    public record Drawn(InteractionHand hand, ItemStack stack, Vector3f position) {}

    private final List<Drawn> drawn = new ArrayList<>();

    /** renderHandsWithItems: both hands with the player's held items. */
    public void renderHandsWithItems(float partialTick, PoseStack pose, MultiBufferSource buffers,
                                     AbstractClientPlayer player, int light) {
        drawn.clear();
        for (InteractionHand hand : InteractionHand.values()) {
            // Swing and equip are always 0 here, unlike Minecraft's animated values.
            renderArmWithItem(player, partialTick, player.m_146909_(), hand, 0f, player.m_21120_(hand), 0f, pose, buffers, light);
        }
    }

    /** renderArmWithItem: the item at the hand's place, right or left of the view and below it. */
    public void renderArmWithItem(AbstractClientPlayer player, float partialTick, float pitch, InteractionHand hand,
                                  float swing, ItemStack stack, float equip, PoseStack pose,
                                  MultiBufferSource buffers, int light) {
        pose.m_85836_();
        // The main hand always sits right here, whereas Minecraft uses the player's main-arm
        // setting.
        pose.m_252880_(hand == InteractionHand.MAIN_HAND ? 0.56f : -0.56f, -0.52f - equip * 0.6f, -0.72f);
        drawn.add(new Drawn(hand, stack, pose.m_85850_().m_252922_().getTranslation(new Vector3f())));
        pose.m_85849_();
    }

    /** The hands drawn by the last renderHandsWithItems. */
    public List<Drawn> drawn() {
        return drawn;
    }
}
