// Stand-in for Minecraft/Forge (not the real game): a plain User that lets Havoc run here.
package net.minecraft.client;

import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public class User {
    public String m_92546_() { return null; }
    public User() {}
}
