// Stand-in for Minecraft/Forge (not the real game): a plain Options that lets Havoc run here.
package net.minecraft.client;

import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public class Options {
    public boolean f_92062_;
    public boolean f_92063_;
    public boolean f_92067_;
    public KeyMapping f_92085_;
    public KeyMapping f_92086_;
    public KeyMapping f_92087_;
    public KeyMapping f_92088_;
    public KeyMapping f_92089_;
    public KeyMapping f_92090_;
    public KeyMapping f_92091_;
    public KeyMapping f_92092_;
    public KeyMapping f_92095_;
    public KeyMapping f_92096_;
    public KeyMapping f_92098_;
    public KeyMapping f_92100_;
    public KeyMapping f_92101_;
    public KeyMapping f_92055_;
    public int m_193772_() { return 0; }
    public CameraType m_92176_() { return null; }
    public Options() {}
}
