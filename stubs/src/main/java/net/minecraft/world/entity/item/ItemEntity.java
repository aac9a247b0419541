// Stand-in for Minecraft/Forge (not the real game): a plain ItemEntity that lets Havoc run here.
package net.minecraft.world.entity.item;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;

/** A dropped item stack lying in the world; it falls and slides to a stop. */
public class ItemEntity extends Entity {
    private ItemStack item;

    public ItemEntity(ItemStack item) {
        super(EntityType.ITEM);
        this.item = item;
        f_19850_ = false;
    }

    /** Not a target: the crosshair and attacks pass it by. */
    @Override public boolean m_6087_() { return false; }
    @Override public boolean m_6097_() { return false; }

    @Override
    public net.minecraft.network.chat.Component m_7755_() { return m_8077_() ? super.m_7755_() : item.m_41786_(); }

    @Override
    protected void aiStep() {
        Vec3 v = m_20184_();
        // Uses a fixed ground friction of 0.6, where Minecraft takes the friction of the block
        // beneath, such as ice.
        float friction = m_20096_() ? 0.6f * 0.98f : 0.98f;
        m_20334_(v.f_82479_ * friction, (v.f_82480_ - 0.04) * 0.98, v.f_82481_ * friction);
        super.aiStep();
    }
}
