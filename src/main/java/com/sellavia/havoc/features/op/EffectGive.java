package com.sellavia.havoc.features.op;

import com.sellavia.havoc.core.Notifications;
import com.sellavia.havoc.core.module.Category;
import com.sellavia.havoc.core.module.Extra;
import com.sellavia.havoc.core.setting.BoolSetting;
import com.sellavia.havoc.core.setting.ModeSetting;
import com.sellavia.havoc.core.setting.NumberSetting;
import com.sellavia.havoc.core.setting.TextSetting;
import com.sellavia.havoc.gui.screen.PickerScreen;
import com.sellavia.havoc.gui.screen.Pickers;
import com.sellavia.havoc.platform.Mc;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraftforge.registries.ForgeRegistries;

public final class EffectGive extends OpAction {

    private final TextSetting effect =
            textField("Effect", "Effect to give.", "speed", 128);
    private final NumberSetting level =
            num("Level", "Effect level.", 1, 1, 255, 1);
    private final ModeSetting duration =
            choice("Duration", "How long it lasts.", "Infinite", "30 s", "5 min", "1 hour", "Infinite");
    private final BoolSetting particles =
            flag("Particles", "Show effect particles.", false);

    public EffectGive() {
        super(
                "Effect",
                Category.OP_PLAYERS,
                "Give potion effects to a player.");
        effect.visibleWhen(() -> false);
        extra(new Extra.Button(() -> "Effect: " + label(), "Pick an effect.", this::open));
        extra(new Extra.Button(
                () -> "Clear my effects", null, () -> OpCommands.run(name(), "effect clear @s")));
        extra(new Extra.Header("Give to"));
        extra(new Extra.Listing("No other players online.", 8, this::rows));
    }

    @Override
    protected void act() {
        give("@s");
    }

    private String effectId() {
        String s = effect.get().trim();
        return s.isEmpty() ? "speed" : s;
    }

    private String label() {
        try {
            ResourceLocation rl = ResourceLocation.m_135820_(effectId());
            MobEffect e = rl == null ? null : ForgeRegistries.MOB_EFFECTS.getValue(rl);
            if (e != null) {
                return e.m_19482_().getString();
            }
        } catch (RuntimeException ignored) {
            // fall through to the raw id
        }
        return effectId();
    }

    private void open() {
        PickerScreen.open(PickerScreen.single(Mc.mc().f_91080_, "Effect", "effects", Pickers.effects(),
                e -> e.id().equals(effectId()), e -> effect.set(e.id()), true));
    }

    private void give(String target) {
        // Duration in seconds, or the "infinite" keyword.
        String time = switch (duration.get()) {
            case "30 s" -> "30";
            case "5 min" -> "300";
            case "1 hour" -> "3600";
            default -> "infinite";
        };
        int amp = Math.max(0, level.intValue() - 1);
        if (OpCommands.run(name(),
                "effect give " + target + " " + OpCommands.quoteIfNeeded(effectId()) + " " + time
                        + " " + amp + " " + !particles.on())) {
            Notifications.success(name(), label() + " " + level.intValue()
                    + (target.equals("@s") ? "" : " to " + target));
        }
    }

    private List<Extra.Row> rows() {
        List<Extra.Row> rows = new ArrayList<>();
        for (String n : OpCommands.otherPlayers()) {
            rows.add(new Extra.Row("PLAYER", 0xFFB0B0B8, n, null, false, "Give to " + n,
                    () -> give(n), List.of()));
        }
        return rows;
    }
}
