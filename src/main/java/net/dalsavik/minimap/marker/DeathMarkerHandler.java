/*
 * Runs once per client tick and notices the tick on which the local player becomes dead. It then
 * drops a crimson skull marker at the player's block position in the current dimension, named
 * after the local wall-clock time. A static flag holds the previous tick's state, so a single
 * death yields only one marker. Before the new marker is added, the oldest skull marker in that
 * dimension is removed once three already exist.
 */
package net.dalsavik.minimap.marker;

import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.List;

import net.dalsavik.minimap.config.MinimapConfig;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1657;
import net.minecraft.class_2338;
import net.minecraft.class_310;

@Environment(EnvType.CLIENT)
public class DeathMarkerHandler {
    /**
     * The edge flag is set from isDead at the end of every enabled tick and reset while client,
     * player or world is missing. It is left untouched while autoDeathMarker is off.
     */
    private static boolean wasDeadLastTick = false;
    private static final DateTimeFormatter TIME_FMT = DateTimeFormatter.ofPattern("HH:mm:ss");

    public static void checkClientDeath(class_310 client) {
        if (!MinimapConfig.get().autoDeathMarker) return;
        if (client == null || client.field_1724 == null || client.field_1687 == null) {
            wasDeadLastTick = false;
            return;
        }

        class_1657 player = client.field_1724;
        // Either check alone counts as dead; both can stay true for many ticks, which is why the
        // marker is only made on the false-to-true edge below.
        boolean isDead = player.method_29504() || player.method_6032() <= 0.0f;

        if (isDead && !wasDeadLastTick) {
            class_2338 deathPos = player.method_24515();
            String dim = player.method_37908().method_27983().method_29177().toString();
            String timeStr = LocalTime.now().format(TIME_FMT);
            String name = "Death (" + timeStr + ")";

            // Keep at most 3 death markers per dimension by dropping the oldest one
            List<Marker> existing = MarkerManager.get().getMarkersForDimension(dim);
            List<Marker> deaths = existing.stream()
                    .filter(m -> m.getIcon() == MarkerIcon.SKULL)
                    .sorted((a, b) -> Long.compare(a.getTimestamp(), b.getTimestamp()))
                    .toList();

            // Sorting is by ascending timestamp, so index 0 is the oldest; with exactly three
            // skulls one is removed and the add restores the count to three, and any marker using
            // the SKULL icon counts here.
            if (deaths.size() >= 3) {
                MarkerManager.get().removeMarker(deaths.get(0).getId());
            }

            Marker deathMarker = new Marker(name, deathPos, dim, MarkerColor.CRIMSON, MarkerIcon.SKULL);
            MarkerManager.get().addMarker(deathMarker);
        }
        wasDeadLastTick = isDead;
    }
}
