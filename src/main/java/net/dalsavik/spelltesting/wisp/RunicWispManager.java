/*
 * Orbiting companion buffs are tracked per owner UUID in a static list, counted down and acted on
 * each tick. summonWisp replaces any wisp of the same type for that owner, so an owner holds at
 * most one of each type, and re-summoning resets the duration. tickServer, called with a
 * class_3218, skips wisps whose owner is online elsewhere and expires or drops the rest. Otherwise
 * it computes each wisp's orbit point around its owner. On a per-type tick interval it then
 * damages and ignites one nearby target, applies method_32317 and damage to all nearby targets,
 * damages one target, or heals the owner.
 */
package net.dalsavik.spelltesting.wisp;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_238;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public class RunicWispManager {

    /**
     * Each constant carries a display name and an ARGB color; tickServer picks the behaviour by
     * switching on the type.
     */
    public enum WispType {
        FLAME("Flame Wisp", 0xFFFFAA00), // Orange
        FROST("Frost Sentinel", 0xFF55FFFF), // Cyan / Ice
        STORM("Storm Sprite", 0xFFFFFF55), // Light Yellow / Electric
        GAIA("Gaia Sprite", 0xFF55FF55); // Green / Earth

        public final String name;
        public final int color;

        WispType(String name, int color) {
            this.name = name;
            this.color = color;
        }
    }

    /**
     * currentAngle grows by 0.08 on each tick where the wisp is processed; ticksRemaining is the
     * countdown.
     */
    public static class ActiveWisp {
        public final UUID ownerUuid;
        public final WispType type;
        public int ticksRemaining;
        public double currentAngle;

        public ActiveWisp(UUID ownerUuid, WispType type, int duration) {
            this.ownerUuid = ownerUuid;
            this.type = type;
            this.ticksRemaining = duration;
            this.currentAngle = 0.0;
        }
    }

    private static final List<ActiveWisp> ACTIVE_WISPS = new ArrayList<>();

    /**
     * The key is the player's method_5667() UUID; the sound is made only when method_37908() is a
     * class_3218.
     */
    public static void summonWisp(class_1657 player, WispType type, int durationTicks) {
        // Remove previous active buff of same type to avoid stacking copies
        ACTIVE_WISPS.removeIf(w -> w.ownerUuid.equals(player.method_5667()) && w.type == type);
        ACTIVE_WISPS.add(new ActiveWisp(player.method_5667(), type, durationTicks));
        
        if (player.method_37908() instanceof class_3218 sw) {
            sw.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                    class_3417.field_14627, class_3419.field_15248, 1.2F, 1.6F);
        }
    }

    public static void tickServer(class_3218 world) {
        Iterator<ActiveWisp> iter = ACTIVE_WISPS.iterator();
        while (iter.hasNext()) {
            ActiveWisp wisp = iter.next();
            // Get owner player
            class_1657 owner = world.method_18470(wisp.ownerUuid);
            // An owner online in another world is handled when that world ticks.
            if (owner == null && world.method_8503().method_3760().method_14602(wisp.ownerUuid) != null) {
                continue;
            }

            // Decrementing before the expiry check means a wisp summoned for 1 tick is removed on
            // its first processed tick and never acts.
            wisp.ticksRemaining--;

            if (wisp.ticksRemaining <= 0) {
                iter.remove();
                continue;
            }

            // An owner who is offline, or one failing method_5805(), removes the wisp outright; it
            // is not kept until the owner returns.
            if (owner == null || !owner.method_5805()) {
                iter.remove();
                continue;
            }

            // Update rotating angle
            wisp.currentAngle += 0.08; // Rotating around player
            // The orbit is 1.6 blocks out and 1.4 up, bobbing by ±0.2 at twice the orbit rate; one
            // full circle takes about 2π/0.08 ≈ 79 ticks.
            double radius = 1.6;
            double wx = owner.method_23317() + Math.cos(wisp.currentAngle) * radius;
            double wy = owner.method_23318() + 1.4 + Math.sin(wisp.currentAngle * 2.0) * 0.2;
            double wz = owner.method_23321() + Math.sin(wisp.currentAngle) * radius;

            // Attack capabilities and automated behaviors
            switch (wisp.type) {
                // Every 20 ticks, searches a 20×8×20 box centred on the wisp, excluding the owner
                // and entities failing method_5805(). Only the first entity in the list takes 6.0
                // damage and method_5639(4).
                case FLAME:
                    // Scans nearby for mobs to attack automatically and deal fire damage + ignite!
                    if (wisp.ticksRemaining % 20 == 0) {
                        class_238 box = new class_238(wx - 10, wy - 4, wz - 10, wx + 10, wy + 4, wz + 10);
                        List<class_1309> targets = world.method_8390(class_1309.class, box, e -> e != owner && e.method_5805());
                        if (!targets.isEmpty()) {
                            class_1309 target = targets.get(0);
                            target.method_5643(owner.method_48923().method_48815(owner, owner), 6.0f);
                            target.method_5639(4); // 4 seconds burn
                            world.method_43128(null, wx, wy, wz, class_3417.field_14970, class_3419.field_15248, 0.8F, 1.4F);
                        }
                    }
                    break;
                // Every 15 ticks, every match in a 10×4×10 box gets method_32317(100) and 3.0
                // damage, with the owner as both damage-source arguments.
                case FROST:
                    // Freezes nearby mobs and deals freezing damage
                    if (wisp.ticksRemaining % 15 == 0) {
                        class_238 box = new class_238(wx - 5, wy - 2, wz - 5, wx + 5, wy + 2, wz + 5);
                        List<class_1309> targets = world.method_8390(class_1309.class, box, e -> e != owner && e.method_5805());
                        for (class_1309 t : targets) {
                            t.method_32317(100); // frozen
                            t.method_5643(owner.method_48923().method_48815(owner, owner), 3.0f);
                        }
                    }
                    break;
                // Every 25 ticks, only the first match in a 16×6×16 box takes 5.0 damage.
                case STORM:
                    // Strikes one nearby mob with a thunder sound
                    if (wisp.ticksRemaining % 25 == 0) {
                        class_238 box = new class_238(wx - 8, wy - 3, wz - 8, wx + 8, wy + 3, wz + 8);
                        List<class_1309> targets = world.method_8390(class_1309.class, box, e -> e != owner && e.method_5805());
                        if (!targets.isEmpty()) {
                            class_1309 target = targets.get(0);
                            target.method_5643(owner.method_48923().method_48815(owner, owner), 5.0f);
                            world.method_43128(null, wx, wy, wz, class_3417.field_14865, class_3419.field_15248, 0.6F, 2.0F);
                        }
                    }
                    break;
                // Example: a 400-tick summon decrements to 399 before its first check, so the heal
                // fires at 320, 240, 160 and 80: four heals of 2.0.
                case GAIA:
                    // Restores health gradually
                    if (wisp.ticksRemaining % 80 == 0) {
                        owner.method_6025(2.0F);
                    }
                    break;
            }
        }
    }
}
