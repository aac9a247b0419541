// Stand-in for Minecraft/Forge (not the real game): a plain MerchantOffers that lets Havoc run here.
package net.minecraft.world.item.trading;

import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public class MerchantOffers extends ArrayList<MerchantOffer> {
    public MerchantOffers() {}
}
