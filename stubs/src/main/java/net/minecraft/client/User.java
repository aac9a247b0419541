// Stand-in for Minecraft/Forge (not the real game): a plain User that lets Havoc run here.
package net.minecraft.client;

/** The logged-in account. */
public class User {
    private String name = "Player";
    public String m_92546_() { return name; }
    /**
     * Name only; no UUID or token.
     */
    public User(String name) { this.name = name; }
}
