package com.sellavia.havoc.features.op;

import com.sellavia.havoc.core.Notifications;
import com.sellavia.havoc.core.module.Category;
import com.sellavia.havoc.core.module.Extra;
import com.sellavia.havoc.core.setting.BoolSetting;
import com.sellavia.havoc.core.setting.ModeSetting;
import com.sellavia.havoc.gui.screen.PickerScreen;
import com.sellavia.havoc.gui.screen.Pickers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraftforge.registries.ForgeRegistries;

public final class EnchantedGive extends OpAction {

    private final ModeSetting level =
            choice("Level", "Enchantment level.", "Max", "Max", "10", "100", "255");
    private final BoolSetting compatible =
            flag("Compatible only", "Skip clashing enchantments.", true);
    private final BoolSetting curses =
            flag("Curses", "Add curses too.", false);

    public EnchantedGive() {
        super(
                "Enchanted Give",
                Category.OP_ITEMS,
                "Gives you items with any enchantments.");
        extra(new Extra.Button(() -> "Open item list", null, this::open));
    }

    @Override
    protected void act() {
        open();
    }

    private void open() {
        if (!OpCommands.ready(name())) {
            return;
        }
        pick("Enchanted Give", "items", Pickers.enchantable(), e -> false, this::give, false);
    }

    private void give(PickerScreen.Entry e) {
        ItemStack stack = e.icon();
        boolean book = stack.m_41720_() == Items.f_42690_;
        List<Enchantment> chosen = new ArrayList<>();
        List<String> ids = new ArrayList<>();
        for (Map.Entry<ResourceKey<Enchantment>, Enchantment> en : ForgeRegistries.ENCHANTMENTS.getEntries()) {
            Enchantment ench = en.getValue();
            if (ench.m_6589_() && !curses.on()) {
                continue;
            }
            boolean fits;
            try {
                fits = book || ench.m_6081_(stack);
            } catch (RuntimeException ex) {
                fits = false;
            }
            if (!fits) {
                continue;
            }
            if (compatible.on()) {
                boolean clash = false;
                for (Enchantment c : chosen) {
                    if (!c.m_44695_(ench) || !ench.m_44695_(c)) {
                        clash = true;
                        break;
                    }
                }
                if (clash) {
                    continue;
                }
            }
            chosen.add(ench);
            ids.add(shortId(en.getKey().m_135782_()));
        }
        if (chosen.isEmpty()) {
            Notifications.warning(name(), "No enchantments fit.");
            return;
        }

        // The command is kept to 256 characters, so stop adding enchantments once the next
        // one would not fit.
        String head = "give @s " + OpCommands.quoteIfNeeded(e.id()) + "{"
                + (book ? "StoredEnchantments" : "Enchantments") + ":[";
        String tail = "]} 1";
        StringBuilder list = new StringBuilder();
        int added = 0;
        for (int i = 0; i < chosen.size(); i++) {
            int lvl = level.is("Max") ? chosen.get(i).m_6586_() : Integer.parseInt(level.get());
            String part = (added > 0 ? "," : "") + "{id:" + OpCommands.quoteIfNeeded(ids.get(i))
                    + ",lvl:" + lvl + "s}";
            if (head.length() + list.length() + part.length() + tail.length() > OpCommands.MAX_LENGTH) {
                break;
            }
            list.append(part);
            added++;
        }
        if (OpCommands.run(name(), head + list + tail)) {
            if (added < chosen.size()) {
                Notifications.warning(name(),
                        added + " of " + chosen.size() + " fit in one command.");
            } else {
                Notifications.success(name(), e.name() + ", " + added + " enchantments");
            }
        }
    }

    private static String shortId(ResourceLocation id) {
        return "minecraft".equals(id.m_135827_()) ? id.m_135815_() : id.toString();
    }
}
