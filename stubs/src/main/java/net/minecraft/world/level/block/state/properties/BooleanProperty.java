// Stand-in for Minecraft/Forge (not the real game): a plain BooleanProperty that lets Havoc run here.
package net.minecraft.world.level.block.state.properties;

import java.util.List;

/** A true/false property. */
public class BooleanProperty extends Property<Boolean> {
    protected BooleanProperty(String name) { super(name, Boolean.class, List.of(true, false)); }

    public static BooleanProperty create(String name) { return new BooleanProperty(name); }
}
