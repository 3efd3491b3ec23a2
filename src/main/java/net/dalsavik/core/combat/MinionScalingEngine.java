/*
 * applyMinionScaling checks the tag first, so calling it again on a scaled minion changes nothing.
 * inherit does the arithmetic for one attribute at a time, and healing comes after all three so it
 * uses the raised maximum.
 */
package net.dalsavik.core.combat;

import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1320;
import net.minecraft.class_1324;
import net.minecraft.class_5134;

/**
 * Scales a summoned minion to its summoner: it inherits part of the summoner's health, attack
 * damage and armor, starts at full health and is tagged "ancient_scaled_minion", which keeps it out
 * of XP and loot rewards. A minion is scaled once; later calls leave it as it is.
 */
public final class MinionScalingEngine {
    public static final String SCALED_TAG = "ancient_scaled_minion";
    private static final double HEALTH_SHARE = 0.15;
    private static final double DAMAGE_SHARE = 0.25;
    private static final double ARMOR_SHARE = 0.30;

    private MinionScalingEngine() {
    }

    public static void applyMinionScaling(class_1309 summoner, class_1308 minion) {
        if (minion == null || minion.method_37908().field_9236) return;
        if (minion.method_5752().contains(SCALED_TAG)) return;
        // Without a summoner no stat is inherited, yet the minion is still healed and tagged, so a
        // later call with a summoner will not scale it.
        if (summoner != null) {
            inherit(summoner, minion, class_5134.field_23716, HEALTH_SHARE);
            inherit(summoner, minion, class_5134.field_23721, DAMAGE_SHARE);
            inherit(summoner, minion, class_5134.field_23724, ARMOR_SHARE);
        }
        minion.method_6033(minion.method_6063());
        minion.method_5780(SCALED_TAG);
    }

    /** Adds share of the summoner's current value to the minion's base value. */
    private static void inherit(class_1309 summoner, class_1308 minion, class_1320 attribute, double share) {
        class_1324 source = summoner.method_5996(attribute);
        class_1324 target = minion.method_5996(attribute);
        if (source == null || target == null) return;
        // Example: a summoner with 40 in the health attribute adds 40 * 0.15 = 6 to the minion's
        // base; if either side lacks the attribute, that stat is skipped.
        target.method_6192(target.method_6201() + source.method_6194() * share);
    }
}
