// Stand-in for Minecraft/Forge (not the real game): a plain Villager that lets Havoc run here.
package net.minecraft.world.entity.npc;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.trading.MerchantOffers;

/** A villager: its profession and level, and the trades it offers. */
public class Villager extends Mob {
    private VillagerData data = new VillagerData();
    private MerchantOffers offers = new MerchantOffers();

    public Villager() { super(EntityType.VILLAGER); }

    public VillagerData m_7141_() { return data; }
    public void setVillagerData(VillagerData d) { data = d; }
    public MerchantOffers getOffers() { return offers; }

    /** Talking to a grown villager with a trade opens trading; others do nothing. */
    @Override
    public net.minecraft.world.InteractionResult interact(net.minecraft.world.entity.player.Player player, net.minecraft.world.InteractionHand hand) {
        // Babies and jobless villagers get PASS, unlike Minecraft, which shakes the head yet
        // succeeds; offers go unchecked.
        boolean trades = !m_6162_() && data.m_35571_() != VillagerProfession.f_35585_ && data.m_35571_() != VillagerProfession.NITWIT;
        return trades ? net.minecraft.world.InteractionResult.SUCCESS : net.minecraft.world.InteractionResult.PASS;
    }
    public void setOffers(MerchantOffers o) { offers = o; }
}
