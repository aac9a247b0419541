// Stand-in for Minecraft/Forge (not the real game): a plain ForgeMod that lets Havoc run here.
package net.minecraftforge.common;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraftforge.registries.RegistryObject;

/** Forge's own registrations: the reach attributes. */
public class ForgeMod {
    /**
     * Not final here, unlike Forge, so these can be reassigned.
     */
    public static RegistryObject<Attribute> BLOCK_REACH = new RegistryObject<>(new ResourceLocation("forge", "block_reach"), new Attribute("forge.block_reach", 4.5));
    public static RegistryObject<Attribute> ENTITY_REACH = new RegistryObject<>(new ResourceLocation("forge", "entity_reach"), new Attribute("forge.entity_reach", 3.0));
}
