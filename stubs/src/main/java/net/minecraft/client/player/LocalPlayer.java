// Stand-in for Minecraft/Forge (not the real game): a plain LocalPlayer that lets Havoc run here.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientPacketListener;
import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public class LocalPlayer extends AbstractClientPlayer {
    public ClientPacketListener f_108617_;
    public Input f_108618_;
    public float f_108589_;
    public float f_108590_;
    public void m_7583_() {}
    public LocalPlayer() {}
}
