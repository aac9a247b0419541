// Stand-in for Minecraft/Forge (not the real game): a plain Window that lets Havoc run here.
package com.mojang.blaze3d.platform;

/**
 * The game window: its size in pixels (the framebuffer and the window are the same size here),
 * the GUI scale, and the GUI size the screens lay out in. No real window is opened.
 */
public class Window {
    /** A handle GLFW never sees initialised: key and button queries on it answer "not held". */
    private final long handle = 1L;
    private int width = 1920;
    private int height = 1080;
    /**
     * Set only by the constructor; this stub has no setGuiScale, unlike the game's Window.
     */
    private double guiScale = 2.0;
    /** getWindow: the GLFW handle */
    public long m_85439_() { return handle; }
    /** getWidth (framebuffer) */
    public int m_85441_() { return width; }
    /** getHeight (framebuffer) */
    public int m_85442_() { return height; }
    /** getScreenWidth */
    public int m_85443_() { return width; }
    /** getScreenHeight */
    public int m_85444_() { return height; }
    /** getGuiScale */
    public double m_85449_() { return guiScale; }
    /** getGuiScaledWidth */
    public int m_85445_() {
        int w = (int) (width / guiScale);
        return width / guiScale > w ? w + 1 : w;
    }
    /** getGuiScaledHeight */
    public int m_85446_() {
        int h = (int) (height / guiScale);
        return height / guiScale > h ? h + 1 : h;
    }
    /** Resizes the window. */
    public void resize(int width, int height) {
        this.width = width;
        this.height = height;
    }
    public Window(int width, int height, double guiScale) {
        this.width = width;
        this.height = height;
        this.guiScale = guiScale;
    }
}
