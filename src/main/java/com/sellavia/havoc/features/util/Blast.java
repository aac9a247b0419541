package com.sellavia.havoc.features.util;

import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;
import net.minecraft.world.Difficulty;
import net.minecraft.world.damagesource.CombatRules;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.VoxelShape;

/** Estimates the damage an explosion deals to an entity, following the vanilla
 *  explosion formula: exposure, difficulty, armor, resistance and protection. */
public final class Blast {
    /** Explosion power of an end crystal. */
    public static final float CRYSTAL = 6.0F;
    /** Explosion power of a respawn anchor. */
    public static final float ANCHOR = 5.0F;

    private Blast() {}

    /** The damage {@code e} would take from an explosion of {@code power} at
     *  {@code at} if nothing blocked it. */
    public static float upperBound(LivingEntity e, Vec3 at, float power) {
        return raw(e, at, power, 1F);
    }

    /**
     * What an explosion of {@code power} at {@code at} will do to {@code e}.
     *
     * @param ignore a block excluded from the line-of-sight test.
     */
    public static float damage(LivingEntity e, Vec3 at, float power, BlockPos ignore) {
        double size = power * 2.0;
        if (e.m_20182_().m_82557_(at) > size * size) return 0;
        return raw(e, at, power, seen(e.m_9236_(), e.m_20191_(), at, ignore));
    }

    private static float raw(LivingEntity e, Vec3 at, float power, float seen) {
        if (e instanceof Player pl && pl.m_150110_().f_35934_) return 0;

        double size = power * 2.0;
        double dist = Math.sqrt(e.m_20182_().m_82557_(at)) / size;
        if (dist > 1.0) return 0;

        double impact = (1 - dist) * seen;
        float dmg = (float) ((impact * impact + impact) / 2 * 7 * size + 1);

        // Difficulty scaling applies to players only.
        if (e instanceof Player) {
            Difficulty d = e.m_9236_().m_46791_();
            if (d == Difficulty.PEACEFUL) dmg = 0;
            else if (d == Difficulty.EASY) dmg = Math.min(dmg / 2 + 1, dmg);
            else if (d == Difficulty.HARD) dmg *= 1.5F;
        }

        try {
            float toughness = (float) e.m_21133_(Attributes.f_22285_);
            dmg = CombatRules.m_19272_(dmg, e.m_21230_(), toughness);
        } catch (Throwable ignored) {}

        MobEffectInstance res = e.m_21124_(MobEffects.f_19606_);
        if (res != null) dmg = Math.max(0, dmg * (25 - (res.m_19564_() + 1) * 5) / 25F);

        DamageSource src = e.m_9236_().m_269111_().m_269036_(null, null);
        int prot = EnchantmentHelper.m_44856_(e.m_6168_(), src);
        if (prot > 0) dmg = CombatRules.m_19269_(dmg, prot);
        return Math.max(0, dmg);
    }

    /** The fraction of sample rays from {@code box} to {@code at} that are not blocked. */
    private static float seen(Level level, AABB box, Vec3 at, BlockPos ignore) {
        double sx = 1 / ((box.f_82291_ - box.f_82288_) * 2 + 1);
        double sy = 1 / ((box.f_82292_ - box.f_82289_) * 2 + 1);
        double sz = 1 / ((box.f_82293_ - box.f_82290_) * 2 + 1);
        if (sx < 0 || sy < 0 || sz < 0) return 0;
        double ox = (1 - Math.floor(1 / sx) * sx) / 2;
        double oz = (1 - Math.floor(1 / sz) * sz) / 2;

        int open = 0, total = 0;
        for (double a = 0; a <= 1; a += sx) {
            for (double b = 0; b <= 1; b += sy) {
                for (double c = 0; c <= 1; c += sz) {
                    Vec3 from = new Vec3(Mth.m_14139_(a, box.f_82288_, box.f_82291_) + ox,
                        Mth.m_14139_(b, box.f_82289_, box.f_82292_),
                        Mth.m_14139_(c, box.f_82290_, box.f_82293_) + oz);
                    if (!blocked(level, from, at, ignore)) open++;
                    total++;
                }
            }
        }
        return total == 0 ? 0 : (float) open / total;
    }

    /** Whether the ray from {@code from} to {@code to} hits the collision shape of
     *  any block other than {@code ignore}. */
    private static boolean blocked(Level level, Vec3 from, Vec3 to, BlockPos ignore) {
        Boolean r = BlockGetter.m_151361_(from, to, level, (lvl, pos) -> {
            if (pos.equals(ignore)) return null;
            BlockState st = lvl.m_8055_(pos);
            VoxelShape shape = st.m_60812_(lvl, pos);
            if (shape.m_83281_()) return null;
            return shape.m_83220_(from, to, pos) != null ? Boolean.TRUE : null;
        }, lvl -> Boolean.FALSE);
        return r != null && r;
    }
}
