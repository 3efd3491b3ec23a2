// Stand-in for Minecraft 1.20.1 (intermediary names): Sprite.
package net.minecraft;

/** Sprite: a region of a texture atlas. */
public class class_1058 {
    private final class_2960 atlasId;
    private final class_2960 contentsId;
    private final int x;
    private final int y;
    private final int width;
    private final int height;
    private final int atlasWidth;
    private final int atlasHeight;

    public class_1058(class_2960 atlasId, class_2960 contentsId, int x, int y, int width, int height, int atlasWidth,
                      int atlasHeight) {
        this.atlasId = atlasId;
        this.contentsId = contentsId;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.atlasWidth = atlasWidth;
        this.atlasHeight = atlasHeight;
    }

    public class_2960 getAtlasId() {
        return atlasId;
    }

    public class_2960 getContentsId() {
        return contentsId;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getAtlasWidth() {
        return atlasWidth;
    }

    public int getAtlasHeight() {
        return atlasHeight;
    }
}
