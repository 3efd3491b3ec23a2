/*
 * Holds per-mob champion state: the mob, its affix list, and a tick counter that drives the timed
 * affix effects. Each tick() call advances the counter, toggles the Shielding window and advances
 * an active Volatile countdown. startVolatileCharge arms that countdown once; the counter then
 * grows one per tick() call from zero.
 */
package net.dalsavik.maps.combat;

import java.util.Collections;
import java.util.List;

import net.minecraft.class_1308;
import net.minecraft.class_1309;

public class ChampionData {

    private final class_1309 mob;
    private final List<ChampionAffix> affixes;
    /**
     * Incremented before use, so the first tick() sees 1.
     */
    private int tickCounter = 0;

    // Shielding: active for 4 seconds every 12 seconds
    public static final int SHIELD_CYCLE_TICKS = 240; // 12 seconds * 20 ticks
    /**
     * Example: phase = tickCounter % 240, and the shield is up while phase is 160 to 239;
     * tickCounter 160 turns it on, and 240 wraps phase to 0 and turns it off.
     */
    public static final int SHIELD_ACTIVE_TICKS = 80;  // 4 seconds * 20 ticks
    private boolean shieldActive = false;

    // Volatile: State tracking
    public static final int VOLATILE_MAX_TICKS = 40; // 2 seconds detonation timer (40 ticks)
    private boolean volatileCharging = false;
    private int volatileChargeTicks = 0;

    public ChampionData(class_1309 mob, List<ChampionAffix> affixes) {
        this.mob = mob;
        // A null list becomes an immutable empty list, so hasAffix never sees null; a non-null
        // list is stored as passed.
        this.affixes = affixes != null ? affixes : Collections.emptyList();
    }

    public class_1309 getMob() {
        return mob;
    }

    public List<ChampionAffix> getAffixes() {
        return affixes;
    }

    public boolean hasAffix(ChampionAffix affix) {
        return affixes.contains(affix);
    }

    public boolean isShieldActive() {
        return shieldActive;
    }

    public boolean isVolatileCharging() {
        return volatileCharging;
    }

    public int getVolatileChargeTicks() {
        return volatileChargeTicks;
    }

    public void startVolatileCharge() {
        // Does nothing unless the mob has VOLATILE and no charge is running, so repeated calls
        // neither restart nor reset the countdown.
        if (!volatileCharging && hasAffix(ChampionAffix.VOLATILE)) {
            volatileCharging = true;
            volatileChargeTicks = 0;
            if (mob instanceof class_1308) {
                ((class_1308) mob).method_5977(true); // Disable the mob's AI
            }
        }
    }

    public void tick() {
        tickCounter++;

        // 1. Shielding Cycle logic
        if (hasAffix(ChampionAffix.SHIELDING)) {
            int phase = tickCounter % SHIELD_CYCLE_TICKS;
            shieldActive = phase >= (SHIELD_CYCLE_TICKS - SHIELD_ACTIVE_TICKS); // active at the END of the cycle
        }

        // 2. Volatile Charge logic tick increment
        if (volatileCharging) {
            volatileChargeTicks++;
        }
    }

    public int getTickCounter() {
        return tickCounter;
    }
}
