// Stand-in for Minecraft/Forge (not the real game): a plain ServerData that lets Havoc run here.
package net.minecraft.client.multiplayer;

import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public class ServerData {
    public String f_105363_;
    public ServerData() {}
}
