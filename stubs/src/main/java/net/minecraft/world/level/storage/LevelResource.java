// Stand-in for Minecraft/Forge (not the real game): a plain LevelResource that lets Havoc run here.
package net.minecraft.world.level.storage;

/** A file or folder within a world folder. */
public class LevelResource {
    /** ROOT: the world folder itself. */
    public static final LevelResource f_78182_ = new LevelResource(".");

    private final String id;

    public LevelResource(String id) { this.id = id; }

    public String getId() { return id; }

    @Override public String toString() { return "/" + id; }
}
