/*
 * Spawns a map's boss reward as three bursts of dropped item stacks thrown in a ring around one
 * block. trigger rolls all three lists through MapRewardRoller at once, fires the first
 * immediately, and queues the other two in a shared static queue. An end-of-world-tick listener,
 * registered once by initialize, counts those entries down and fires each one when its counter
 * reaches zero. Queued waves are counted down only on ticks of the Fracture Realm dimension, and
 * only by the world they were queued for.
 */
package net.dalsavik.maps.loot;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.dalsavik.maps.atlas.AtlasTreeStorage;
import net.dalsavik.maps.atlas.PlayerAtlasState;
import net.dalsavik.maps.compat.CoreCompat;
import net.dalsavik.maps.instance.MapInstance;
import net.dalsavik.maps.registry.ModDimensions;
import net.dalsavik.maps.registry.ModSoundEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_124;
import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public final class DiabloLootExplosion {
    /**
     * One queued burst: the items already rolled, the ticks left before it fires, and the launch
     * speeds and sound pitch to use when it does.
     */
    private static class PendingWave {
        final class_3218 world;
        final class_2338 origin;
        final List<class_1799> items;
        int remainingTicks;
        final double baseVxz;
        final double baseVy;
        final float soundPitch;

        PendingWave(class_3218 world, class_2338 origin, List<class_1799> items, int remainingTicks, double baseVxz, double baseVy, float soundPitch) {
            this.world = world;
            this.origin = origin;
            this.items = items;
            this.remainingTicks = remainingTicks;
            this.baseVxz = baseVxz;
            this.baseVy = baseVy;
            this.soundPitch = soundPitch;
        }
    }

    /**
     * Shared between all worlds and filled by trigger while the tick listener iterates it; the
     * concurrent queue lets the iterator remove fired entries in place.
     */
    private static final Collection<PendingWave> PENDING_WAVES = new ConcurrentLinkedQueue<>();
    /**
     * Read and set only inside the synchronized initialize, so the tick listener is registered at
     * most once.
     */
    private static boolean initialized = false;

    private DiabloLootExplosion() {}

    /** Registers delayed wave playback. Safe to call repeatedly; registration happens only once. */
    public static synchronized void initialize() {
        if (initialized) return;
        initialized = true;
        ServerTickEvents.END_WORLD_TICK.register(DiabloLootExplosion::onEndWorldTick);
    }

    private static void onEndWorldTick(class_3218 world) {
        // Ticks of any other dimension return here, so queued waves advance only on Fracture Realm
        // ticks.
        if (!world.method_27983().equals(ModDimensions.FRACTURE_REALM_KEY)) return;
        tickPendingWaves(world);
    }

    /**
     * Server-side trigger: rolls all three reward waves for {@code instance} and
     * immediately fires wave 1 from {@code origin}. Waves 2 and 3 are scheduled
     * for later ticks in {@link #tickPendingWaves(class_3218)}.
     */
    public static void trigger(class_3218 world, class_2338 origin, MapInstance instance) {
        if (world == null || origin == null) return;
        // Called here so the countdown listener exists before any wave is queued.
        initialize();
        Random random = new Random();

        // Stays null when there is no instance, owner or server, and in that case the roller
        // applies no atlas bonuses.
        PlayerAtlasState atlas = null;
        if (instance != null && instance.getOwnerUuid() != null && world.method_8503() != null) {
            atlas = AtlasTreeStorage.get(world.method_8503()).getOrCreateState(instance.getOwnerUuid());
        }

        // All three waves are rolled now with one Random, so the delayed waves do not depend on
        // any state at the time they fire.
        List<class_1799> wave1 = MapRewardRoller.rollWave1(instance, atlas, random);
        List<class_1799> wave2 = MapRewardRoller.rollWave2(instance, atlas, random);
        List<class_1799> wave3 = MapRewardRoller.rollWave3(instance, atlas, random);

        ejectRadialWave(world, origin, wave1, random, 0.24, 0.45);
        world.method_43128(
            null,
            origin.method_10263(),
            origin.method_10264(),
            origin.method_10260(),
            ModSoundEvents.LOOT_EXPLOSION,
            class_3419.field_15248,
            1.2f,
            1.2f
        );

        // Wave 2 fires after 8 counted ticks and wave 3 after 16, each thrown a little faster and
        // higher than wave 1, with pitch 1.0 and then 0.8 against wave 1's 1.2.
        PENDING_WAVES.add(new PendingWave(world, origin, wave2, 8, 0.28, 0.50, 1.0f));
        PENDING_WAVES.add(new PendingWave(world, origin, wave3, 16, 0.32, 0.60, 0.8f));
    }

    private static void tickPendingWaves(class_3218 world) {
        Iterator<PendingWave> it = PENDING_WAVES.iterator();
        Random random = new Random();
        while (it.hasNext()) {
            PendingWave wave = it.next();
            // Entries queued for another world are skipped, so each world counts down only its own
            // waves.
            if (wave.world != world) continue;
            wave.remainingTicks--;
            // A counter that starts at 8 reaches zero on the eighth call; the burst then fires,
            // two sounds play at the wave's pitch, and the entry is removed.
            if (wave.remainingTicks <= 0) {
                ejectRadialWave(wave.world, wave.origin, wave.items, random, wave.baseVxz, wave.baseVy);
                world.method_43128(null, wave.origin.method_10263(), wave.origin.method_10264(), wave.origin.method_10260(),
                        ModSoundEvents.LOOT_EXPLOSION, class_3419.field_15248, 1.2f, wave.soundPitch);
                world.method_43128(null, wave.origin.method_10263(), wave.origin.method_10264(), wave.origin.method_10260(),
                        class_3417.field_14917, class_3419.field_15248, 1.0f, wave.soundPitch);
                it.remove();
            }
        }
    }

    /**
     * Spawns each item into the world at {@code origin} with a radial spread, one
     * item entity per stack.
     *
     * <p>Quality popups for MYTHIC/LEGENDARY items are sent through {@link CoreCompat}.</p>
     */
    public static void ejectRadialWave(class_3218 world, class_2338 origin, List<class_1799> items, Random random, double baseVxz, double baseVy) {
        int count = items.size();
        // An empty list spawns nothing; count is also the divisor in the angle formula below, so
        // it must be positive.
        if (count == 0) return;
        // Adding 0.5 centres the spawn point in the origin block.
        double originX = origin.method_10263() + 0.5;
        double originY = origin.method_10264() + 0.5;
        double originZ = origin.method_10260() + 0.5;
        for (int i = 0; i < count; i++) {
            class_1799 stack = items.get(i);
            // Empty stacks are skipped but keep their angle slot, which leaves a gap in the ring.
            if (stack.method_7960()) continue;
            // Stacks are spaced evenly around the circle, with a jitter of up to a quarter of the
            // spacing either way; with 4 items, item 1 aims at pi/2 plus or minus pi/16.
            double angle = 2.0 * Math.PI * i / count + (random.nextDouble() - 0.5) * (Math.PI / (2.0 * count));
            // Horizontal speed steps up by 0.04 over a cycle of four items and is held between
            // 0.20 and 0.50; in wave 1 (base 0.24), item 3 gets 0.36.
            double vxz = Math.max(0.20, Math.min(0.50, baseVxz + (i % 4) * 0.04));
            double vx = Math.cos(angle) * vxz;
            double vz = Math.sin(angle) * vxz;
            // Vertical speed steps up by 0.05 over a cycle of three items and is held between 0.35
            // and 0.70; in wave 3 (base 0.60), item 2 reaches the 0.70 cap.
            double vy = Math.max(0.35, Math.min(0.70, baseVy + (i % 3) * 0.05));

            class_1542 itemEntity = new class_1542(world, originX, originY, originZ, stack);
            itemEntity.method_18800(vx, vy, vz);
            itemEntity.field_6037 = true;
            itemEntity.method_6982(20);
            world.method_8649(itemEntity);

            // A stack without the AffixQuality tag reads as an empty quality and gets no popup.
            String quality = stack.method_7985() && stack.method_7969().method_10545("AffixQuality")
                ? stack.method_7969().method_10558("AffixQuality") : "";
            if ("MYTHIC".equals(quality)) {
                // The popup is offset by four times the item's horizontal velocity, so it appears
                // in the direction the item flew.
                CoreCompat.sendTextPopup(world,
                    originX + vx * 4.0, originY + 1.2, originZ + vz * 4.0,
                    "✦ MYTHIC: " + stack.method_7964().getString() + " ✦", class_124.field_1061);
            } else if ("LEGENDARY".equals(quality)) {
                CoreCompat.sendTextPopup(world,
                    originX + vx * 4.0, originY + 1.0, originZ + vz * 4.0,
                    "★ LEGENDARY: " + stack.method_7964().getString(), class_124.field_1065);
            }
        }
    }
}
