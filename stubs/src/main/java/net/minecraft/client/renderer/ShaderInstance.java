// Stand-in for Minecraft/Forge (not the real game): a plain ShaderInstance that lets Havoc run here.
package net.minecraft.client.renderer;

/** A shader program, known by name. */
public class ShaderInstance {
    private final String name;

    /**
     * Only the name is kept, whereas Minecraft compiles the named program.
     */
    public ShaderInstance(String name) { this.name = name; }

    public String getName() { return name; }

    @Override
    public String toString() { return name; }
}
