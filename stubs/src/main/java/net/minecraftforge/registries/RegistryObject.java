// Stand-in for Minecraft/Forge (not the real game): a plain RegistryObject that lets Havoc run here.
package net.minecraftforge.registries;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;

/** A registered entry, known by id, holding its value. */
public class RegistryObject<T> implements Supplier<T> {
    private ResourceLocation id;
    private T value;
    /**
     * This stub returns null if it was built with null, while Forge's get throws when the entry is
     * absent.
     */
    public T get() { return value; }
    public ResourceLocation getId() { return id; }
    public RegistryObject(ResourceLocation id, T value) {
        this.id = id;
        this.value = value;
    }
}
