package net.dalsavik.maps.client.vfx;

import net.dalsavik.maps.entity.MapPortalEntity;
import net.dalsavik.maps.registry.ModSoundEvents;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2394;
import net.minecraft.class_3419;

@Environment(EnvType.CLIENT)
public class MapPortalClientVfx {

    /** Returns the primary spiral particle for the given tier. */
    public static class_2394 getPrimaryParticle(int tier) {
        return PortalParticlePalette.getForTier(tier).primary();
    }

    /** Returns the secondary spiral/accent particle for the given tier. */
    public static class_2394 getSecondaryParticle(int tier) {
        return PortalParticlePalette.getForTier(tier).secondary();
    }

    /**
     * Client-side tick VFX — double helix spirals inside the oval frame.
     * Two spiral arms offset by 180°, colored by tier.
     */
    public static void tickClientVfx(MapPortalEntity entity) {
        int tier = entity.getTier();
        class_2394 primary = getPrimaryParticle(tier);
        class_2394 secondary = getSecondaryParticle(tier);

        double cx = entity.method_23317();
        double cy = entity.method_23318();
        double cz = entity.method_23321();

        float yaw = entity.method_36454();
        double yawRad = Math.toRadians(yaw);
        int age = entity.field_6012;

        // Double helix: 2 arms at 180° offset
        for (int arm = 0; arm < 2; arm++) {
            // The angle advances 0.2 rad per tick, so one turn takes about 31 ticks. Adding PI
            // puts arm 1 exactly opposite arm 0.
            double angle = (age * 0.2 + arm * Math.PI);
            double radiusX = 0.45;
            double radiusY = 0.35;

            // Spiral position in local XZ frame
            double localX = Math.cos(angle) * radiusX;
            // radiusY is applied on the Z axis, so the horizontal path is an ellipse 0.45 wide by
            // 0.35 deep.
            double localZ = Math.sin(angle) * radiusY;

            // Rotate to portal facing
            double worldX = localX * Math.cos(-yawRad) - localZ * Math.sin(-yawRad);
            double worldZ = localX * Math.sin(-yawRad) + localZ * Math.cos(-yawRad);

            // Rise upward with the spiral
            double riseY = cy + 0.2 + ((age * 2 + arm * 20) % 40) * 0.05;

            // Velocity points back toward the portal centre at 8% of the offset, so particles
            // drift inward while rising.
            double vx = -worldX * 0.08;
            double vy = 0.02;
            double vz = -worldZ * 0.08;

            entity.method_37908().method_8406(primary,
                    cx + worldX, riseY, cz + worldZ,
                    vx, vy, vz);

            // Occasional secondary particles on the opposite side at a smaller radius
            if (entity.method_37908().method_8409().method_43057() < 0.35f) {
                entity.method_37908().method_8406(secondary,
                        cx - worldX * 0.6, riseY, cz - worldZ * 0.6,
                        vx * 0.5, vy, vz * 0.5);
            }
        }

        // Periodic ambient sound (every 4 seconds)
        if (age % 80 == 0) {
            entity.method_37908().method_8486(cx, cy, cz,
                    ModSoundEvents.PORTAL_AMBIENT, class_3419.field_15245,
                    0.6f, 0.75f, false);
        }
    }
}
