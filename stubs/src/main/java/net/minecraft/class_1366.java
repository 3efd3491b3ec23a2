// Stand-in for Minecraft 1.20.1 (intermediary names): MeleeAttackGoal.
package net.minecraft;

import java.util.EnumSet;

/** MeleeAttackGoal: runs at the mob's target and hits it when in reach, once every 20 ticks. */
public class class_1366 extends class_1352 {
    /** the mob */
    protected final class_1314 field_6503;
    private final double speed;
    private final boolean pauseWhenMobIdle;
    private int updateCountdownTicks;
    private int cooldown;

    public class_1366(class_1314 mob, double speed, boolean pauseWhenMobIdle) {
        this.field_6503 = mob;
        this.speed = speed;
        this.pauseWhenMobIdle = pauseWhenMobIdle;
        this.method_6265(EnumSet.of(class_1352.class_4134.field_18405, class_1352.class_4134.field_18406));
    }

    @Override
    public boolean method_6264() {
        // Minecraft's canStart also runs at most once per 20 world ticks and needs a path to the
        // target or the target in reach.
        class_1309 target = field_6503.method_5968();
        return target != null && target.method_5805();
    }

    @Override
    public boolean method_6266() {
        class_1309 target = field_6503.method_5968();
        if (target == null || !target.method_5805()) {
            return false;
        }
        if (!pauseWhenMobIdle) {
            // The in-reach clause is extra here; Minecraft continues only while navigation is
            // busy.
            return !field_6503.method_5942().method_6357() || field_6503.method_5858(target) <= method_6289(target) * 4;
        }
        return !(target instanceof class_1657 p && (p.method_7325() || p.method_7337()));
    }

    @Override
    public void method_6269() {
        field_6503.method_5942().method_6335(field_6503.method_5968(), speed);
        field_6503.method_19540(true);
        updateCountdownTicks = 0;
        cooldown = 0;
    }

    @Override
    public void method_6270() {
        class_1309 target = field_6503.method_5968();
        if (target instanceof class_1657 p && (p.method_7325() || p.method_7337())) {
            field_6503.method_5980(null);
        }
        field_6503.method_19540(false);
        field_6503.method_5942().method_6340();
    }

    @Override
    public boolean shouldRunEveryTick() {
        return true;
    }

    @Override
    public void method_6268() {
        class_1309 target = field_6503.method_5968();
        if (target == null) {
            return;
        }
        field_6503.method_5988().method_6226(target, 30.0f, 30.0f);
        double d = field_6503.method_5858(target);
        updateCountdownTicks = Math.max(updateCountdownTicks - 1, 0);
        // Minecraft repaths only if the target is seen or pauseWhenMobIdle holds, and usually only
        // after the target moved; it adds delay for distance and failed paths.
        if (updateCountdownTicks <= 0) {
            updateCountdownTicks = 4 + field_6503.method_6051().method_43048(7);
            field_6503.method_5942().method_6335(target, speed);
        }
        cooldown = Math.max(cooldown - 1, 0);
        method_6288(target, d);
    }

    /** attack(target, squaredDistance) */
    protected void method_6288(class_1309 target, double squaredDistance) {
        double reach = method_6289(target);
        if (squaredDistance <= reach && method_28347()) {
            method_28346();
            field_6503.method_6104(class_1268.field_5808);
            field_6503.method_6121(target);
        }
    }

    /** resetCooldown */
    protected void method_28346() {
        cooldown = 20;
    }

    /** isCooledDown */
    protected boolean method_28347() {
        return cooldown <= 0;
    }

    /** getSquaredMaxAttackDistance */
    protected double method_6289(class_1309 entity) {
        return field_6503.method_17681() * 2.0f * field_6503.method_17681() * 2.0f + entity.method_17681();
    }
}
