package net.dalsavik.spellengine.client.engine;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.dalsavik.spellengine.client.visual.CelestialAegisVisualInstance;
import net.dalsavik.spellengine.client.visual.PlayerNovaVisualInstance;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_243;
import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_4597;

/**
 * Centralized manager for all spell visual effects.
 * <p>
 * Features:
 * - Instance deduplication (prevents effect stacking)
 * - Nova instance limiting (at most 6 at once, oldest evicted)
 * - Entity binding (one CelestialAegis per bound entity)
 * - Distance optimization (0-128 block render radius)
 * - Safe iteration during visual expiration
 */
@Environment(EnvType.CLIENT)
public class SpellRenderEngine {

    /**
     * Copy-on-write: every loop here walks a snapshot, so tickAll and spawn can remove entries
     * mid-loop without breaking iteration. Each add or remove copies the whole array.
     */
    private static final List<SpellVisualInstance> INSTANCES = new CopyOnWriteArrayList<>();
    /**
     * Squared so it can be compared with squared distances directly: 128 * 128 = 16384, and no
     * square root is taken per instance.
     */
    public static final double MAX_RENDER_DISTANCE_SQ = 128.0 * 128.0;

    /**
     * Spawns a new visual effect.
     * Automatically handles deduplication for Nova and Aegis effects.
     */
    public static void spawn(SpellVisualInstance instance) {
        if (instance == null) {
            return;
        }

        // =================================================================================
        // Celestial Aegis Entity Binding
        // Prevents duplicate shields on the same entity by checking bound entity
        // =================================================================================
        if (instance instanceof CelestialAegisVisualInstance newAegis) {
            // An aegis with no bound entity skips the binding check and goes through the generic
            // checks below like any other effect.
            if (newAegis.getBoundEntity() != null) {
                for (SpellVisualInstance existing : INSTANCES) {
                    if (existing instanceof CelestialAegisVisualInstance existingAegis) {
                        // Check if this shield is already bound to the same entity
                        if (newAegis.getBoundEntity().equals(existingAegis.getBoundEntity())) {
                            // Reset timer instead of spawning duplicate
                            existingAegis.resetDuration();
                            // The first aegis found on the same entity gets its duration reset.
                            // The new instance is dropped and never added.
                            return;
                        }
                    }
                }
            }
        }

        // =================================================================================
        // Deduplication Logic (Nova and similar effects)
        // =================================================================================
        net.minecraft.class_243 newPos = instance.getPosition(0);

        // An instance with no position at time 0 skips both deduplication and the nova cap, and is
        // always added.
        if (newPos != null) {
            int novaCount = 0;
            SpellVisualInstance oldestNova = null;
            // One pass counts the novas and records the first one found. New instances are only
            // ever appended, so the first nova in the list is the oldest.
            for (SpellVisualInstance existing : INSTANCES) {
                if (existing instanceof PlayerNovaVisualInstance existingNova) {
                    novaCount++;
                    if (oldestNova == null) {
                        oldestNova = existing;
                    }

                    // Same cast: another nova of the same archetype within 2.5 blocks (6.25
                    // squared) and younger than 10 ticks. The new one is dropped.
                    if (instance instanceof PlayerNovaVisualInstance newNova) {
                        net.minecraft.class_243 exPos = existingNova.getPosition(0);
                        // Distance check: entities within 2.5 blocks and age < 10 ticks assume same nova event
                        if (exPos != null
                                && exPos.method_1025(newPos) < 2.5 * 2.5
                                && existingNova.getAge() < 10
                                && existingNova.getArchetype().equals(newNova.getArchetype())) {
                            return;
                        }
                    }
                } else if (existing.getClass() == instance.getClass()) {
                    net.minecraft.class_243 exPos = existing.getPosition(0);
                    if (exPos != null && exPos.method_1025(newPos) < 1.5 * 1.5) {
                        return;
                    }
                }
            }
            // At most 6 novas at once; the oldest one makes room
            if (instance instanceof PlayerNovaVisualInstance && novaCount >= 6 && oldestNova != null) {
                INSTANCES.remove(oldestNova);
            }
        }

        // Appending keeps the list in spawn order, which the oldest-nova eviction relies on.
        INSTANCES.add(instance);
    }

    /**
     * Ticks all active visual instances.
     * Safe iteration allows removal during loop without ConcurrentModificationException.
     */
    public static void tickAll() {
        for (SpellVisualInstance inst : INSTANCES) {
            try {
                // When tick returns false the instance is finished. Removing it leaves the
                // snapshot being iterated unchanged.
                if (!inst.tick()) {
                    INSTANCES.remove(inst);
                }
            } catch (Exception e) {
                // Safely handle exceptions during ticking
                System.err.println("[SpellRenderEngine] Error ticking visual instance: " + e.getMessage());
                // An instance that throws is removed, so it cannot fail again on every later tick.
                INSTANCES.remove(inst);
            }
        }
    }

    /**
     * Renders all active visual instances.
     * Optimized with distance culling.
     */
    public static void renderAll(class_4587 matrices, class_4597 consumers, class_4184 camera, float tickDelta) {
        if (INSTANCES.isEmpty() || camera == null) {
            return;
        }

        class_243 camPos = camera.method_19326();
        // This outer push is paired with the final pop after the loop.
        matrices.method_22903();

        for (SpellVisualInstance inst : INSTANCES) {
            try {
                class_243 pos = inst.getPosition(tickDelta);

                // Distance culling
                double distSq = pos.method_1025(camPos);
                // The check is strict, so an instance exactly 128 blocks away is still drawn.
                if (distSq > MAX_RENDER_DISTANCE_SQ) {
                    continue;
                }

                // Each instance gets its own push/pop, so the camera-relative translations do not
                // add up across instances.
                matrices.method_22903();
                try {
                    matrices.method_22904(
                            pos.field_1352 - camPos.field_1352,
                            pos.field_1351 - camPos.field_1351,
                            pos.field_1350 - camPos.field_1350
                    );

                    inst.render(matrices, consumers, camera, tickDelta);
                } finally {
                    matrices.method_22909();
                }
            } catch (Exception e) {
                // Safely handle exceptions during rendering
                System.err.println("[SpellRenderEngine] Error rendering visual instance: " + e.getMessage());
            }
        }

        matrices.method_22909();
    }

    /**
     * Clears all visual instances.
     */
    public static void clear() {
        INSTANCES.clear();
    }

    /**
     * Gets the number of active visual instances.
     */
    public static int getActiveCount() {
        return INSTANCES.size();
    }
}
