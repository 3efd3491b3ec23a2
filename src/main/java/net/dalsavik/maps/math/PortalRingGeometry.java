/*
 * Computes positions and facings for six portal planes spaced evenly on a horizontal circle around
 * a crucible block. Results come back as records that also carry the fixed portal size. The
 * one-argument overload uses the default radius.
 */
package net.dalsavik.maps.math;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2338;
import net.minecraft.class_243;

/**
 * Pure mathematical utility for calculating transport-crucible portal ring geometry.
 * Places 6 portal planes in a circular ring (default radius 2.5) around the crucible.
 */
public final class PortalRingGeometry {
    public static final float RING_RADIUS = 2.5f;
    public static final int PORTAL_COUNT = 6;
    
    // Portal dimensions: Width = 1.0, Height = 2.4, Thickness = 0.2
    public static final float PORTAL_WIDTH = 1.0f;
    public static final float PORTAL_HEIGHT = 2.4f;
    public static final float PORTAL_DEPTH = 0.2f;

    /**
     * Each node stores its angle in both radians and degrees, along with the world position and
     * yaw computed for it.
     */
    public record PortalNode(
        int index,
        double thetaRad,
        float thetaDeg,
        double x,
        double y,
        double z,
        float yaw,
        float width,
        float height,
        float depth
    ) {
        public class_243 getPos() {
            return new class_243(x, y, z);
        }
    }

    /**
     * The ring is centred on the block's x/z centre at its base y, so every portal shares the
     * crucible's floor height. Worked example with radius 2.5 and k = 1: theta is 60°, the offset
     * is (1.25, 0, 2.165) and yaw is 150. The yaw turns each plane 90° past the radial direction
     * so that it runs along the circle.
     */
    public static List<PortalNode> calculateRing(class_2338 cruciblePos, float radius) {
        double cx = cruciblePos.method_10263() + 0.5;
        double cy = cruciblePos.method_10264();
        double cz = cruciblePos.method_10260() + 0.5;

        List<PortalNode> nodes = new ArrayList<>(PORTAL_COUNT);
        for (int k = 0; k < PORTAL_COUNT; k++) {
            double theta = k * (Math.PI / 3.0); // 60-degree intervals
            float thetaDeg = k * 60.0f;
            
            double px = cx + radius * Math.cos(theta);
            double py = cy;
            double pz = cz + radius * Math.sin(theta);
            
            // Yaw tangent: face tangentially
            float yaw = (float) Math.toDegrees(theta) + 90.0f;
            
            nodes.add(new PortalNode(k, theta, thetaDeg, px, py, pz, yaw, PORTAL_WIDTH, PORTAL_HEIGHT, PORTAL_DEPTH));
        }
        return nodes;
    }

    public static List<PortalNode> calculateRing(class_2338 cruciblePos) {
        return calculateRing(cruciblePos, RING_RADIUS);
    }
}
