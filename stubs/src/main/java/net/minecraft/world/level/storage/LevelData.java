// Stand-in for Minecraft/Forge (not the real game): a plain LevelData that lets Havoc run here.
package net.minecraft.world.level.storage;

/** A level's metadata. */
public interface LevelData {
    /** isHardcore(). */
    boolean m_5466_();

    /** Plain data held in fields. */
    public static class Plain implements LevelData {
        public boolean hardcore;
        /**
         * gameTime and dayTime are plain fields here, whereas the game's LevelData declares
         * getGameTime and getDayTime.
         */
        public long gameTime;
        public long dayTime;

        @Override public boolean m_5466_() { return hardcore; }
    }
}
