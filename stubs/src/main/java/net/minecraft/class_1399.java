// Stand-in for Minecraft 1.20.1 (intermediary names): RevengeGoal.
package net.minecraft;

import java.util.EnumSet;

/** RevengeGoal: targets whoever last attacked the mob, unless it is of an exempt type or in another world. */
public class class_1399 extends class_1352 {
    private final class_1314 mob;
    private final Class<?>[] noRevengeTypes;
    private class_1309 revengeTarget;

    public class_1399(class_1314 mob, Class<?>... noRevengeTypes) {
        this.mob = mob;
        this.noRevengeTypes = noRevengeTypes;
        this.method_6265(EnumSet.of(class_1352.class_4134.field_18408));
    }

    @Override
    public boolean method_6264() {
        // The game also needs a hit newer than the one it last answered, by the mob's
        // last-attacked time; here the same attacker can start it again.
        class_1309 attacker = mob.method_6065();
        if (attacker == null || !attacker.method_5805() || attacker == mob.method_5968() || attacker.method_37908() != mob.method_37908()) {
            return false;
        }
        for (Class<?> c : noRevengeTypes) {
            if (c.isAssignableFrom(attacker.getClass())) {
                return false;
            }
        }
        if (attacker instanceof class_1657 p && (p.method_7325() || p.method_7337())) {
            return false;
        }
        revengeTarget = attacker;
        return true;
    }

    @Override
    public boolean method_6266() {
        class_1309 target = mob.method_5968();
        return target != null && target.method_5805() && target == revengeTarget;
    }

    @Override
    public void method_6269() {
        mob.method_5980(revengeTarget);
    }

    @Override
    public void method_6270() {
        if (mob.method_5968() == revengeTarget && (revengeTarget == null || !revengeTarget.method_5805())) {
            mob.method_5980(null);
        }
        revengeTarget = null;
    }
}
