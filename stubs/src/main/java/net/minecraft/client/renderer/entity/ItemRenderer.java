// Stand-in for Minecraft/Forge (not the real game): a plain ItemRenderer that lets Havoc run here.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.block.model.ItemTransforms;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import java.util.ArrayList;
import java.util.List;

/**
 * Item models: a block item gets a 3D (block-lit) model, any other item a flat one. Rendering
 * draws nothing; each render call's stack and context are kept in {@link #rendered()}.
 */
public class ItemRenderer {
    /** One render call. */
    public record Rendered(ItemStack stack, ItemDisplayContext context) {}

    private final List<Rendered> rendered = new ArrayList<>();

    /** getModel(stack, level, entity, seed). */
    public BakedModel m_174264_(ItemStack stack, Level level, LivingEntity entity, int seed) {
        // Block items always get a 3D model here, whereas in Minecraft some block items, such as
        // torches, have flat item models.
        return BakedModel.of(new ItemTransforms(), stack.m_41720_() instanceof BlockItem);
    }

    /** render(stack, context, leftHand, pose, buffers, light, overlay, model). */
    public void m_115143_(ItemStack stack, ItemDisplayContext context, boolean leftHand, PoseStack pose,
                          MultiBufferSource buffers, int light, int overlay, BakedModel model) {
        rendered.add(new Rendered(stack, context));
    }

    /** The render calls so far, oldest first; clear it to start over. */
    public List<Rendered> rendered() { return rendered; }

    public ItemRenderer() {}
}
