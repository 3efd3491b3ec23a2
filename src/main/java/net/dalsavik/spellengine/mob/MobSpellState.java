/*
 * Runs one mob's spell cycle: it counts a cooldown down, then, if there is a live target in the
 * same world and no telegraph has started against that target in the last 160 ticks, asks
 * MobSpellRegistry for a spell and starts its telegraph when canCast allows. While telegraphing,
 * it calls onTelegraphTick each tick with a count starting at 1. When the count reaches the
 * spell's telegraph length, it calls execute and sets a new cooldown. Reaching full health or
 * losing the target cancels the telegraph. A static map shared by all instances records, per
 * target UUID, the world time when a telegraph last started against it.
 */
package net.dalsavik.spellengine.mob;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.dalsavik.spellengine.network.SpellEngineNetwork;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_243;
import net.minecraft.class_3218;

/**
 * Per-mob spell state: cooldown, telegraph progress and the spell being charged.
 * Cooldowns are randomized to keep mobs from casting in sync.
 */
public class MobSpellState {
    /**
     * Entries are only added or overwritten here, never removed. An entry older than 160 ticks
     * simply stops throttling.
     */
    private static final Map<UUID, Long> LAST_TARGET_TELEGRAPH_TICK = new ConcurrentHashMap<>();

    private int cooldownTicks;
    private boolean telegraphing;
    private int currentTelegraphTick;
    private int totalTelegraphTicks;
    private MobSpell currentSpell;
    private class_243 targetedPos;

    public MobSpellState(int initialCooldown) {
        this.cooldownTicks = initialCooldown;
        this.telegraphing = false;
        this.currentTelegraphTick = 0;
        this.totalTelegraphTicks = 0;
        this.currentSpell = null;
        this.targetedPos = null;
    }

    public void tick(class_1308 mob) {
        if (mob == null || mob.method_37908().field_9236 || !mob.method_5805()) return;

        // At full health, abort any active telegraph
        if (mob.method_6032() >= mob.method_6063() - 0.001f) {
            if (telegraphing) {
                telegraphing = false;
                currentSpell = null;
                targetedPos = null;
            }
            return;
        }

        if (cooldownTicks > 0) {
            cooldownTicks--;
        }

        if (telegraphing && currentSpell != null) {
            // Check validity of target continuously while charging
            class_1309 target = mob.method_5968();
            if (target == null || !target.method_5805() || target.method_31481() || target.method_7325() || target.method_37908() != mob.method_37908()) {
                telegraphing = false;
                currentSpell = null;
                targetedPos = null;
                // With 5 ticks left, the cooldown becomes 60; a larger remainder is kept.
                cooldownTicks = Math.max(cooldownTicks, 60); // short reset
                return;
            }

            // The count is incremented before use so the first onTelegraphTick sees 1. targetedPos
            // is normally set when the telegraph starts, so the check below only fills in a
            // missing value.
            currentTelegraphTick++;
            // Lock in targeted coordinate at beginning of cast
            if (targetedPos == null) {
                targetedPos = target.method_19538();
            }

            // Anything a spell throws is swallowed here, so the telegraph still counts on and ends
            // on schedule.
            try {
                currentSpell.onTelegraphTick(mob, target, targetedPos, currentTelegraphTick, totalTelegraphTicks);
            } catch (Throwable ignored) {}

            // Time to execute
            if (currentTelegraphTick >= totalTelegraphTicks) {
                try {
                    currentSpell.execute(mob, target, targetedPos);
                } catch (Throwable ignored) {}
                
                telegraphing = false;
                // A spell cooldown of 357 plus a random 0 to 79 gives 357 to 436 ticks. A spell
                // returning 100 is first raised to 200.
                cooldownTicks = Math.max(200, currentSpell.getCooldownTicks()) + mob.method_6051().method_43048(80);
                currentSpell = null;
                targetedPos = null;
            }
            return;
        }

        // Not telegraphing and cooldown is ready -> try to start a spell
        if (cooldownTicks <= 0 && !telegraphing) {
            class_1309 target = mob.method_5968();
            if (target == null || !target.method_5805() || target.method_31481() || target.method_7325() || target.method_37908() != mob.method_37908()) {
                return;
            }

            // Per-target throttle: only one telegraph may start against the same target every 160 ticks
            long now = mob.method_37908().method_8510();
            Long lastTargetCast = LAST_TARGET_TELEGRAPH_TICK.get(target.method_5667());
            if (lastTargetCast != null && (now - lastTargetCast) < 160) { // 8 seconds per target
                // The retry comes in 40 to 79 ticks. The per-target entry is not updated, so the
                // 160-tick window is still measured from the earlier start.
                cooldownTicks = 40 + mob.method_6051().method_43048(40); // Retry in 2-4 seconds
                return;
            }

            MobSpell spell = MobSpellRegistry.getSpellForMob(mob);
            if (spell != null && spell.canCast(mob, target)) {
                LAST_TARGET_TELEGRAPH_TICK.put(target.method_5667(), now);
                telegraphing = true;
                currentSpell = spell;
                totalTelegraphTicks = spell.getTelegraphTicks();
                currentTelegraphTick = 0;
                // The position is taken once, here, and reused through execute, so the impact
                // lands where the target stood when charging began.
                targetedPos = target.method_19538();

                if (mob.method_37908() instanceof class_3218 sw) {
                    SpellEngineNetwork.broadcastMobSpecialAttack(sw, mob, totalTelegraphTicks);
                }
            }
        }
    }

    public boolean isTelegraphing() { return telegraphing; }
    public int getCooldownTicks() { return cooldownTicks; }
}
