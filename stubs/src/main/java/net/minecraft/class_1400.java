// Stand-in for Minecraft 1.20.1 (intermediary names): ActiveTargetGoal.
package net.minecraft;

import java.util.EnumSet;

/** ActiveTargetGoal: now and then targets the closest entity of a type within the mob's follow range. */
public class class_1400<T extends class_1309> extends class_1352 {
    protected final class_1308 mob;
    protected final Class<T> targetClass;
    protected final boolean checkVisibility;
    protected final int reciprocalChance;
    protected class_1309 targetEntity;

    public class_1400(class_1308 mob, Class<T> targetClass, boolean checkVisibility) {
        this(mob, targetClass, 10, checkVisibility, false, null);
    }

    public class_1400(class_1308 mob, Class<T> targetClass, boolean checkVisibility, java.util.function.Predicate<class_1309> predicate) {
        this(mob, targetClass, 10, checkVisibility, false, predicate);
    }

    /**
     * checkCanNavigate is ignored here; in the game it makes the goal require a path to the
     * target.
     */
    public class_1400(class_1308 mob, Class<T> targetClass, int reciprocalChance, boolean checkVisibility, boolean checkCanNavigate,
            java.util.function.Predicate<class_1309> predicate) {
        this.mob = mob;
        this.targetClass = targetClass;
        this.reciprocalChance = reciprocalChance;
        this.checkVisibility = checkVisibility;
        this.predicate = predicate;
        this.method_6265(EnumSet.of(class_1352.class_4134.field_18408));
    }

    private final java.util.function.Predicate<class_1309> predicate;

    protected double getFollowRange() {
        // Falls back to 16 blocks without a follow-range attribute; the game reads the attribute
        // and throws when it is missing.
        return mob.getAttributes().hasAttribute(class_5134.field_23717) ? mob.method_26825(class_5134.field_23717) : 16.0;
    }

    @Override
    public boolean method_6264() {
        if (reciprocalChance > 0 && mob.method_6051().method_43048(reciprocalChance) != 0) {
            return false;
        }
        double range = getFollowRange();
        targetEntity = null;
        double best = range * range;
        for (T e : mob.method_37908().method_8390(targetClass, mob.method_5829().method_1009(range, 4.0, range), e -> e != mob && e.method_5805())) {
            if (e instanceof class_1657 p && (p.method_7325() || p.method_7337())) {
                continue;
            }
            if (predicate != null && !predicate.test(e)) {
                continue;
            }
            if (checkVisibility && !mob.method_5985().method_6369(e)) {
                continue;
            }
            double d = mob.method_5858(e);
            if (d < best) {
                best = d;
                targetEntity = e;
            }
        }
        return targetEntity != null;
    }

    /**
     * The game also drops teammates and targets unseen for too long.
     */
    @Override
    public boolean method_6266() {
        class_1309 target = mob.method_5968();
        if (target == null || !target.method_5805()) {
            return false;
        }
        if (target instanceof class_1657 p && (p.method_7325() || p.method_7337())) {
            return false;
        }
        double range = getFollowRange();
        return mob.method_5858(target) <= range * range;
    }

    @Override
    public void method_6269() {
        mob.method_5980(targetEntity);
    }

    @Override
    public void method_6270() {
        mob.method_5980(null);
        targetEntity = null;
    }
}
