/*
 * Extends the standard melee attack goal so that each swing can also apply timed effects to the
 * target, chosen by two flags fixed at construction.
 */
package net.dalsavik.cosmicrpg.mob.ai.beast;

import net.minecraft.class_1268;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1314;
import net.minecraft.class_1366;

/**
 * Tendon Rend Bleed Melee
 */
public class TendonRendBleedGoal extends class_1366 {
    private final boolean applyBleed;
    private final boolean applySlow;

    public TendonRendBleedGoal(class_1314 mob, double speed, boolean pauseWhenMobIdle, boolean applyBleed, boolean applySlow) {
        super(mob, speed, pauseWhenMobIdle);
        this.applyBleed = applyBleed;
        this.applySlow = applySlow;
    }

    @Override
    protected void method_6288(class_1309 target, double squaredDistance) {
        double reach = this.method_6289(target);
        // Attacks only within the squared reach and once the attack cooldown has elapsed;
        // resetting the cooldown first spaces out later swings.
        if (squaredDistance <= reach && this.method_28347()) {
            this.method_28346();
            this.field_6503.method_6104(class_1268.field_5808);
            this.field_6503.method_6121(target);

            // Apply Tendon Rend Bleed / Slow Passive
            if (this.field_6503.method_6032() < this.field_6503.method_6063() - 0.001f) {
                if (applyBleed) {
                    target.method_6092(new class_1293(class_1294.field_5920, 80, 0)); // Bleed for 4s
                }
                if (applySlow) {
                    target.method_6092(new class_1293(class_1294.field_5909, 60, 1)); // Slowness II for 3s
                }
            }
        }
    }
}
