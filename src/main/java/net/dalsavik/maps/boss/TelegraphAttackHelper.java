package net.dalsavik.maps.boss;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.function.Consumer;

import net.dalsavik.maps.compat.CoreCompat;
import net.dalsavik.maps.compat.MagicCompat;
import net.dalsavik.maps.registry.ModDimensions;
import net.dalsavik.maps.registry.ModSoundEvents;
import net.dalsavik.maps.util.MapsParticleUtil;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1309;
import net.minecraft.class_238;
import net.minecraft.class_2394;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3419;

/**
 * Unified server-side telegraph and attack helper for dungeon boss shock-zones.
 *
 * This helper emits:
 * <ul>
 *   <li>Floor-indicator ring markers via {@link MagicCompat#broadcastFloorIndicatorRing}</li>
 *   <li>A color palette for elemental danger zones</li>
 *   <li>Server-side particle rings driven by the telegraph scheduler</li>
 * </ul>
 */
public final class TelegraphAttackHelper {

    // ------------------------------------------------------------------
    // Boss zone color palette (RGB)
    // ------------------------------------------------------------------

    public static final int COLOR_VOLCANIC_RED    = 0xFF2200;
    public static final int COLOR_NECROTIC_PURPLE = 0x8800AA;
    public static final int COLOR_TIDAL_CYAN      = 0x00D0FF;
    public static final int COLOR_VOID_DARK_PURPLE = 0x4A148C;
    public static final int COLOR_DIVINE_GOLD     = 0xFFD700;

    // ------------------------------------------------------------------
    // Internal scheduler types
    // ------------------------------------------------------------------

    /**
     * Scheduler entry holding the state of one pending telegraph.
     * A telegraph animates its particle ring for its lifetime, then fires
     * the damage callback on detonation.
     */
    public static class ScheduledTelegraph {
        final class_3218 world;
        final double x, y, z;
        final float radius;
        final int durationTicks;
        final int color;
        final String spellName;
        final class_2394 particle;
        final Consumer<List<class_1309>> onDetonate;
        int age = 0;

        /**
         * No clamping is done here; scheduleTelegraph clamps the duration before constructing.
         */
        public ScheduledTelegraph(class_3218 world, double x, double y, double z, float radius, int durationTicks, int color, String spellName, class_2394 particle, Consumer<List<class_1309>> onDetonate) {
            this.world = world;
            this.x = x; this.y = y; this.z = z;
            this.radius = radius;
            this.durationTicks = durationTicks;
            this.color = color;
            this.spellName = spellName;
            // A null particle is replaced with class_2398.field_11240.
            this.particle = particle != null ? particle : class_2398.field_11240;
            this.onDetonate = onDetonate;
        }
    }

    // ------------------------------------------------------------------
    // Registry
    // ------------------------------------------------------------------

    private static final Collection<ScheduledTelegraph> ACTIVE_TELEGRAPHS = new ConcurrentLinkedQueue<>();
    /**
     * Guarded by the synchronized initialize, so the tick handler is registered only once.
     */
    private static boolean initialized = false;

    private TelegraphAttackHelper() {}

    // ------------------------------------------------------------------
    // Lifecycle
    // ------------------------------------------------------------------

    public static synchronized void initialize() {
        if (initialized) return;
        initialized = true;

        ServerTickEvents.END_WORLD_TICK.register(world -> {
            // Only tick for dungeon realm
            if (!world.method_27983().equals(ModDimensions.FRACTURE_REALM_KEY)) return;
            tickTelegraphs(world);
        });
    }

    // ------------------------------------------------------------------
    // Public API
    // ------------------------------------------------------------------

    /**
     * Schedules a telegraph warning before a targeted attack.
     *
     * @param world         Server world.
     * @param x, y, z       Centre of the hazard zone.
     * @param radius        Warning circle radius in blocks.
     * @param durationTicks Ticks before detonation (clamped to [20, 60]).
     * @param color         RGB color for the ring markers.
     * @param spellName     Ability name passed to the aim preview.
     * @param particle      Particle type for the warning ring (a default is used when null).
     * @param onDetonate    Damage callback executed at detonation time.
     *                      Receives the list of living entities inside the zone.
     */
    public static void scheduleTelegraph(class_3218 world,
                                          double x, double y, double z,
                                          float radius,
                                          int durationTicks,
                                          int color,
                                          String spellName,
                                          class_2394 particle,
                                          Consumer<List<class_1309>> onDetonate) {
        // A null world is ignored, with no sound, ring or scheduling.
        if (world == null) return;

        // Clamp to safe 1-3 second window
        int clampedDuration = Math.max(20, Math.min(60, durationTicks));

        // Publish aim preview
        CoreCompat.setAimPreview(x, y, z, radius, color, spellName);

        // Emit floor indicator ring
        MagicCompat.broadcastFloorIndicatorRing(world, new class_243(x, y + 0.05, z), radius, clampedDuration, color);

        // Play telegraph start sound
        world.method_43128(null, x, y, z, ModSoundEvents.HAZARD_TELEGRAPH, class_3419.field_15251, 1.4f, 1.0f);

        ScheduledTelegraph tel = new ScheduledTelegraph(world, x, y, z, radius, clampedDuration, color, spellName, particle, onDetonate);
        ACTIVE_TELEGRAPHS.add(tel);
    }

    private static void tickTelegraphs(class_3218 world) {
        Iterator<ScheduledTelegraph> it = ACTIVE_TELEGRAPHS.iterator();
        while (it.hasNext()) {
            ScheduledTelegraph tel = it.next();
            // The queue is shared by all worlds, so each world's tick only advances its own
            // entries.
            if (tel.world != world) continue;

            // Age is raised before the checks, so detonation happens on the durationTicks-th tick
            // after scheduling.
            tel.age++;

            // Draw warning ring particles every 3 server ticks
            if (tel.age % 3 == 0) {
                // Point count is eight per block of radius, at least 16. Radius 3 gives 24 points
                // and radius 1 gives 16.
                int points = (int) Math.max(16, tel.radius * 8);
                for (int i = 0; i < points; i++) {
                    double angle = 2 * Math.PI * i / points;
                    double px = tel.x + tel.radius * Math.cos(angle);
                    double pz = tel.z + tel.radius * Math.sin(angle);
                    world.method_14199(tel.particle, px, tel.y + 0.1, pz, 1, 0, 0.02, 0, 0.01);
                }
                // The inner ring shrinks from full radius to 0 as age reaches duration. At 30 of
                // 60 ticks it is at half radius.
                double progress = 1.0 - (double) tel.age / tel.durationTicks;
                double innerRadius = tel.radius * progress;
                // At least 8 points are drawn, so near the end they all bunch near the centre.
                int innerPoints = (int) Math.max(8, innerRadius * 6);
                for (int i = 0; i < innerPoints; i++) {
                    double angle = 2 * Math.PI * i / innerPoints;
                    double px = tel.x + innerRadius * Math.cos(angle);
                    double pz = tel.z + innerRadius * Math.sin(angle);
                    world.method_14199(class_2398.field_11205, px, tel.y + 0.15, pz, 1, 0, 0.02, 0, 0.02);
                }
            }

            // Detonate when the windup expires
            if (tel.age >= tel.durationTicks) {
                detonate(tel);
                // Removal follows detonate, so the entry is dropped even when its callback throws.
                it.remove();
            }
        }
    }

    private static void detonate(ScheduledTelegraph tel) {
        class_3218 world = tel.world;
        double x = tel.x, y = tel.y, z = tel.z;
        float r = tel.radius;

        // Flash detonation effect
        MapsParticleUtil.burst(world, new class_243(x, y + 0.5, z), class_2398.field_11236, 3, 0.1);
        world.method_14199(tel.particle, x, y + 0.5, z, 30, r * 0.4, 0.5, r * 0.4, 0.15);

        // Gather living entities inside the detonation zone, excluding bosses
        class_238 damageBox = new class_238(x - r, y - 1, z - r, x + r, y + 3, z + r);
        List<class_1309> targets = world.method_8390(
                class_1309.class, damageBox,
                entity -> entity.method_5649(x, y, z) <= r * r
                        && !(entity instanceof BaseMapBossEntity));

        if (tel.onDetonate != null) {
            // Throwable is caught and discarded, so callback errors leave no trace.
            try {
                tel.onDetonate.accept(targets);
            } catch (Throwable e) {
                // A failing callback must not break the telegraph tick loop
            }
        }
    }

    // ------------------------------------------------------------------
    // Cleanup
    // ------------------------------------------------------------------

    /** Clears all active telegraphs. */
    public static void clearAll() {
        // This removes telegraphs of every world, with no callbacks fired.
        ACTIVE_TELEGRAPHS.clear();
    }

    /** Clears telegraphs for a specific dungeon arena bounding box. */
    public static void clearForArena(class_3218 world, class_238 arenaBox) {
        // With no box, only the given world's telegraphs are removed, and a null world removes
        // nothing.
        if (arenaBox == null) {
            // Without a box, clear every telegraph of the given world
            if (world != null) {
                ACTIVE_TELEGRAPHS.removeIf(telegraph -> telegraph.world == world);
            }
            return;
        }
        class_238 expanded = arenaBox.method_1014(16);
        // A null world matches telegraphs of every world. Only the centre point is tested against
        // the box.
        ACTIVE_TELEGRAPHS.removeIf(telegraph ->
                (world == null || telegraph.world == world) &&
                        expanded.method_1008(telegraph.x, telegraph.y, telegraph.z));
    }
}
