/*
 * Computes corner blocks of capture and deploy boxes from the player's horizontal facing. Three of
 * the four public methods go through corner(). getDeployMax adds the size to a min corner instead,
 * so a max built from a getDeployMin corner matches what corner() would return for the same box.
 * Capture boxes take their size from the tier's maximum dimensions. Deploy boxes take the stored
 * structure's size.
 */
package net.dalsavik.ancientcards.structure;

import net.minecraft.class_1657;
import net.minecraft.class_2338;
import net.minecraft.class_2350;

/**
 * Box corners for the spatial structure cards. A box starts at its base block, runs away from the
 * player along the player's horizontal facing, is centred across it (an even width reaches one
 * block further to the negative side) and rises from the base block. A capture box starts at the
 * clicked block itself; a deploy box starts at the block in front of the clicked face, and hangs
 * down from it when the underside of a block was clicked.
 */
public class CardBoundsHelper {

    public static class_2338 getCaptureMin(class_1657 player, class_2338 hitPos, class_2350 side, CardStructureTier tier) {
        return corner(player, hitPos, tier.maxDimensionX, tier.maxDimensionY, tier.maxDimensionZ, true);
    }

    public static class_2338 getCaptureMax(class_1657 player, class_2338 hitPos, class_2350 side, CardStructureTier tier) {
        return corner(player, hitPos, tier.maxDimensionX, tier.maxDimensionY, tier.maxDimensionZ, false);
    }

    public static class_2338 getDeployMin(class_1657 player, class_2338 hitPos, class_2350 side, int sizeX, int sizeY, int sizeZ) {
        class_2338 base = hitPos.method_10093(side);
        if (side == class_2350.field_11033) {
            // A click on a block's underside lowers the base so the box's top layer sits just
            // below the clicked block: sizeY 3 clicked at y 70 gives base y 69, lowered to 67, box
            // y 67 to 69.
            base = base.method_10087(sizeY - 1);
        }
        return corner(player, base, sizeX, sizeY, sizeZ, true);
    }

    /** The far corner of a box of the given size whose near corner is min. */
    public static class_2338 getDeployMax(class_2338 min, int sizeX, int sizeY, int sizeZ) {
        return min.method_10069(sizeX - 1, sizeY - 1, sizeZ - 1);
    }

    private static class_2338 corner(class_1657 player, class_2338 base, int sizeX, int sizeY, int sizeZ, boolean min) {
        // Without a player the box runs north.
        class_2350 facing = player != null ? player.method_5735() : class_2350.field_11043;
        int minX, maxX, minZ, maxZ;
        if (facing.method_10148() != 0) {
            // Along X: the box runs sizeX blocks from the base in the facing direction.
            int end = base.method_10263() + facing.method_10148() * (sizeX - 1);
            minX = Math.min(base.method_10263(), end);
            maxX = Math.max(base.method_10263(), end);
            // Facing east from base (10, 64, 20) with size 5 gives x 10 to 14, z 18 to 22, y 64 to
            // 68; facing west gives x 6 to 10.
            minZ = base.method_10260() - sizeZ / 2;
            maxZ = minZ + sizeZ - 1;
        } else {
            // Along Z the same rules apply with the axes swapped; facing north the far end is base
            // z minus sizeZ - 1.
            int end = base.method_10260() + facing.method_10165() * (sizeZ - 1);
            minZ = Math.min(base.method_10260(), end);
            maxZ = Math.max(base.method_10260(), end);
            minX = base.method_10263() - sizeX / 2;
            maxX = minX + sizeX - 1;
        }
        int minY = base.method_10264();
        int maxY = minY + sizeY - 1;
        // min is the per-axis minimum and max the per-axis maximum, whichever way the player
        // faces.
        return min ? new class_2338(minX, minY, minZ) : new class_2338(maxX, maxY, maxZ);
    }
}
