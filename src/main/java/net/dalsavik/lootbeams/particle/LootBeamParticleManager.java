/*
 * Spawns colored dust effects each client tick for dropped items near the player. CACHED_ITEMS is
 * rescanned every fourth tick and pruned of dead entries in between. Each item that is old enough
 * and gets a color from LootColorDetector gets a random vertical column, an optional spiral, an
 * optional ground ring, and a chime played once. Both collections are emptied when no world or
 * player is present.
 */
package net.dalsavik.lootbeams.particle;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.dalsavik.lootbeams.color.LootColorDetector;
import net.dalsavik.lootbeams.config.LootBeamsConfig;
import net.dalsavik.lootbeams.mixin.ItemEntityAgeAccessor;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1297;
import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_238;
import net.minecraft.class_2390;
import net.minecraft.class_310;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_638;

import org.joml.Vector3f;

@Environment(EnvType.CLIENT)
public class LootBeamParticleManager {
    /**
     * An id is added the first time an item is seen while drop sounds are on, whether or not its
     * color chimes, so each entity is checked only once.
     */
    private static final Set<Integer> CHIMED_ITEMS = new HashSet<>();
    private static final List<class_1542> CACHED_ITEMS = new ArrayList<>();

    private static int cleanupTimer = 0;
    private static int scanTimer = 0;

    public static void tickClient(class_310 client) {
        if (client.field_1687 == null || client.field_1724 == null) {
            if (!CACHED_ITEMS.isEmpty() || !CHIMED_ITEMS.isEmpty()) {
                CACHED_ITEMS.clear();
                CHIMED_ITEMS.clear();
            }
            return;
        }

        // Skip while the game is paused
        if (client.method_1493()) return;

        LootBeamsConfig config = LootBeamsConfig.get();
        if (!config.enableBeams) {
            return; // Bypasses execution loops immediately if master toggle is disabled
        }

        class_638 world = client.field_1687;

        // Full scans run on every fourth tick. In between, entries that fail method_5805, the same
        // test the scan filters by, are dropped.
        if (++scanTimer >= 4) {
            scanTimer = 0;
            double dist = config.renderDistance;
            // The player's box grows by renderDistance on each axis, so the reach is a cube. The
            // default of 32 covers 32 blocks in each direction past the box edges.
            class_238 box = client.field_1724.method_5829().method_1009(dist, dist, dist);

            CACHED_ITEMS.clear();
            CACHED_ITEMS.addAll(world.method_8390(class_1542.class, box, class_1297::method_5805));
        } else {
            CACHED_ITEMS.removeIf(cachedItem -> !cachedItem.method_5805());
        }

        // The timer resets once it passes 200, so pruning runs every 201 ticks. It drops ids whose
        // entity is gone or reports method_31481.
        if (++cleanupTimer > 200) {
            cleanupTimer = 0;
            CHIMED_ITEMS.removeIf(id -> {
                class_1297 entity = world.method_8469(id);
                return entity == null || entity.method_31481();
            });
        }

        long time = world.method_8510();

        for (class_1542 item : CACHED_ITEMS) {
            // Check item delay
            int age = ((ItemEntityAgeAccessor) item).getItemAge();
            if (age < config.minimumItemAge) continue;

            class_1799 stack = item.method_6983();
            Integer rgb = LootColorDetector.getItemColor(stack);
            if (rgb == null) continue;

            float[] rgbF = LootColorDetector.getRGBFloat(rgb);
            Vector3f colorVec = new Vector3f(rgbF[0], rgbF[1], rgbF[2]);
            class_2390 dust = new class_2390(colorVec, 0.6f);

            double x = item.method_23317();
            double y = item.method_23318() + config.beamOffset;
            double z = item.method_23321();

            // 1. Spawn straight upward translucent particle spectral stream
            int count = Math.max(1, config.particleDensity);
            double height = config.beamHeight;
            for (int i = 0; i < count; i++) {
                double py = y + world.field_9229.method_43058() * height;
                world.method_8406(dust, x, py, z, 0, 0, 0);
            }

            // 2. Spiral rising around the beam
            if (config.enableParticleSpirals && time % 2 == 0) {
                double speed = 0.12;
                double radius = 0.25;
                // At 0.12 radians per tick one lap takes about 52 ticks. With the default height
                // of 2.0, the spiral rises 0.04 per tick and wraps after 50 ticks.
                double angle1 = (time * speed) % (Math.PI * 2);
                double spiralY1 = y + (time * 0.04 % height);

                world.method_8406(dust, x + Math.cos(angle1) * radius, spiralY1, z + Math.sin(angle1) * radius, 0, 0.005, 0);
            }

            // 3. Spinning ground enchantment circle rune array
            if (config.enableGroundRunes && item.method_24828() && (time % 2 == 0)) {
                double runeRadius = 0.35;
                int points = 4;
                // The four points sit 90 degrees apart and turn 0.015 radians per tick, so one
                // full turn takes about 419 ticks. They are drawn just above the item's base
                // rather than at beamOffset.
                double rot = (time * 0.015) % (Math.PI * 2);
                for (int p = 0; p < points; p++) {
                    double theta = rot + p * ((Math.PI * 2) / points);
                    world.method_8406(dust, x + Math.cos(theta) * runeRadius, item.method_23318() + 0.02, z + Math.sin(theta) * runeRadius, 0, 0, 0);
                }
            }

            // 4. Trigger key world drop chimes strictly once per item
            if (config.enableDropSounds && !CHIMED_ITEMS.contains(item.method_5628())) {
                CHIMED_ITEMS.add(item.method_5628());
                // Limits chime pings to rarer quality tiers
                if (rgb == 0xAA00AA || rgb == 0xFFAA00 || rgb == 0xFF2255 || rgb == 0xFFFF55) {
                    world.method_8486(x, y, z, class_3417.field_26980, class_3419.field_15256, 0.6f, 1.4f, false);
                }
            }
        }
    }
}
