package net.dalsavik.spellengine.mob;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.dalsavik.realm.world.dimension.ModDimensions;
import net.minecraft.class_1308;
import net.minecraft.class_1937;

/**
 * Keeps a spell state machine per mob entity id and ticks it on the server.
 */
public class MobSpellManager {
    /**
     * Keyed by method_5628 of each mob. Entries are removed only when a dead mob is ticked, or by
     * clear().
     */
    private static final Map<Integer, MobSpellState> MOB_STATES = new ConcurrentHashMap<>();

    // Tick hook, server side only
    public static void tickMob(class_1308 mob) {
        if (mob == null || mob.method_37908().field_9236) return;

        // Mobs in the overworld and the building dimension never cast
        if (mob.method_37908().method_27983() == class_1937.field_25179 ||
            mob.method_37908().method_27983() == ModDimensions.BUILDING_DIMENSION_KEY) {
            return;
        }

        // Remove states of dead mobs
        if (!mob.method_5805()) {
            MOB_STATES.remove(mob.method_5628());
            return;
        }

        // Mobs at full health skip all further work, except that an ongoing telegraph is still ticked
        if (mob.method_6032() >= mob.method_6063() - 0.001f) {
            MobSpellState existing = MOB_STATES.get(mob.method_5628());
            if (existing != null && existing.isTelegraphing()) {
                existing.tick(mob);
            }
            return;
        }

        // No combat target and no state yet: don't allocate one
        if (mob.method_5968() == null && !MOB_STATES.containsKey(mob.method_5628())) {
            return;
        }

        // Once a state exists it keeps being ticked after the mob loses its target, so the
        // cooldown keeps counting down.
        MobSpellState state = MOB_STATES.computeIfAbsent(mob.method_5628(), id -> {
            // Randomized initial delay of 80 to 179 ticks
            return new MobSpellState(80 + mob.method_6051().method_43048(100));
        });

        state.tick(mob);
    }

    public static void clear() {
        MOB_STATES.clear();
    }
}
