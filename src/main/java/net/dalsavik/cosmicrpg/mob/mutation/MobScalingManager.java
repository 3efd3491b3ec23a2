/*
 * Static facade that passes each call, with its arguments unchanged, to the static method of the
 * same name in net.dalsavik.cosmicrpg.mob.MobScalingManager and returns that method's result. It
 * keeps no state of its own, so code in the mutation package gets the same level, affinity,
 * scaling and damage behaviour through either class.
 */
package net.dalsavik.cosmicrpg.mob.mutation;

import net.dalsavik.cosmicrpg.mob.MobAffinity;
import net.minecraft.class_124;
import net.minecraft.class_1282;
import net.minecraft.class_1309;

public class MobScalingManager {

    // --- Target Eligibility ---

    public static boolean isHostileMonster(class_1309 entity) {
        // The fully qualified name is required because this class has the same simple name as the
        // delegate; an unqualified call would call this method again and recurse without end.
        return net.dalsavik.cosmicrpg.mob.MobScalingManager.isHostileMonster(entity);
    }

    public static boolean isRpgVariant(class_1309 entity) {
        return net.dalsavik.cosmicrpg.mob.MobScalingManager.isRpgVariant(entity);
    }

    // --- Level System ---

    public static int calculateMobLevel(class_1309 mob) {
        return net.dalsavik.cosmicrpg.mob.MobScalingManager.calculateMobLevel(mob);
    }

    public static class_124 getLevelColor(int level) {
        return net.dalsavik.cosmicrpg.mob.MobScalingManager.getLevelColor(level);
    }

    // --- Affinity ---

    public static MobAffinity getAffinity(class_1309 mob) {
        return net.dalsavik.cosmicrpg.mob.MobScalingManager.getAffinity(mob);
    }

    // --- Scaling ---

    public static void applyScaling(class_1309 mob) {
        net.dalsavik.cosmicrpg.mob.MobScalingManager.applyScaling(mob);
    }

    /**
     * Callers should use the returned float, not amount, as the damage to apply; this method
     * itself adjusts nothing.
     */
    public static float modifyIncomingDamage(class_1309 mob, class_1282 source, float amount) {
        return net.dalsavik.cosmicrpg.mob.MobScalingManager.modifyIncomingDamage(mob, source, amount);
    }

    public static void applyElementalAttack(class_1309 attacker, class_1309 target, float damage) {
        net.dalsavik.cosmicrpg.mob.MobScalingManager.applyElementalAttack(attacker, target, damage);
    }
}
