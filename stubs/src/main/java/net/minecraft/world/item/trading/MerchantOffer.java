// Stand-in for Minecraft/Forge (not the real game): a plain MerchantOffer that lets Havoc run here.
package net.minecraft.world.item.trading;

import net.minecraft.world.item.ItemStack;
import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public class MerchantOffer {
    public ItemStack m_45358_() { return null; }
    public ItemStack m_45368_() { return null; }
    public MerchantOffer() {}
}
