// Stand-in for Minecraft/Forge (not the real game): a plain Abilities that lets Havoc run here.
package net.minecraft.world.entity.player;

/** What the player may do: fly, build instantly, take no damage; and its fly/walk speeds. */
public class Abilities {
    /** Invulnerable. */
    public boolean f_35934_;
    /** Flying now. */
    public boolean f_35935_;
    /** May fly. */
    public boolean f_35936_;
    /** Instant build and break (creative). */
    public boolean f_35937_;
    public boolean mayBuild = true;
    private float flyingSpeed = 0.05f;
    private float walkingSpeed = 0.1f;
    public float getFlyingSpeed() { return flyingSpeed; }
    public void m_35943_(float speed) { flyingSpeed = speed; }
    public float m_35947_() { return walkingSpeed; }
    public Abilities() {}
}
