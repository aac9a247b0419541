// Stand-in for Minecraft/Forge (not the real game): a plain Button that lets Havoc run here.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public class Button extends AbstractButton {
    public static Button.Builder m_253074_(Component a0, Button.OnPress a1) { return null; }
    public void m_5691_() {}
    protected void m_168797_(NarrationElementOutput a0) {}
    public Button() {}
    public static class Builder {
        public Button.Builder m_252987_(int a0, int a1, int a2, int a3) { return null; }
        public Button m_253136_() { return null; }
        public Builder() {}
    }
    public interface OnPress {
        void m_93750_(Button a0);
    }
}
