// Stand-in for Minecraft/Forge (not the real game): a plain ConfirmLinkScreen that lets Havoc run here.
package net.minecraft.client.gui.screens;

import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public class ConfirmLinkScreen extends Screen {
    public static void m_274480_(String a0, Screen a1, boolean a2) {}
    public ConfirmLinkScreen() {}
}
