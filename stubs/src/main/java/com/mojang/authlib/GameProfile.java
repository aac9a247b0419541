// Stand-in for Minecraft/Forge (not the real game): a plain GameProfile that lets Havoc run here.
package com.mojang.authlib;

import java.util.Objects;
import java.util.UUID;

/** A player's identity: id and name. */
public class GameProfile {
    private final UUID id;
    private final String name;

    /**
     * Unlike authlib's GameProfile, this accepts a null id with a null name.
     */
    public GameProfile(UUID id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getName() { return name; }

    public UUID getId() { return id; }

    @Override
    public boolean equals(Object o) {
        return o instanceof GameProfile p && Objects.equals(id, p.id) && Objects.equals(name, p.name);
    }

    @Override
    public int hashCode() { return Objects.hash(id, name); }

    @Override
    public String toString() { return "GameProfile[id=" + id + ", name=" + name + "]"; }
}
