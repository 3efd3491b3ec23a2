// Stand-in for Minecraft 1.20.1 (intermediary names): NativeImage.
package net.minecraft;

/** NativeImage: a width x height image of packed ABGR pixels, kept in a Java array. */
public class class_1011 implements AutoCloseable {
    private final int width;
    private final int height;
    private int[] pixels;

    /**
     * The useStb flag is ignored and the pixels go to a Java array, while Minecraft uses the flag
     * to choose how it allocates native memory.
     */
    public class_1011(int width, int height, boolean useStb) {
        this.width = width;
        this.height = height;
        this.pixels = new int[width * height];
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    private void check(int x, int y) {
        if (pixels == null) {
            throw new IllegalStateException("Image is not allocated.");
        }
        if (x < 0 || y < 0 || x >= width || y >= height) {
            throw new IllegalArgumentException("(" + x + ", " + y + ") outside of image bounds (" + width + ", " + height + ")");
        }
    }

    /** setColor: the ABGR pixel at (x, y). */
    public void method_4305(int x, int y, int color) {
        check(x, y);
        pixels[x + y * width] = color;
    }

    /** The ABGR pixel at (x, y). */
    public int getColor(int x, int y) {
        check(x, y);
        return pixels[x + y * width];
    }

    @Override
    public void close() {
        // Only the array reference is dropped, while Minecraft frees the image's native memory;
        // later pixel access throws IllegalStateException, as it does there.
        pixels = null;
    }
}
