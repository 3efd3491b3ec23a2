/*
 * Fills a square, reusable texture with a top-down picture of the cached map chunks around the
 * player. Callers run updateTexture each time the map should refresh. It first calls ensureSize,
 * which allocates a size-by-size image and texture and registers them under DYNAMIC_MINIMAP_ID. It
 * then walks every pixel: it masks the pixel by the chosen shape, maps it to a world block, looks
 * up that block's chunk in MapChunkCache, picks and shades a color, converts it to ABGR and writes
 * it. Finally it uploads the texture. The single shared INSTANCE keeps the image and texture
 * between calls.
 */
package net.dalsavik.minimap.client.render;

import net.dalsavik.minimap.config.MinimapConfig;
import net.dalsavik.minimap.config.MinimapShape;
import net.dalsavik.minimap.map.MapChunk;
import net.dalsavik.minimap.map.MapChunkCache;
import net.minecraft.class_1011;
import net.minecraft.class_1043;
import net.minecraft.class_1657;
import net.minecraft.class_2960;
import net.minecraft.class_310;

/**
 * Manages a native image registered as a dynamic texture and
 * fills it with the minimap pixels around the player.
 */
public class MinimapTextureManager {

    /**
     * One shared instance, so every caller draws into the same image and texture registered under
     * one id.
     */
    private static final MinimapTextureManager INSTANCE = new MinimapTextureManager();

    public static final class_2960 DYNAMIC_MINIMAP_ID = new class_2960("dalsavik_minimap", "dynamic_minimap_texture");

    private class_1011 image = null;
    private class_1043 texture = null;
    /**
     * Side length in pixels of the current image; -1 until the first ensureSize call, so any
     * requested size triggers allocation.
     */
    private int currentSize = -1;
    private boolean initialized = false;

    public static MinimapTextureManager getInstance() {
        return INSTANCE;
    }

    /**
     * Recreates the backing image and texture when the requested size changes.
     */
    public void ensureSize(int size) {
        // Nothing is reallocated while a texture exists at the same size. A size change closes the
        // old image and texture and registers the new texture under the same DYNAMIC_MINIMAP_ID,
        // so anything drawing by that id sees the new canvas.
        if (texture != null && currentSize == size) return;
        
        // Cleanup old canvas frames
        if (image != null) {
            image.close();
        }
        if (texture != null) {
            texture.close();
        }

        currentSize = size;
        image = new class_1011(size, size, false);
        texture = new class_1043(image);
        
        // Register with the texture manager
        class_310.method_1551().method_1531().method_4616(DYNAMIC_MINIMAP_ID, texture);
        initialized = true;
    }

    /**
     * Projects cached chunk colors around the player onto the image
     * using the configured shape, then uploads the texture.
     */
    public void updateTexture(class_310 client, class_1657 player, int size, int radius, float zoom, boolean rotateWithPlayer, boolean minimap3dAngle) {
        // Reads the shape from MinimapConfig on every call, so a config change takes effect on the
        // next refresh.
        updateTexture(client, player, size, radius, zoom, rotateWithPlayer, minimap3dAngle, MinimapConfig.get().shape);
    }

    /**
     * Variant that takes the shape explicitly.
     */
    public void updateTexture(class_310 client, class_1657 player, int size, int radius, float zoom, boolean rotateWithPlayer, boolean minimap3dAngle, MinimapShape shape) {
        ensureSize(size);
        // ensureSize runs before this check, so the canvas is allocated even when no world or
        // player is present; in that case the image keeps its previous pixels and nothing is
        // uploaded.
        if (image == null || texture == null || client.field_1687 == null || player == null) return;

        // The world's key as a string selects which dimension's chunks are read from the cache.
        String dim = client.field_1687.method_27983().method_29177().toString();
        double px = player.method_23317();
        double py = player.method_23318();
        double pz = player.method_23321();

        int halfSize = size / 2;
        // With the angled view, vertical screen distance is divided by 0.707 as well as by zoom,
        // so each screen row covers fewer blocks and the map is stretched along that axis.
        float pitchCos = minimap3dAngle ? 0.707f : 1.0f;
        
        double theta = Math.toRadians(player.method_36454());
        double cosTheta = Math.cos(theta);
        double sinTheta = Math.sin(theta);

        // Precompute shape masks
        int radSq = radius * radius;
        // Squared radii let the circle tests avoid square roots; pixels with dSq above
        // innerEdgeRadSq form the 3-pixel rim that is darkened later.
        int innerEdgeRadSq = (radius - 3) * (radius - 3);

        int cornerRadius = 12;

        for (int sy = 0; sy < size; sy++) {
            int dy = sy - halfSize;
            int absDy = Math.abs(dy);
            int dySq = dy * dy;

            for (int sx = 0; sx < size; sx++) {
                int dx = sx - halfSize;
                int absDx = Math.abs(dx);
                int dSq = dx * dx + dySq;

                // Shape Masking
                boolean inside;
                if (shape == MinimapShape.CIRCLE) {
                    inside = dSq <= radSq;
                } else if (shape == MinimapShape.ROUNDED_RECT) {
                    // Inside the square, a pixel in a corner zone (both offsets beyond radius -
                    // 12) must also lie within a 12-pixel circle. With radius 50, pixel offset
                    // (50, 50) gives cdx = cdy = 12, and 288 > 144, so it is cut off.
                    if (absDx <= radius && absDy <= radius) {
                        if (absDx > radius - cornerRadius && absDy > radius - cornerRadius) {
                            int cdx = absDx - (radius - cornerRadius);
                            int cdy = absDy - (radius - cornerRadius);
                            inside = (cdx * cdx + cdy * cdy <= cornerRadius * cornerRadius);
                        } else {
                            inside = true;
                        }
                    } else {
                        inside = false;
                    }
                } else {
                    inside = absDx <= radius && absDy <= radius;
                }

                if (!inside) {
                    // Zero has zero alpha in either byte order, so masked-out pixels are
                    // transparent.
                    image.method_4305(sx, sy, 0);
                    continue;
                }

                // Transform into relative world space offsets
                double rx = (double) dx / zoom;
                // With size 128, zoom 2 and sx 96, dx is 32 and rx is 16 blocks along +x in the
                // north-up view.
                double rz = dy / ((double) zoom * pitchCos);

                double worldDx, worldDz;
                if (rotateWithPlayer) {
                    // Rotation alignment matched with player facing
                    worldDx = -rx * cosTheta + rz * sinTheta;
                    worldDz = -rx * sinTheta - rz * cosTheta;
                } else {
                    // North Up Grid View
                    worldDx = rx;
                    worldDz = rz;
                }

                // Floor rather than a plain cast keeps negative coordinates on the right block:
                // -0.5 becomes -1, not 0.
                int wx = (int) Math.floor(px + worldDx);
                int wz = (int) Math.floor(pz + worldDz);

                // The arithmetic shift and mask split a block coordinate into a chunk index and a
                // local 0..15 offset; wx -1 gives chunk -1, local 15.
                int cx = wx >> 4;
                int cz = wz >> 4;
                int lx = wx & 15;
                int lz = wz & 15;

                MapChunk chunk = MapChunkCache.get().getChunk(dim, cx, cz);
                int colorArgb;

                if (chunk != null) {
                    if (chunk.isAir(lx, lz)) {
                        colorArgb = 0xFF0B1017;
                    } else {
                        colorArgb = chunk.getColor(lx, lz);

                        // Override colors by block type, or fill in missing alpha
                        byte blockType = chunk.getBlockType(lx, lz);
                        if (blockType == 3) {
                            colorArgb = 0xFFFF4500;
                        } else if (blockType == 2) {
                            if ((colorArgb & 0xFF000000) == 0) colorArgb = 0xDD1E88E5; 
                        } else {
                            if ((colorArgb & 0xFF000000) == 0) colorArgb = 0xFF55A832;
                        }

                        // Apply vertical brightness depth calculations
                        if (minimap3dAngle) {
                            short h = chunk.getHeight(lx, lz);
                            // Blocks more than 2 above the player's feet are brightened by 15% and
                            // those more than 2 below are darkened by 15%; heights inside that
                            // band keep their color.
                            if (h > py + 2.0) {
                                colorArgb = brighten(colorArgb, 1.15f);
                            } else if (h < py - 2.0) {
                                colorArgb = brighten(colorArgb, 0.85f);
                            }
                        }
                    }
                } else {
                    colorArgb = 0xFF080D16; // Unexplored chunks
                }

                // Darken edge pixels for circle mode
                if (shape == MinimapShape.CIRCLE && dSq > innerEdgeRadSq) {
                    // The fade runs from about 1.0 at the inner rim to 0.65 at the edge. With
                    // radius 50, radSq is 2500 and innerEdgeRadSq is 2209, so dSq 2500 gives 1 -
                    // (291/291) * 0.35 = 0.65.
                    float edgeFade = 1.0f - ((float)(dSq - innerEdgeRadSq) / (radSq - innerEdgeRadSq)) * 0.35f;
                    colorArgb = brighten(colorArgb, edgeFade);
                }

                // ARGB to ABGR layout (Native Minecraft canvas format)
                int abgr = argbToAbgr(colorArgb);
                image.method_4305(sx, sy, abgr);
            }
        }

        // Sync data arrays
        texture.method_4524();
    }

    /**
     * Swaps the red and blue bytes and keeps alpha and green: 0xFF112233 becomes 0xFF332211.
     */
    private static int argbToAbgr(int argb) {
        int a = (argb >> 24) & 0xFF;
        int r = (argb >> 16) & 0xFF;
        int g = (argb >> 8) & 0xFF;
        int b = argb & 0xFF;
        return (a << 24) | (b << 16) | (g << 8) | r;
    }

    /**
     * Scales each color channel by factor, clamping at 255 and leaving alpha unchanged; a channel
     * of 200 at 1.15 gives 230, and 240 gives 255 rather than 276.
     */
    private static int brighten(int argb, float factor) {
        int a = (argb >> 24) & 0xFF;
        int r = Math.min(255, (int) (((argb >> 16) & 0xFF) * factor));
        int g = Math.min(255, (int) (((argb >> 8) & 0xFF) * factor));
        int b = Math.min(255, (int) ((argb & 0xFF) * factor));
        return (a << 24) | (r << 16) | (g << 8) | b;
    }
}
