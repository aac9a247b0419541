// Stand-in for Minecraft/Forge (not the real game): a plain MobEffect that lets Havoc run here.
package net.minecraft.world.effect;

import net.minecraft.network.chat.Component;

/** A kind of status effect: its id, name and category. */
public class MobEffect {
    private final String id;
    private final String name;
    private final MobEffectCategory category;

    public MobEffect(String id, String name, MobEffectCategory category) {
        this.id = id;
        this.name = name;
        this.category = category;
    }

    public String getId() { return id; }
    /**
     * A literal name here; the game's gives a translatable component.
     */
    public Component m_19482_() { return Component.m_237113_(name); }
    public MobEffectCategory m_19483_() { return category; }
    public boolean m_19486_() { return category == MobEffectCategory.BENEFICIAL; }

    @Override
    public String toString() { return "minecraft:" + id; }
}
