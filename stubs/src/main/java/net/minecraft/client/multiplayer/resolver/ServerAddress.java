// Stand-in for Minecraft/Forge (not the real game): a plain ServerAddress that lets Havoc run here.
package net.minecraft.client.multiplayer.resolver;

/** A server's host and port (25565 when not given). */
public class ServerAddress {
    private final String host;
    private final int port;

    public ServerAddress(String host, int port) {
        this.host = host;
        this.port = port;
    }

    /** Parses "host", "host:port" or "[v6]:port"; a bad port gives the default. */
    public static ServerAddress m_171864_(String text) {
        String s = text.trim();
        String host = s;
        int port = 25565;
        int colon = s.lastIndexOf(':');
        boolean v6 = s.startsWith("[");
        if (colon > 0 && (!v6 || s.lastIndexOf(']') < colon)) {
            host = s.substring(0, colon);
            try {
                port = Integer.parseInt(s.substring(colon + 1));
            } catch (NumberFormatException e) {
                // A non-numeric port keeps the default here; the game's parser returns its invalid
                // address instead.
                port = 25565;
            }
        }
        if (v6 && host.endsWith("]")) host = host.substring(1, host.length() - 1);
        return new ServerAddress(host, port);
    }

    public int getPort() { return port; }

    @Override
    public String toString() { return host + ":" + port; }
}
