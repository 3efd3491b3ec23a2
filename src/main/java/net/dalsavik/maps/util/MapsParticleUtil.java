/*
 * Spawns particle shapes from server-side code: flat rings, random points on a sphere surface,
 * bursts, straight lines and concentric shockwave rings. Each method returns at once when
 * world.method_8608() is true or the world is not a class_3218, and emits through
 * class_3218.method_14199. The class_243 overloads of ring, sphere and burst return on a null
 * center and otherwise forward its three fields to the coordinate form.
 */
package net.dalsavik.maps.util;

import net.minecraft.class_1937;
import net.minecraft.class_2394;
import net.minecraft.class_243;
import net.minecraft.class_3218;

/**
 * Shared particle utility for DalsaVik Modules.
 */
public final class MapsParticleUtil {

    private MapsParticleUtil() {}

    public static void ring(class_1937 world, double x, double y, double z, double radius,
                            class_2394 particle, int count) {
        if (world.method_8608() || !(world instanceof class_3218 serverWorld)) return;
        for (int i = 0; i < count; i++) {
            // Points are spaced evenly on a horizontal circle. With count 4 the angles are 0, π/2,
            // π and 3π/2, putting points at x+radius, z+radius, x−radius and z−radius. A count of
            // 0 or less spawns nothing and never reaches the division.
            double angle = 2 * Math.PI * i / count;
            double px = x + radius * Math.cos(angle);
            double pz = z + radius * Math.sin(angle);
            serverWorld.method_14199(particle, px, y, pz, 1, 0, 0.04, 0, 0.02);
        }
    }

    public static void ring(class_1937 world, class_243 center, class_2394 particle,
                            double radius, int count) {
        if (center == null) return;
        ring(world, center.field_1352, center.field_1351, center.field_1350, radius, particle, count);
    }

    public static void sphere(class_1937 world, double x, double y, double z, double radius,
                              class_2394 particle, int count) {
        if (world.method_8608() || !(world instanceof class_3218 serverWorld)) return;
        for (int i = 0; i < count; i++) {
            // Taking phi as acos(2v−1) instead of v·π spreads points evenly over the surface
            // rather than bunching them at the poles. Every point lies exactly radius from the
            // center, none inside.
            double u     = Math.random();
            double v     = Math.random();
            double theta = u * 2.0 * Math.PI;
            double phi   = Math.acos(2.0 * v - 1.0);
            double sx    = radius * Math.sin(phi) * Math.cos(theta);
            double sy    = radius * Math.sin(phi) * Math.sin(theta);
            double sz    = radius * Math.cos(phi);
            serverWorld.method_14199(particle, x + sx, y + sy, z + sz,
                    1, 0, 0, 0, 0);
        }
    }

    public static void sphere(class_1937 world, class_243 center, class_2394 particle,
                              double radius, int count) {
        if (center == null) return;
        sphere(world, center.field_1352, center.field_1351, center.field_1350, radius, particle, count);
    }

    public static void burst(class_1937 world, double x, double y, double z,
                             class_2394 particle, int count, double speed) {
        if (world.method_8608() || !(world instanceof class_3218 serverWorld)) return;
        // A single call emits all count particles around one point, with 0.4 on each offset
        // argument, instead of one call per particle as the other shapes do.
        serverWorld.method_14199(particle, x, y, z, count, 0.4, 0.4, 0.4, speed);
    }

    public static void burst(class_1937 world, class_243 center, class_2394 particle,
                             int count, double speed) {
        if (center == null) return;
        burst(world, center.field_1352, center.field_1351, center.field_1350, particle, count, speed);
    }

    public static void line(class_1937 world, class_243 start, class_243 end,
                            class_2394 particle, int steps) {
        if (world.method_8608() || !(world instanceof class_3218 serverWorld)) return;
        if (start == null || end == null) return;
        class_243 diff = end.method_1020(start);
        // Steps below 1 are raised to 1 so the division never uses zero. The loop is inclusive, so
        // steps 4 gives t = 0, 0.25, 0.5, 0.75 and 1: five particles including both ends.
        int actualSteps = Math.max(1, steps);
        for (int i = 0; i <= actualSteps; i++) {
            double t = (double) i / actualSteps;
            class_243 pos = start.method_1019(diff.method_1021(t));
            serverWorld.method_14199(particle, pos.field_1352, pos.field_1351, pos.field_1350,
                    1, 0.02, 0.02, 0.02, 0.01);
        }
    }

    public static void expandingShockwave(class_1937 world, class_243 center, class_2394 primary,
                                          class_2394 secondary, double maxRadius, int stepRings) {
        if (world.method_8608() || !(world instanceof class_3218 serverWorld)) return;
        if (center == null) return;
        for (int r = 1; r <= stepRings; r++) {
            // Ring radii grow linearly up to maxRadius. With maxRadius 3 and stepRings 3 the radii
            // are 1, 2 and 3, and the next line gives 26, 36 and 46 points. A stepRings of 0 or
            // less draws nothing.
            double currentRad = (maxRadius / stepRings) * r;
            int points = (int) (16 + (currentRad * 10));
            for (int i = 0; i < points; i++) {
                double angle = 2 * Math.PI * i / points;
                double x = center.field_1352 + currentRad * Math.cos(angle);
                double z = center.field_1350 + currentRad * Math.sin(angle);
                serverWorld.method_14199(primary, x, center.field_1351 + 0.1, z,
                        1, 0.03, 0.02, 0.03, 0.04);
                // Secondary particles go only on even indices, half the points rounded up, 0.1
                // higher than the primary ones. A null secondary is skipped.
                if (secondary != null && i % 2 == 0) {
                    serverWorld.method_14199(secondary, x, center.field_1351 + 0.2, z,
                            1, 0.02, 0.02, 0.02, 0.03);
                }
            }
        }
    }
}
