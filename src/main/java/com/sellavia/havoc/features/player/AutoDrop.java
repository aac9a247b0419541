package com.sellavia.havoc.features.player;

import com.sellavia.havoc.core.module.Category;
import com.sellavia.havoc.core.module.Extra;
import com.sellavia.havoc.core.module.Module;
import com.sellavia.havoc.core.setting.NumberSetting;
import com.sellavia.havoc.core.setting.TextSetting;
import com.sellavia.havoc.features.util.Inv;
import com.sellavia.havoc.gui.screen.PickerScreen;
import com.sellavia.havoc.gui.screen.Pickers;
import com.sellavia.havoc.platform.Mc;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

/**
 * Throws away listed items sitting in the inventory. Each drop is a single inventory-slot throw click,
 * sent one at a time with a delay between them.
 */
public final class AutoDrop extends Module {

    private final TextSetting items = textField("Items", "Items to drop.", "rotten_flesh, poisonous_potato, spider_eye", 16384);
    private final NumberSetting delay = num("Delay", "Wait between drops.", 2, 0, 20, 1, "ticks");

    private String parsedFor;
    private Set<Item> junk = Set.of();
    private int wait;

    private int dropped;

    public AutoDrop() {
        super("AutoDrop", Category.PLAYER, "Throws away junk.");
        items.visibleWhen(() -> false);
        extra(new Extra.Button(() -> "Items: " + junk().size(), "Pick items to drop.",
                () -> PickerScreen.open(Pickers.idList(Mc.mc().f_91080_, "Drop items", "items",
                        Pickers.items(), items::get, items::set, () -> junk().size()))));
    }

    @Override protected void onEnable() { wait = 0; dropped = 0; }

    private Set<Item> junk() {
        String list = items.get();
        if (!list.equals(parsedFor)) {
            parsedFor = list;
            Set<Item> found = new HashSet<>();
            for (String part : list.split(",")) {
                String name = part.trim().toLowerCase(Locale.ROOT).replace(' ', '_');
                if (name.isEmpty()) continue;
                ResourceLocation id = ResourceLocation.m_135820_(name);
                Item item = id == null ? null : BuiltInRegistries.f_257033_.m_6612_(id).orElse(null);
                if (item != null && item != Items.f_41852_) found.add(item);
            }
            junk = found;
        }
        return junk;
    }

    @Override protected void onTick() {
        Minecraft mc = Mc.mc();
        LocalPlayer p = mc.f_91074_;
        Set<Item> list = junk();
        if (p == null || mc.f_91072_ == null || !p.m_6084_() || list.isEmpty()) return;
        if (wait > 0) { wait--; return; }
        if (!Inv.canClick(p)) return;
        int slot = Inv.find(p, s -> list.contains(s.m_41720_()));
        if (slot < 0) return;
        mc.f_91072_.m_171799_(p.f_36095_.f_38840_, Inv.menuSlot(slot), 1, ClickType.THROW, p);
        dropped++;
        wait = delay.intValue();
    }

    @Override public String suffix() { return dropped > 0 ? String.valueOf(dropped) : null; }
}
