/*
 * Keeps a shared list of placed rune traps and drives them from the server tick. deployTrap adds a
 * trap and plays a deploy nova and sound. tickServer is called per world: it counts down each
 * trap's arming and lifetime, scans a box around armed traps and hands any mobs it finds to
 * detonateTrap. detonateTrap applies per-type sound, damage, motion and a CombatEffectEngine
 * effect. A trap fires at most once and is removed after detonating or expiring.
 */
package net.dalsavik.ancientmagic.trap;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import net.dalsavik.core.combat.CombatEffectEngine;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerWorldEvents;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public class RuneTrapManager {
    /**
     * armTimer and lifetime are counted down only by tickServer; id is a fresh random UUID per
     * trap.
     */
    public static class ActiveTrap {
        public final UUID id = UUID.randomUUID();
        public final UUID ownerUuid;
        public final RuneTrapType type;
        public final class_3218 world;
        public final class_243 pos;
        
        public int armTimer = 10; // 0.5s to arm
        public int lifetime = 600; // 30s total lifetime

        public ActiveTrap(UUID ownerUuid, RuneTrapType type, class_3218 world, class_243 pos) {
            this.ownerUuid = ownerUuid;
            this.type = type;
            this.world = world;
            this.pos = pos;
        }
    }

    /**
     * Copy-on-write, so tickServer iterates a snapshot and traps deployed mid-tick are first seen
     * on the next tick.
     */
    private static final List<ActiveTrap> ACTIVE_TRAPS = new CopyOnWriteArrayList<>();

    public static void initialize() {
        ServerWorldEvents.UNLOAD.register((server, world) -> {
            // Compared by reference, so this drops only traps created with this exact world
            // object.
            ACTIVE_TRAPS.removeIf(trap -> trap.world == world);
        });
    }

    public static void deployTrap(UUID ownerUuid, RuneTrapType type, class_3218 world, class_243 pos) {
        // A null world or position is ignored silently, with no trap added and no effect played.
        if (world == null || pos == null) return;
        ActiveTrap at = new ActiveTrap(ownerUuid, type, world, pos);
        ACTIVE_TRAPS.add(at);
        
        // Deploy effect
        net.dalsavik.spellengine.network.SpellEngineNetwork.broadcastPlayerNova(world, pos, 1.5f, 10, "TRAP_DEPLOY", 0.6f, 0.4f, 0.9f);
        world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_23116, class_3419.field_15248, 0.7f, 1.6f);
    }

    public static void tickServer(class_3218 world) {
        List<ActiveTrap> toRemove = new ArrayList<>();
        for (ActiveTrap trap : ACTIVE_TRAPS) {
            if (trap.world != world) continue;
            
            // Lifetime drops even while arming, so with the defaults a trap can fire from its 11th
            // tick and expires on its 600th.
            trap.lifetime--;
            if (trap.armTimer > 0) {
                trap.armTimer--;
                continue;
            }

            // Check collision
            double r = trap.type.triggerRadius;
            // The box spans triggerRadius on each horizontal side but a fixed 1 block below and 2
            // above, e.g. radius 2.5 gives a 5 x 3 x 5 region.
            class_238 box = new class_238(
                trap.pos.field_1352 - r, trap.pos.field_1351 - 1.0, trap.pos.field_1350 - r,
                trap.pos.field_1352 + r, trap.pos.field_1351 + 2.0, trap.pos.field_1350 + r
            );

            // Only class_1308 entities passing method_5805 count, and every one found is hit.
            List<class_1308> mobs = world.method_8390(class_1308.class, box, class_1309::method_5805);
            if (!mobs.isEmpty()) {
                detonateTrap(trap, mobs);
                toRemove.add(trap);
            } else if (trap.lifetime <= 0) {
                toRemove.add(trap); // Expired
            }
        }
        
        if (!toRemove.isEmpty()) {
            // One batch removal copies the backing array once rather than once per trap.
            ACTIVE_TRAPS.removeAll(toRemove);
        }
    }

    private static void detonateTrap(ActiveTrap trap, List<class_1308> mobs) {
        class_3218 world = trap.world;
        class_243 pos = trap.pos;

        // Sync visualizer burst
        net.dalsavik.spellengine.network.SpellEngineNetwork.broadcastPlayerNova(world, pos, (float)trap.type.triggerRadius, 16, trap.type.name());

        switch (trap.type) {
            case EXPLOSIVE_BLAST -> {
                world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_15152, class_3419.field_15251, 1.2f, 1.0f);
                for (class_1308 mob : mobs) {
                    mob.method_5643(world.method_48963().method_48807(null), 16f);
                    // Knock outward
                    class_243 push = mob.method_19538().method_1020(pos).method_1029().method_1021(0.8);
                    mob.method_5762(push.field_1352, 0.4, push.field_1350);
                    CombatEffectEngine.applyEffect(mob, CombatEffectEngine.EffectType.IGNITED, 80, 0);
                }
            }
            case FROST_NOVA -> {
                world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_15081, class_3419.field_15251, 1.2f, 0.8f);
                for (class_1308 mob : mobs) {
                    mob.method_5643(world.method_48963().method_48836(), 10f);
                    CombatEffectEngine.applyEffect(mob, CombatEffectEngine.EffectType.FROZEN, 100, 2);
                }
            }
            case VOID_SINGULARITY -> {
                world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_14588, class_3419.field_15251, 1.0f, 0.6f);
                for (class_1308 mob : mobs) {
                    mob.method_5643(world.method_48963().method_48832(), 12f);
                    // Pull inward
                    class_243 pull = pos.method_1020(mob.method_19538()).method_1029().method_1021(0.6);
                    mob.method_18800(pull.field_1352, 0.2, pull.field_1350);
                    CombatEffectEngine.applyEffect(mob, CombatEffectEngine.EffectType.WITHERED, 120, 1);
                }
            }
            case TOXIC_SPORE -> {
                world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_15133, class_3419.field_15251, 1.0f, 1.2f);
                for (class_1308 mob : mobs) {
                    mob.method_5643(world.method_48963().method_48831(), 8f);
                    CombatEffectEngine.applyEffect(mob, CombatEffectEngine.EffectType.VULNERABLE, 140, 1);
                }
            }
        }
    }
}
