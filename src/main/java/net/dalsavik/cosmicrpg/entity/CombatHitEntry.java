/*
 * Immutable record of one hit on the target dummy, filled once in the constructor and read through
 * the getters when the dummy builds its DPS figures and chat report. The dummy passes its running
 * hit count as hitIndex, the world time in ticks as timestamp, and the same amount for both raw
 * and final damage.
 */
package net.dalsavik.cosmicrpg.entity;

public class CombatHitEntry {
    /**
     * This index is 1-based because the dummy increments its count before creating the entry.
     */
    private final int hitIndex;
    private final long timestamp;
    private final String attackerName;
    private final String sourceDescription;
    private final float rawDamage;
    private final float finalDamage;
    private final boolean isCritical;
    /**
     * Stored for display only: 1.0 when the hit is not flagged critical and 1.5 when it is.
     */
    private final float critMultiplier;
    private final String weaponOrSpell;

    public CombatHitEntry(int hitIndex, long timestamp, String attackerName, String sourceDescription, float rawDamage, float finalDamage, boolean isCritical, float critMultiplier, String weaponOrSpell) {
        this.hitIndex = hitIndex;
        this.timestamp = timestamp;
        this.attackerName = attackerName;
        this.sourceDescription = sourceDescription;
        this.rawDamage = rawDamage;
        this.finalDamage = finalDamage;
        this.isCritical = isCritical;
        this.critMultiplier = critMultiplier;
        this.weaponOrSpell = weaponOrSpell;
    }

    public int getHitIndex() {
        return hitIndex;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getAttackerName() {
        return attackerName;
    }

    public String getSourceDescription() {
        return sourceDescription;
    }

    public float getRawDamage() {
        return rawDamage;
    }

    public float getFinalDamage() {
        return finalDamage;
    }

    public boolean isCritical() {
        return isCritical;
    }

    public float getCritMultiplier() {
        return critMultiplier;
    }

    public String getWeaponOrSpell() {
        return weaponOrSpell;
    }
}
