// Stand-in for Minecraft 1.20.1 (intermediary names): Window.
package net.minecraft;

/** Window: the game window's size; nothing is shown. The scaled size is the framebuffer size over the GUI scale. */
public class class_1041 {
    private int framebufferWidth;
    private int framebufferHeight;
    private double scaleFactor = 2.0;

    public class_1041(int framebufferWidth, int framebufferHeight) {
        this.framebufferWidth = framebufferWidth;
        this.framebufferHeight = framebufferHeight;
    }

    public void setSize(int framebufferWidth, int framebufferHeight) {
        this.framebufferWidth = framebufferWidth;
        this.framebufferHeight = framebufferHeight;
    }

    public void setScaleFactor(double scaleFactor) {
        this.scaleFactor = scaleFactor;
    }

    public double getScaleFactor() {
        return scaleFactor;
    }

    public int getFramebufferWidth() {
        return framebufferWidth;
    }

    public int getFramebufferHeight() {
        return framebufferHeight;
    }

    /** getScaledWidth */
    public int method_4486() {
        int w = (int) (framebufferWidth / scaleFactor);
        return framebufferWidth / scaleFactor > w ? w + 1 : w;
    }

    /** getScaledHeight */
    public int method_4502() {
        int h = (int) (framebufferHeight / scaleFactor);
        return framebufferHeight / scaleFactor > h ? h + 1 : h;
    }
}
