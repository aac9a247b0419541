// Stand-in for Minecraft/Forge (not the real game): a plain MerchantOffers that lets Havoc run here.
package net.minecraft.world.item.trading;

import java.util.ArrayList;

/** A merchant's list of trades. */
public class MerchantOffers extends ArrayList<MerchantOffer> {
    public MerchantOffers() {}
}
