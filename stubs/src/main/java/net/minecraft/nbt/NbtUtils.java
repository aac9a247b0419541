// Stand-in for Minecraft/Forge (not the real game): a plain NbtUtils that lets Havoc run here.
package net.minecraft.nbt;

import com.mojang.authlib.GameProfile;
import java.util.UUID;

/** NBT helpers. */
public final class NbtUtils {
    /** writeGameProfile(tag, profile): "Name" and "Id" (the UUID as four ints) into the tag, which is returned. */
    public static CompoundTag m_129230_(CompoundTag a0, GameProfile a1) {
        if (a1.getName() != null && !a1.getName().isEmpty()) a0.putString("Name", a1.getName());
        // Profile properties are not written here; Minecraft adds them under "Properties".
        if (a1.getId() != null) a0.m_128365_("Id", createUUID(a1.getId()));
        return a0;
    }

    /** createUUID(uuid): the UUID as an int array of four, most significant first. */
    public static IntArrayTag createUUID(UUID id) {
        long m = id.getMostSignificantBits(), l = id.getLeastSignificantBits();
        return new IntArrayTag(new int[] {(int) (m >> 32), (int) m, (int) (l >> 32), (int) l});
    }

    private NbtUtils() {}
}
