// Stand-in for Minecraft/Forge (not the real game): a plain Minecraft that lets Havoc run here.
package net.minecraft.client;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.world.entity.Entity;
import net.minecraft.client.gui.Font;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.gui.Gui;
import net.minecraft.world.phys.HitResult;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.gui.screens.Overlay;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.client.sounds.SoundManager;
import com.mojang.blaze3d.platform.Window;
import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public class Minecraft {
    public static boolean f_91002_;
    public static Minecraft m_91087_() { return null; }
    public LocalPlayer f_91074_;
    public ClientLevel f_91073_;
    public MultiPlayerGameMode f_91072_;
    public Screen f_91080_;
    public Options f_91066_;
    public Font f_91062_;
    public GameRenderer f_91063_;
    public Gui f_91065_;
    public MouseHandler f_91067_;
    public KeyboardHandler f_91068_;
    public File f_91069_;
    public LevelRenderer f_91060_;
    public Entity f_91076_;
    public HitResult f_91077_;
    public boolean f_90980_;
    public void m_91152_(Screen a0) {}
    public Overlay m_91265_() { return null; }
    public Window m_91268_() { return null; }
    public ServerData m_91089_() { return null; }
    public boolean m_91090_() { return false; }
    public boolean m_91091_() { return false; }
    public IntegratedServer m_91092_() { return null; }
    public User m_91094_() { return null; }
    public SoundManager m_91106_() { return null; }
    public void m_91118_(Entity a0) {}
    public Entity m_91288_() { return null; }
    public ItemRenderer m_91291_() { return null; }
    public float m_91296_() { return 0f; }
    public void m_91320_(Screen a0) {}
    public void m_91399_() {}
    public ClientPacketListener m_91403_() { return null; }
    public boolean m_18695_() { return false; }
    public void m_6937_(Runnable a0) {}
    public void execute(Runnable a0) {}
    private int rightClickDelay;
    private int missTime;
    private boolean startAttack() { return false; }
    private void startUseItem() {}
    public Minecraft() {}
}
