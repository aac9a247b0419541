// Stand-in for Minecraft/Forge (not the real game): a plain ModList that lets Havoc run here.
package net.minecraftforge.fml;

import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.forgespi.language.IModInfo;
import net.minecraftforge.versions.forge.ForgeVersion;

/** The loaded mods: Minecraft, Forge, and every mod the stand-in constructed. */
public class ModList {
    private static final ModList INSTANCE = new ModList();
    private final List<IModInfo> mods = new ArrayList<>();

    /** One loaded mod's id and version. */
    public record Info(String modId, String version) implements IModInfo {
        @Override public String getModId() { return modId; }
        @Override public String getVersion() { return version; }
    }

    /**
     * Forge's ModList also offers isLoaded and getModContainerById, absent here.
     */
    public static ModList get() { return INSTANCE; }
    public List<IModInfo> getMods() { return List.copyOf(mods); }
    /** Adds a mod once its class is constructed. */
    public void add(String modId, String version) {
        mods.removeIf(m -> m.getModId().equals(modId));
        mods.add(new Info(modId, version));
    }
    public ModList() {
        mods.add(new Info("minecraft", "1.20.1"));
        mods.add(new Info("forge", ForgeVersion.getVersion()));
    }
}
