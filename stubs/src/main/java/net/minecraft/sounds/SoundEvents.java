// Stand-in for Minecraft/Forge (not the real game): a plain SoundEvents that lets Havoc run here.
package net.minecraft.sounds;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/** The sounds the client plays, as registered holders. */
public class SoundEvents {
    private static final ResourceKey<Registry<SoundEvent>> REGISTRY = ResourceKey.createRegistryKey(new ResourceLocation("minecraft", "sound_event"));

    /** Note block: bass. */
    public static Holder.Reference<SoundEvent> f_12209_ = sound("block.note_block.bass");
    /** Note block: harp. */
    public static Holder.Reference<SoundEvent> f_12211_ = sound("block.note_block.harp");
    /** Note block: pling. */
    public static Holder.Reference<SoundEvent> f_12216_ = sound("block.note_block.pling");
    /** A button click. */
    public static Holder.Reference<SoundEvent> f_12490_ = sound("ui.button.click");
    public static final Holder.Reference<SoundEvent> LIGHTNING_BOLT_THUNDER = sound("entity.lightning_bolt.thunder");

    /**
     * The holders are built here without being registered, unlike the game's registered holders,
     * and the first four fields are not final, unlike the game's.
     */
    private static Holder.Reference<SoundEvent> sound(String path) {
        ResourceLocation id = new ResourceLocation("minecraft", path);
        return new Holder.Reference<>(ResourceKey.create(REGISTRY, id), new SoundEvent(id));
    }

}
