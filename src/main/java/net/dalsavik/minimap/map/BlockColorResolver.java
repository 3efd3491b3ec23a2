/*
 * Turns a block state at a position into a packed ARGB minimap pixel. The four-argument
 * resolveColor classifies the state as air, lava, water or solid and delegates to the
 * five-argument form, which ChunkScanner calls directly with its own classification. Air yields 0
 * and lava a position-hashed speckle. Water gets the biome water color darkened by depth. Other
 * blocks get a foliage tint or map color, shaded against northHeight.
 */
package net.dalsavik.minimap.map;

import net.minecraft.class_1937;
import net.minecraft.class_1959;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2261;
import net.minecraft.class_2338;
import net.minecraft.class_2372;
import net.minecraft.class_2397;
import net.minecraft.class_2404;
import net.minecraft.class_2680;
import net.minecraft.class_3486;
import net.minecraft.class_3620;
import net.minecraft.class_6880;

/**
 * Resolves minimap colors from block map colors, biome tints and fluids.
 */
public class BlockColorResolver {

    /**
     * Derives the block type from the state, then resolves its color.
     */
    public static int resolveColor(class_1937 world, class_2338 pos, class_2680 state, int northHeight) {
        // Lava is tested before the generic non-empty fluid check, so lava states never get the
        // water type.
        byte type = MapChunk.TYPE_SOLID;
        if (state == null || state.method_26215()) {
            type = MapChunk.TYPE_AIR;
        } else if (state.method_26227().method_15767(class_3486.field_15518) || state.method_27852(class_2246.field_10164)) {
            type = MapChunk.TYPE_LAVA;
        } else if (state.method_26227().method_15767(class_3486.field_15517) || state.method_27852(class_2246.field_10382) || !state.method_26227().method_15769()) {
            type = MapChunk.TYPE_WATER;
        }
        return resolveColor(world, pos, state, northHeight, type);
    }

    /**
     * Resolves the ARGB map color of a block of the given type; 0 for air.
     */
    public static int resolveColor(class_1937 world, class_2338 pos, class_2680 state, int northHeight, byte blockType) {
        // A 0 result has zero alpha, which MapChunk.isAir also treats as air.
        if (state == null || state.method_26215() || blockType == MapChunk.TYPE_AIR) return 0;

        // The biome is looked up before any branch, even though the lava branch does not use it.
        class_6880<class_1959> biomeEntry = world.method_23753(pos);
        class_1959 biome = biomeEntry.comp_349();

        class_2248 block = state.method_26204();

        // 1. Lava, speckled by a position hash
        if (blockType == MapChunk.TYPE_LAVA || state.method_26227().method_15767(class_3486.field_15518) || state.method_27852(class_2246.field_10164)) {
            // Masking with 0xFF keeps the hash in 0..255 even for negative coordinates. It ignores
            // y, so a column gets the same speckle on every scan. Example: x = 1, z = 0 gives 3121
            // & 0xFF = 49, below 50, so the first color. The thresholds split the 256 values
            // 50/120/55/31.
            int hash = (pos.method_10263() * 3121 ^ pos.method_10260() * 4523) & 0xFF;
            int argb;
            if (hash < 50) {
                argb = 0xFFFF5722; // Deep Orange
            } else if (hash < 170) {
                argb = 0xFFFF3D00; // Orange-Red
            } else if (hash < 225) {
                argb = 0xFFFF6D00; // Orange
            } else {
                argb = 0xFFFFD600; // Gold
            }
            return argb;
        }

        // 2. Water Depths
        if (blockType == MapChunk.TYPE_WATER || state.method_26227().method_15767(class_3486.field_15517) || state.method_27852(class_2246.field_10382)
                || !state.method_26227().method_15769()) {
            // This branch also catches any non-empty fluid state, so waterlogged blocks render as
            // water. A biome water color of 0 falls back to a fixed default.
            int waterColor = biome.method_8687();
            if (waterColor == 0) waterColor = 0x3F76E4;

            // depth counts this block plus the blocks directly beneath that are class_2404 or hold
            // a non-empty fluid, capped at 6.
            int depth = 1;
            class_2338.class_2339 mut = new class_2338.class_2339(pos.method_10263(), pos.method_10264() - 1, pos.method_10260());
            while (depth < 6
                    && (world.method_8320(mut).method_26204() instanceof class_2404 || !world.method_8316(mut).method_15769())) {
                depth++;
                mut.method_33098(mut.method_10264() - 1);
            }

            // Depth 1 gives factor 0.92, depth 3 gives 0.76 and the cap of 6 gives 0.52. Each
            // channel is scaled on its own, and alpha 0xDD replaces the top byte, so water is
            // drawn partly transparent. The masks drop any high byte of waterColor.
            float depthFactor = Math.max(0.45f, 1.0f - (depth * 0.08f));
            int r = (int) (((waterColor >> 16) & 0xFF) * depthFactor);
            int g = (int) (((waterColor >> 8) & 0xFF) * depthFactor);
            int b = (int) ((waterColor & 0xFF) * depthFactor);
            int argb = (r << 16) | (g << 8) | b;
            return 0xDD000000 | argb;
        }

        int baseRgb;
        // 3. Biome tint for grass, plants and leaves
        if (block instanceof class_2372 || block instanceof class_2261 || block instanceof class_2397) {
            int foliageColor = biome.method_8711(pos.method_10263(), pos.method_10260());
            baseRgb = foliageColor != 0 ? foliageColor : 0x55A832;
        } else {
            // 4. Default MapColor
            class_3620 mapColor = state.method_26205(world, pos);
            // A null map color, or one whose value is 0, falls back to the same biome color path.
            if (mapColor != null && mapColor.field_16011 != 0) {
                baseRgb = mapColor.field_16011;
            } else {
                int grassColor = biome.method_8711(pos.method_10263(), pos.method_10260());
                baseRgb = grassColor != 0 ? grassColor : 0x55A832;
            }
        }

        // 5. Elevation shading
        int currentY = pos.method_10264();
        // -32768 equals MapChunk.AIR_HEIGHT, which reaches here when the northern column had no
        // block; then no shading applies and baseRgb just gets full alpha.
        if (northHeight != -32768) {
            int deltaY = currentY - northHeight;
            float shade = 1.0f;

            if (deltaY > 0) {
                // Being higher than northHeight brightens 4% per block, up to 1.15; being lower
                // darkens 3% per block, down to 0.85. deltaY 2 gives 1.08, deltaY -2 gives 0.94,
                // and deltaY -10 clamps to 0.85.
                shade = Math.min(1.15f, 1.0f + (float) deltaY * 0.04f);
            } else if (deltaY < 0) {
                shade = Math.max(0.85f, 1.0f + (float) deltaY * 0.03f);
            }

            // Brightening can push a channel past 255, so each is clamped: 240 * 1.15 = 276
            // becomes 255.
            int r = (int) Math.min(255, ((baseRgb >> 16) & 0xFF) * shade);
            int g = (int) Math.min(255, ((baseRgb >> 8) & 0xFF) * shade);
            int b = (int) Math.min(255, (baseRgb & 0xFF) * shade);

            return 0xFF000000 | (r << 16) | (g << 8) | b;
        }

        return 0xFF000000 | baseRgb;
    }
}
