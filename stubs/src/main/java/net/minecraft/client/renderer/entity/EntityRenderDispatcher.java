// Stand-in for Minecraft/Forge (not the real game): a plain EntityRenderDispatcher that lets Havoc run here.
package net.minecraft.client.renderer.entity;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

import java.util.HashMap;
import java.util.Map;

/**
 * The renderer of each entity class: a registered one, else a plain living renderer for living
 * entities and a plain entity renderer for the rest (made once per class).
 */
public class EntityRenderDispatcher {
    private final Map<Class<?>, EntityRenderer<?>> renderers = new HashMap<>();

    /** getRenderer(entity). */
    public EntityRenderer<?> m_114382_(Entity entity) {
        return renderers.computeIfAbsent(entity.getClass(), c -> LivingEntity.class.isAssignableFrom(c)
                ? new LivingEntityRenderer<LivingEntity, Object>() {}
                : new EntityRenderer<Entity>() {});
    }

    /** Sets the renderer used for one entity class. */
    public void register(Class<? extends Entity> type, EntityRenderer<?> renderer) {
        renderers.put(type, renderer);
    }

    /**
     * One entity drawn: whether its body showed (a living entity invisible to the player shows
     * none) and the colour of its glow outline (-1 without one).
     */
    public record Drawn(Entity entity, boolean bodyVisible, int outlineColor) {}

    private final java.util.List<Drawn> drawn = new java.util.ArrayList<>();

    /** The entities drawn since the list was last cleared (each frame). */
    public java.util.List<Drawn> drawn() { return drawn; }

    /** shouldRender(entity, frustum, camX, camY, camZ): its box is in view. */
    public <E extends Entity> boolean shouldRender(E entity, net.minecraft.client.renderer.culling.Frustum frustum,
                                                   double camX, double camY, double camZ) {
        // Only the box is tested, whereas Minecraft's check also asks the entity's renderer, which
        // applies the entity's own view distance.
        return frustum.isVisible(entity.m_20191_());
    }

    /** render(entity, x, y, z, yaw, partialTick, pose, buffers, light): draws it, with its glow outline. */
    public <E extends Entity> void render(E entity, double x, double y, double z, float yRot, float partialTick,
                                          com.mojang.blaze3d.vertex.PoseStack pose,
                                          net.minecraft.client.renderer.MultiBufferSource buffers, int light) {
        net.minecraft.client.Minecraft mc = net.minecraft.client.Minecraft.m_91087_();
        boolean body = !(m_114382_(entity) instanceof LivingEntityRenderer) || !entity.isInvisibleTo(mc.f_91074_);
        int outline = mc.shouldEntityAppearGlowing(entity) ? entity.getTeamColor() : -1;
        drawn.add(new Drawn(entity, body, outline));
    }

    public EntityRenderDispatcher() {}
}
