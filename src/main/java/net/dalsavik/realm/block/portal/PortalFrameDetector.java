package net.dalsavik.realm.block.portal;

import java.util.function.Predicate;

import net.dalsavik.realm.block.AncientPortalBlock;
import net.dalsavik.realm.block.BuilderPortalBlock;
import net.dalsavik.realm.block.ModBlocks;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;

/**
 * Detects complete portal frames of any supported type and ignites if valid.
 *
 * Both Ancient Portals and Builder Portals use the same frame layouts,
 * so this class handles detection of both by checking whether the frame
 * blocks match the Builder frame blocks or the Ancient frame blocks.
 */
public class PortalFrameDetector {

    /** Which portal type a detected frame represents. */
    public enum FrameType {
        ANCIENT,
        BUILDER
    }

    /** Returns true if the given block state is a valid portal frame block. */
    public static boolean isFrameBlock(class_2680 state) {
        // Either set counts here. The ignition path never uses this check, so a frame cannot mix
        // builder and ancient blocks.
        return isAncientFrameBlock(state) || isBuilderFrameBlock(state);
    }

    /** Returns true only for builder portal frame blocks. */
    public static boolean isBuilderFrameBlock(class_2680 state) {
        if (state == null) return false;
        return state.method_27852(ModBlocks.BUILDER_PORTAL_FRAME);
    }

    /** Returns true for ancient portal frame blocks — dedicated frame, runed stone, ancient stone and a set of vanilla blocks. */
    public static boolean isAncientFrameBlock(class_2680 state) {
        if (state == null) return false;
        return state.method_27852(ModBlocks.ANCIENT_PORTAL_FRAME)
                || state.method_27852(ModBlocks.ANCIENT_RUNED_STONE)
                || state.method_27852(ModBlocks.ANCIENT_STONE)
                || state.method_27852(class_2246.field_28904)
                || state.method_27852(class_2246.field_28900)
                || state.method_27852(class_2246.field_29222)
                || state.method_27852(class_2246.field_28892)
                || state.method_27852(class_2246.field_28896)
                || state.method_27852(class_2246.field_29223)
                || state.method_27852(class_2246.field_29031)
                || state.method_27852(class_2246.field_28888)
                || state.method_27852(class_2246.field_38420)
                || state.method_27852(class_2246.field_10056)
                || state.method_27852(class_2246.field_10552)
                || state.method_27852(class_2246.field_10416);
    }

    /**
     * Attempts to ignite a portal at the given position.
     * Tries the clicked block first, then all 6 neighbours,
     * then a 3D search of surrounding air or replaceable positions — so placing a block
     * at any point inside or near a shaped frame will reliably ignite the portal.
     */
    public static boolean tryIgnitePortal(class_1937 world, class_2338 clickedPos) {
        // The clicked block is tested only when it is air, field_10036 or a portal block. A solid
        // clicked block falls through to its neighbours.
        if (isAirOrReplaceable(world, clickedPos)) {
            if (tryIgniteAt(world, clickedPos)) return true;
        }

        for (class_2350 neighbor : class_2350.values()) {
            class_2338 npos = clickedPos.method_10093(neighbor);
            if (isAirOrReplaceable(world, npos)) {
                if (tryIgniteAt(world, clickedPos.method_10093(neighbor))) return true;
            }
        }

        // The box reaches one block each way horizontally and spans four rows vertically, from one
        // below to two above, so 36 positions. The first position that ignites wins and no later
        // one is tried.
        for (int dx = -1; dx <= 1; dx++) {
            for (int dy = -1; dy <= 2; dy++) {
                for (int dz = -1; dz <= 1; dz++) {
                    class_2338 candidate = clickedPos.method_10069(dx, dy, dz);
                    if (isAirOrReplaceable(world, candidate)) {
                        if (tryIgniteAt(world, candidate)) return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * Portal blocks count as replaceable, so igniting inside a lit portal rescans the frame and
     * fills the portal again.
     */
    private static boolean isAirOrReplaceable(class_1937 world, class_2338 pos) {
        class_2680 state = world.method_8320(pos);
        return state.method_26215()
                || state.method_27852(class_2246.field_10036)
                || state.method_27852(ModBlocks.ANCIENT_PORTAL)
                || state.method_27852(ModBlocks.BUILDER_PORTAL);
    }

    /**
     * The field_11048 axis is tried first. A spot enclosed on both axes only ever gets that
     * portal.
     */
    private static boolean tryIgniteAt(class_1937 world, class_2338 firePos) {
        if (tryIgniteOnAxis(world, firePos, class_2350.class_2351.field_11048)) return true;
        return tryIgniteOnAxis(world, firePos, class_2350.class_2351.field_11051);
    }

    public static boolean tryIgniteOnAxis(class_1937 world, class_2338 originPos, class_2350.class_2351 portalAxis) {
        class_2350 dirRight = (portalAxis == class_2350.class_2351.field_11048) ? class_2350.field_11034 : class_2350.field_11035;
        class_2350 dirLeft  = dirRight.method_10153();

        // Phase 1: Scan down to find the bottom frame plane (up to 22 blocks)
        class_2338 current = originPos;
        // If all 22 steps pass, the sampled block lies 22 below the origin and must itself be a
        // frame block, or ignition fails.
        for (int i = 0; i < 22; i++) {
            if (!isAirOrReplaceable(world, current)) break;
            current = current.method_10074();
        }

        // The block below the origin alone fixes the frame type. Every later check uses that same
        // predicate, so a frame that mixes builder and ancient blocks is rejected.
        class_2680 bottomSampleState = world.method_8320(current);
        FrameType frameType;
        if (isBuilderFrameBlock(bottomSampleState)) {
            frameType = FrameType.BUILDER;
        } else if (isAncientFrameBlock(bottomSampleState)) {
            frameType = FrameType.ANCIENT;
        } else {
            return false;
        }

        final Predicate<class_2680> framePredicate = (frameType == FrameType.BUILDER)
                ? PortalFrameDetector::isBuilderFrameBlock
                : PortalFrameDetector::isAncientFrameBlock;

        int bottomFrameY = current.method_10264();
        int interiorBottomY = bottomFrameY + 1;

        // Phase 2: Scan horizontally left
        class_2338 scanStart = new class_2338(originPos.method_10263(), interiorBottomY, originPos.method_10260());
        class_2338 leftScan = scanStart;
        for (int i = 0; i < 22; i++) {
            if (!isAirOrReplaceable(world, leftScan)) break;
            leftScan = leftScan.method_10093(dirLeft);
        }
        if (!framePredicate.test(world.method_8320(leftScan))) return false;
        class_2338 leftFramePos = leftScan;

        // Phase 3: Scan horizontally right
        class_2338 rightScan = scanStart;
        for (int i = 0; i < 22; i++) {
            if (!isAirOrReplaceable(world, rightScan)) break;
            rightScan = rightScan.method_10093(dirRight);
        }
        if (!framePredicate.test(world.method_8320(rightScan))) return false;
        class_2338 rightFramePos = rightScan;

        // Width counts the interior blocks between the two frame columns. Frame columns at 10 and
        // 13 give 13 - 10 - 1 = 2, the smallest width accepted.
        int width = (portalAxis == class_2350.class_2351.field_11048)
                ? (rightFramePos.method_10263() - leftFramePos.method_10263() - 1)
                : (rightFramePos.method_10260() - leftFramePos.method_10260() - 1);

        if (width < 2 || width > 21) return false;

        // Phase 4: Verify bottom interior row
        class_2338 leftInnerBottom = leftFramePos.method_10093(dirRight);
        // Each interior column must have a frame block directly below it. The corner blocks at
        // either end are never tested, here or later.
        for (int i = 0; i < width; i++) {
            class_2338 bPos = leftInnerBottom.method_10079(dirRight, i).method_10074();
            if (!framePredicate.test(world.method_8320(bPos))) return false;
        }

        // Phase 5: Find the top frame row
        int height = -1;
        // Rows are walked upward from the interior bottom. The first row made entirely of frame
        // blocks is the top. A row that is neither all air nor all frame aborts ignition. A top at
        // h = 3 gives height 3.
        for (int h = 0; h < 22; h++) {
            boolean allAir = true;
            boolean allFrame = true;
            for (int i = 0; i < width; i++) {
                class_2338 p     = leftInnerBottom.method_10079(dirRight, i).method_10086(h);
                class_2680 st    = world.method_8320(p);
                if (!isAirOrReplaceable(world, p))  allAir   = false;
                if (!framePredicate.test(st))        allFrame = false;
            }
            if (allFrame) { height = h; break; }
            if (!allAir)  return false;
        }
        // A height still at -1 means no top was found within 22 rows, and it fails here too.
        if (height < 3 || height > 21) return false;

        // Phase 6: Verify side frames
        for (int h = 0; h < height; h++) {
            class_2338 leftPillar  = leftFramePos.method_10086(1 + h);
            class_2338 rightPillar = rightFramePos.method_10086(1 + h);
            if (!framePredicate.test(world.method_8320(leftPillar))
             || !framePredicate.test(world.method_8320(rightPillar))) return false;
        }

        // Phase 7: Fill interior — correct portal type
        class_2680 portalToPlace = (frameType == FrameType.BUILDER)
                ? ModBlocks.BUILDER_PORTAL.method_9564().method_11657(BuilderPortalBlock.AXIS, portalAxis)
                : ModBlocks.ANCIENT_PORTAL.method_9564().method_11657(AncientPortalBlock.AXIS, portalAxis);

        // This step is reached only after every check passes, so a rejected frame leaves the world
        // unchanged.
        for (int i = 0; i < width; i++) {
            for (int h = 0; h < height; h++) {
                class_2338 fillPos = leftInnerBottom.method_10079(dirRight, i).method_10086(h);
                world.method_8652(fillPos, portalToPlace, 3);
            }
        }

        return true;
    }
}
