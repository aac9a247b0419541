// Stand-in for Minecraft/Forge (not the real game): a plain MerchantScreen that lets Havoc run here.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.world.inventory.MerchantMenu;
import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public class MerchantScreen extends AbstractContainerScreen<MerchantMenu> {
    public MerchantScreen() {}
}
