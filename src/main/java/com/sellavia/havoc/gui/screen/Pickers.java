/*
 * Builds the entry lists that the setting pickers show, and converts between those entries and
 * comma-separated id strings. Each entry pairs an id and display name with an icon stack and the
 * list of raw ids it stands for. The registry walks pass keys through shortId, so ids in the
 * vanilla namespace lose their prefix and match what parseIds makes from stored text. idList ties
 * an entry list to a string setting: selection is recomputed from the current string on every
 * query, and every toggle rewrites the whole string. Calls that may throw are caught, so a bad
 * registry entry is skipped or gets a fallback instead of aborting the list.
 */
package com.sellavia.havoc.gui.screen;

import com.mojang.authlib.GameProfile;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.function.Consumer;
import java.util.function.IntSupplier;
import java.util.function.Supplier;
import java.util.regex.Pattern;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.EnchantedBookItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.SpawnEggItem;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentInstance;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.registries.ForgeRegistries;

/** Entry lists and id helpers for the setting pickers. */
public final class Pickers {

    private Pickers() {}

    /** Parses a comma, semicolon or whitespace separated id list, dropping the "minecraft:" prefix. */
    public static Set<String> parseIds(String csv) {
        Set<String> out = new LinkedHashSet<>();
        // Runs of commas, semicolons and whitespace count as one separator, so "a, b;c" gives
        // three tokens. A leading separator yields an empty first token, which the isEmpty check
        // drops. The LinkedHashSet keeps first-seen order and drops duplicates, so "stone,STONE"
        // ends up as just "stone". csv must not be null.
        for (String s : csv.split("[,;\\s]+")) {
            s = s.trim().toLowerCase(Locale.ROOT);
            if (s.isEmpty()) continue;
            // 10 is the length of "minecraft:", so "minecraft:stone" becomes "stone"; ids in any
            // other namespace keep their full form.
            if (s.startsWith("minecraft:")) s = s.substring(10);
            out.add(s);
        }
        return out;
    }

    /** Picker over a comma-separated id-list setting. */
    public static PickerScreen idList(Screen parent, String title, String noun,
                                      List<PickerScreen.Entry> entries,
                                      Supplier<String> get, Consumer<String> set, IntSupplier count) {
        // An entry counts as selected when any one of its ids is stored, so a grouped block entry
        // shows as on even if only one of its block ids is in the setting.
        return PickerScreen.multi(parent, title, noun, entries, e -> {
            Set<String> ids = parseIds(get.get());
            for (String id : e.ids()) if (ids.contains(id)) return true;
            return false;
        }, e -> {
            Set<String> ids = parseIds(get.get());
            boolean on = false;
            for (String id : e.ids()) if (ids.contains(id)) on = true;
            // The toggle is all or nothing: if any id is present, every id of the entry is
            // removed, otherwise every id is added. With setting "a" and entry ids [a, b] the
            // result is ""; from "" it becomes "a, b". Untouched ids are rewritten too, lowercased
            // and unprefixed, and the last callback clears the setting by writing an empty string.
            if (on) ids.removeAll(e.ids()); else ids.addAll(e.ids());
            set.accept(String.join(", ", ids));
        }, count, () -> set.accept(""));
    }

    /** Enchantments as enchanted books at their maximum level, sorted by name. */
    public static List<PickerScreen.Entry> books() {
        List<PickerScreen.Entry> out = new ArrayList<>();
        for (Map.Entry<ResourceKey<Enchantment>, Enchantment> e : ForgeRegistries.ENCHANTMENTS.getEntries()) {
            Enchantment en = e.getValue();
            // The key goes through shortId so stored ids and entry ids compare equal.
            String id = shortId(e.getKey().m_135782_());
            ItemStack book;
            String name;
            // The try also covers the m_6594_ check, so an enchantment that fails it, or throws at
            // any step, gets no entry.
            try {
                if (!en.m_6594_()) continue;
                book = EnchantedBookItem.m_41161_(new EnchantmentInstance(en, en.m_6586_()));
                name = Component.m_237115_(en.m_44704_()).getString();
            } catch (RuntimeException ex) {
                continue;
            }
            out.add(new PickerScreen.Entry(id, name, book, List.of(id)));
        }
        // Sorted case-insensitively by display name; the registry order is discarded.
        out.sort((a, b) -> a.name().compareToIgnoreCase(b.name()));
        return out;
    }

    /**
     * The vanilla namespace drops its prefix: "minecraft:stone" gives "stone", while "mod:ore"
     * stays "mod:ore". This mirrors the prefix stripping in parseIds.
     */
    public static String shortId(ResourceLocation id) {
        return "minecraft".equals(id.m_135827_()) ? id.m_135815_() : id.toString();
    }

    /**
     * Falls back when the name is null, blank or its lookup throws.
     */
    private static String name(ItemStack s, String fallback) {
        try {
            String n = s.m_41786_().getString();
            return n == null || n.isBlank() ? fallback : n;
        } catch (RuntimeException ex) {
            return fallback;
        }
    }

    /** Blocks grouped by their item, plus the fluid blocks shown as buckets. */
    public static List<PickerScreen.Entry> blocks() {
        // groups collects, in registry order, every block id that shares one item. primary
        // remembers the block that the item's own BlockItem points back to, and that block's id
        // becomes the entry id.
        Map<Item, List<String>> groups = new LinkedHashMap<>();
        Map<Item, String> primary = new LinkedHashMap<>();
        List<PickerScreen.Entry> fluids = new ArrayList<>();
        for (Map.Entry<ResourceKey<Block>, Block> e : ForgeRegistries.BLOCKS.getEntries()) {
            Block b = e.getValue();
            // These three blocks never get an entry.
            if (b == Blocks.f_50016_ || b == Blocks.f_50627_ || b == Blocks.f_50626_) continue;
            String id = shortId(e.getKey().m_135782_());
            // These two blocks get their own entries with a separate icon item, are never merged
            // into a group, and are appended after all grouped entries.
            if (b == Blocks.f_49990_ || b == Blocks.f_49991_) {
                ItemStack bucket = new ItemStack(b == Blocks.f_49990_ ? Items.f_42447_ : Items.f_42448_);
                fluids.add(new PickerScreen.Entry(id, b.m_49954_().getString(), bucket, List.of(id)));
                continue;
            }
            Item item = b.m_5456_();
            // Blocks without an item, or whose item is Items.f_41852_, are left out.
            if (item == null || item == Items.f_41852_) continue;
            groups.computeIfAbsent(item, k -> new ArrayList<>()).add(id);
            // Example: blocks X and Y both return item I, and I's block is X, so the entry gets id
            // X and ids [X, Y].
            if (item instanceof BlockItem bi && bi.m_40614_() == b) primary.put(item, id);
        }
        List<PickerScreen.Entry> out = new ArrayList<>(groups.size() + fluids.size());
        for (Map.Entry<Item, List<String>> g : groups.entrySet()) {
            ItemStack stack = new ItemStack(g.getKey());
            // Without a primary block, the first id in registry order names the entry.
            String id = primary.getOrDefault(g.getKey(), g.getValue().get(0));
            // The entry carries every grouped id, so toggling it adds or removes all of them
            // together.
            out.add(new PickerScreen.Entry(id, name(stack, id), stack, List.copyOf(g.getValue())));
        }
        out.addAll(fluids);
        return out;
    }

    /** Every registered item except air. */
    public static List<PickerScreen.Entry> items() {
        List<PickerScreen.Entry> out = new ArrayList<>();
        for (Map.Entry<ResourceKey<Item>, Item> e : ForgeRegistries.ITEMS.getEntries()) {
            Item item = e.getValue();
            // Kept in registry order, with no sort.
            if (item == Items.f_41852_) continue;
            String id = shortId(e.getKey().m_135782_());
            ItemStack stack = new ItemStack(item);
            out.add(new PickerScreen.Entry(id, name(stack, id), stack, List.of(id)));
        }
        return out;
    }

    /** Enchantables: items that accept at least one enchantment plus enchanted books. */
    public static List<PickerScreen.Entry> enchantable() {
        // Copied once, so each item is tested against the same list.
        List<Enchantment> all = new ArrayList<>(ForgeRegistries.ENCHANTMENTS.getValues());
        List<PickerScreen.Entry> out = new ArrayList<>();
        for (PickerScreen.Entry e : items()) {
            ItemStack s = e.icon();
            // These two items skip the enchantment test: f_42690_ is always included and f_42517_
            // is always excluded.
            if (s.m_41720_() == Items.f_42690_ || s.m_41720_() == Items.f_42517_) {
                if (s.m_41720_() == Items.f_42690_) out.add(e);
                continue;
            }
            for (Enchantment en : all) {
                boolean fits;
                try { fits = en.m_6081_(s); } catch (RuntimeException ex) { fits = false; }
                // The loop stops at the first fitting enchantment, so each item is added at most
                // once; a check that throws counts as not fitting.
                if (fits) { out.add(e); break; }
            }
        }
        return out;
    }

    /** Mobs: spawn-egg backed entities plus a few extra entity types. */
    public static List<PickerScreen.Entry> mobs() {
        List<PickerScreen.Entry> out = new ArrayList<>();
        for (Item item : ForgeRegistries.ITEMS.getValues()) {
            if (!(item instanceof SpawnEggItem egg)) continue;
            EntityType<?> type;
            // Eggs whose type lookup throws are skipped.
            try { type = egg.m_43228_(null); } catch (RuntimeException ex) { continue; }
            ResourceLocation key = ForgeRegistries.ENTITY_TYPES.getKey(type);
            // A type with no registry key gets no entry.
            if (key == null) continue;
            String id = shortId(key);
            out.add(new PickerScreen.Entry(id, type.m_20676_().getString(), new ItemStack(egg), List.of(id)));
        }
        // Sorting happens before the extras, so the extras stay at the end in this fixed order.
        out.sort((a, b) -> a.name().compareToIgnoreCase(b.name()));
        extra(out, EntityType.f_20465_, Items.f_151041_);
        extra(out, EntityType.f_20515_, Items.f_41996_);
        extra(out, EntityType.f_20564_, Items.f_42729_);
        extra(out, EntityType.f_20529_, Items.f_42650_);
        extra(out, EntityType.f_20570_, Items.f_42612_);
        return out;
    }

    /**
     * Adds the type only if no entry has its id yet, so a type that already has an egg entry is
     * not listed twice.
     */
    private static void extra(List<PickerScreen.Entry> out, EntityType<?> type, Item icon) {
        // The key comes from BuiltInRegistries.f_256780_ rather than from the Forge registry that
        // mobs() uses.
        ResourceLocation key = BuiltInRegistries.f_256780_.m_7981_(type);
        String id = shortId(key);
        for (PickerScreen.Entry e : out) if (e.id().equals(id)) return;
        out.add(new PickerScreen.Entry(id, type.m_20676_().getString(), new ItemStack(icon), List.of(id)));
    }

    /** Status effects, each shown on a potion carrying it, sorted by name. */
    public static List<PickerScreen.Entry> effects() {
        List<PickerScreen.Entry> out = new ArrayList<>();
        for (Map.Entry<ResourceKey<MobEffect>, MobEffect> e : ForgeRegistries.MOB_EFFECTS.getEntries()) {
            MobEffect effect = e.getValue();
            String id = shortId(e.getKey().m_135782_());
            ItemStack potion = new ItemStack(Items.f_42589_);
            // If attaching the effect throws, the icon stays a plain potion stack.
            try { PotionUtils.m_43552_(potion, List.of(new MobEffectInstance(effect))); }
            catch (RuntimeException ignored) {}
            String name;
            try { name = effect.m_19482_().getString(); } catch (RuntimeException ex) { name = id; }
            out.add(new PickerScreen.Entry(id, name, potion, List.of(id)));
        }
        // Compares names lowercased with Locale.ROOT, so the order does not depend on the system
        // locale.
        out.sort((a, b) -> a.name().toLowerCase(Locale.ROOT).compareTo(b.name().toLowerCase(Locale.ROOT)));
        return out;
    }

    /**
     * Accepts an optional leading dot and then 1 to 16 word characters: ".Steve_1" passes, while
     * "a b" and any 17-character name fail.
     */
    private static final Pattern PLAYER_NAME = Pattern.compile("\\.?\\w{1,16}");

    /** Online players with their heads: "Auto" first, the local player left out, and - when a
     *  current value is given that is not online - an entry for it so it stays selectable. */
    public static List<PickerScreen.Entry> players(String current) {
        List<PickerScreen.Entry> out = new ArrayList<>();
        // "Auto" has an empty id and stays first, since only the players list below is sorted.
        out.add(new PickerScreen.Entry("", "Auto", new ItemStack(Items.f_42522_), List.of("")));
        Minecraft mc = Minecraft.m_91087_();
        // With no local player, self is null and only profiles with a null id are left out as
        // self.
        UUID self = mc.f_91074_ == null ? null : mc.f_91074_.m_20148_();
        ClientPacketListener connection = mc.m_91403_();
        List<PickerScreen.Entry> players = new ArrayList<>();
        if (connection != null) {
            for (PlayerInfo info : connection.m_105142_()) {
                GameProfile gp = info.m_105312_();
                String n = gp.getName();
                if (n == null || !PLAYER_NAME.matcher(n).matches() || Objects.equals(gp.getId(), self)) continue;
                players.add(new PickerScreen.Entry(n, n, head(gp), List.of(n)));
            }
        }
        // The comparison ignores case, so a stored "steve" adds nothing when "Steve" is online. An
        // added entry keeps the stored spelling and gets a head with no profile.
        if (current != null && !current.isBlank()
            && players.stream().noneMatch(e -> e.id().equalsIgnoreCase(current))) {
            players.add(new PickerScreen.Entry(current, current, new ItemStack(Items.f_42680_), List.of(current)));
        }
        players.sort((a, b) -> a.name().compareToIgnoreCase(b.name()));
        out.addAll(players);
        return out;
    }

    /** Head item carrying the profile so it can render the player's skin. */
    private static ItemStack head(GameProfile gp) {
        ItemStack s = new ItemStack(Items.f_42680_);
        // The profile is written under "SkullOwner"; if that throws, a plain head is returned.
        try { s.m_41784_().m_128365_("SkullOwner", NbtUtils.m_129230_(new CompoundTag(), gp)); }
        catch (RuntimeException ignored) {}
        return s;
    }
}
