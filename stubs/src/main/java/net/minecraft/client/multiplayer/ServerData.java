// Stand-in for Minecraft/Forge (not the real game): a plain ServerData that lets Havoc run here.
package net.minecraft.client.multiplayer;

/** A server-list entry: its name and address. */
public class ServerData {
    public String name;
    /** The address, "host" or "host:port". */
    public String f_105363_;

    /**
     * The lan flag is ignored; the game's class stores it.
     */
    public ServerData(String name, String ip, boolean lan) {
        this.name = name;
        this.f_105363_ = ip;
    }

    public ServerData() { this("Minecraft Server", "localhost", false); }
}
