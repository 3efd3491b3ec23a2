package net.dalsavik.maps.entity;

import java.util.List;

import net.dalsavik.maps.instance.AdventureModeEnforcer;
import net.dalsavik.maps.instance.MapInstance;
import net.dalsavik.maps.instance.MapInstanceManager;
import net.dalsavik.maps.registry.ModEntities;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_2487;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

/**
 * Exit marker inside a dungeon instance.
 * Visual feedback only, not an actual portal structure.
 * Interacting with or touching this entity takes the player out of the dungeon.
 */
public class GoldenExitPortalEntity extends class_1297 {

    public GoldenExitPortalEntity(class_1299<? extends GoldenExitPortalEntity> type, class_1937 world) {
        super(type, world);
        this.field_5960    = true;
        this.method_5875(true);
        this.method_5684(true);
    }

    public GoldenExitPortalEntity(class_1937 world, double x, double y, double z) {
        this(ModEntities.GOLDEN_EXIT_PORTAL, world);
        this.method_5808(x, y, z, 0F, 0F);
    }

    @Override protected void method_5693() {}

    // Targetable while present; not solid.
    @Override public boolean method_5863()    { return !method_31481(); }
    @Override public boolean method_30948() { return false; }

    // Right-click ends the dungeon.
    @Override
    public class_1269 method_5688(class_1657 player, class_1268 hand) {
        // The client-side branch returns the same success result but never exits the player; only
        // the server path below does that.
        if (method_37908().method_8608()) {
            return class_1269.field_5812;
        }
        if (player instanceof class_3222 sp) {
            AdventureModeEnforcer.exitPlayer(sp);
            
            // Clean up instance if no players remain and boss was defeated
            if (method_37908() instanceof class_3218 sl) {
                // The instance is looked up from the portal's own block position, so it does not
                // depend on where exitPlayer has left the player.
                MapInstance inst = MapInstanceManager.get().getInstanceAt(method_24515());
                // Cleanup needs all three conditions. A null instance, meaning no tracked instance
                // at this position, just skips it.
                if (inst != null && inst.isBossDefeated() && inst.getActivePlayerCount() == 0) {
                    MapInstanceManager.get().cleanupInstance(inst.getInstanceId(), sl.method_8503());
                }
            }
            
            return class_1269.field_5812;
        }
        return class_1269.field_21466;
    }

    @Override
    public void method_5773() {
        super.method_5773();

        if (method_37908().method_8608()) {
            // Rotating golden swirl
            double cx = method_23317();
            double cy = method_23318();
            double cz = method_23321();
            // The angle grows by 0.18 rad per tick, so one full turn of the 0.45-radius circle
            // takes about 2π / 0.18 ≈ 35 ticks.
            double t  = field_6012 * 0.18D;
            double px = Math.cos(t) * 0.45D;
            double pz = Math.sin(t) * 0.45D;
            // (field_6012 * 2 % 40) steps through 0, 2, ..., 38. This gives py from 0.2 to 2.1,
            // climbing 0.1 per tick and wrapping every 20 ticks.
            double py = 0.2D + (field_6012 * 2 % 40) * 0.05D;
            
            // Golden sparkles rising up
            method_37908().method_8406(class_2398.field_11220,
                    cx + px, cy + py, cz + pz, 0.0D, 0.04D, 0.0D);
            // Negated offsets put the second particle on the opposite side of the circle, and it
            // rises at half the speed.
            method_37908().method_8406(class_2398.field_11207,
                    cx - px, cy + py, cz - pz, 0.0D, 0.02D, 0.0D);
        } else {
            // Server-side: Check for player touch
            tickServerTouch();
        }
    }

    /**
     * Server-side: Check if any non-spectator player touches the portal,
     * so players don't have to right-click it.
     */
    private void tickServerTouch() {
        // A portal removed earlier in the tick ignores touches.
        if (method_31481()) return;

        // The box grows by 0.35 on each side along X and Z and by 0.10 along Y. This box is wider
        // than the one used for right-clicks.
        class_238 touchBox = method_5829().method_1009(0.35D, 0.10D, 0.35D);
        List<class_3222> touching = method_37908().method_8390(
                class_3222.class,
                touchBox,
                p -> !p.method_7325() && p.method_5805());

        for (class_3222 player : touching) {
            // Skip players who entered the dungeon less than 2 seconds ago
            long now = System.currentTimeMillis();
            // The timestamps are wall-clock milliseconds, so the 2000 ms window does not stretch
            // when the server runs slow.
            if (now - AdventureModeEnforcer.getLastEntryTimestamp(player) < 2000L) {
                continue;
            }

            // Exit the dungeon
            AdventureModeEnforcer.exitPlayer(player);
            
            // Clean up instance if no players remain and boss was defeated
            if (method_37908() instanceof class_3218 sl) {
                MapInstance inst = MapInstanceManager.get().getInstanceAt(method_24515());
                if (inst != null && inst.isBossDefeated() && inst.getActivePlayerCount() == 0) {
                    MapInstanceManager.get().cleanupInstance(inst.getInstanceId(), sl.method_8503());
                }
            }
            
            break; // Only one player can exit per portal per tick
        }
    }

    /**
     * Nothing is saved or loaded, so a reloaded exit portal keeps only the base entity data.
     */
    @Override protected void method_5749(class_2487 tag) {}
    @Override protected void method_5652(class_2487 tag) {}
}
