// Stand-in for Minecraft/Forge (not the real game): a plain Packet that lets Havoc run here.
package net.minecraft.network.protocol;

/** A network message; T is the side that handles it. Packets here carry plain fields. */
public interface Packet<T> {
}
