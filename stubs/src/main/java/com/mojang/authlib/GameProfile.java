// Stand-in for Minecraft/Forge (not the real game): a plain GameProfile that lets Havoc run here.
package com.mojang.authlib;

import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public class GameProfile {
    public String getName() { return null; }
    public UUID getId() { return null; }
    public GameProfile() {}
}
