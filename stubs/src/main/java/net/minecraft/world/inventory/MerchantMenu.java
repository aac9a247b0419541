// Stand-in for Minecraft/Forge (not the real game): a plain MerchantMenu that lets Havoc run here.
package net.minecraft.world.inventory;

import net.minecraft.world.item.trading.MerchantOffers;
import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public class MerchantMenu extends AbstractContainerMenu {
    public MerchantOffers m_40075_() { return null; }
    public MerchantMenu() {}
}
