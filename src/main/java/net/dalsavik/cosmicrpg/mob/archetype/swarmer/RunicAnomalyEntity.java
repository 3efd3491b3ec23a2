/*
 * Sets up a HOLY swarmer that registers EvasiveBlinkDodgeGoal with 0.4f at field_6201 priority 1
 * and extends method_5773 with a periodic effect. Each call runs the base method_5773 first. Then,
 * on a class_3218 world whose method_8510 value divides by 10, it emits four
 * class_2398.field_11215 particles at its position. Its field_23724 of 5.0 is the highest in this
 * package, and its sound constants are its own.
 */
package net.dalsavik.cosmicrpg.mob.archetype.swarmer;

import net.dalsavik.cosmicrpg.mob.MobAffinity;
import net.dalsavik.cosmicrpg.mob.ai.swarmer.EvasiveBlinkDodgeGoal;
import net.minecraft.class_1282;
import net.minecraft.class_1299;
import net.minecraft.class_1347;
import net.minecraft.class_1361;
import net.minecraft.class_1366;
import net.minecraft.class_1376;
import net.minecraft.class_1394;
import net.minecraft.class_1399;
import net.minecraft.class_1400;
import net.minecraft.class_1588;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2398;
import net.minecraft.class_3218;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_5132;
import net.minecraft.class_5134;

/**
 * Runic anomaly: evasive blink dodger.
 */
public class RunicAnomalyEntity extends BaseSwarmerRpgMob {

    public RunicAnomalyEntity(class_1299<? extends class_1588> entityType, class_1937 world) {
        super(entityType, world);
        // 25 after super, matching BoneScuttlerEntity.
        this.field_6194 = 25;
    }

    public static class_5132.class_5133 createAttributes() {
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, 36.0)
                .method_26868(class_5134.field_23721, 7.0)
                .method_26868(class_5134.field_23724, 5.0)
                .method_26868(class_5134.field_23719, 0.35)
                .method_26868(class_5134.field_23718, 0.0)
                .method_26868(class_5134.field_23717, 16.0);
    }

    @Override
    protected void method_5959() {
        field_6201.method_6277(0, new class_1347(this));
        // Only this entity registers this goal; the 0.4f is passed through as given.
        field_6201.method_6277(1, new EvasiveBlinkDodgeGoal(this, 0.4f));
        field_6201.method_6277(2, new class_1366(this, 1.25, false));
        field_6201.method_6277(5, new class_1394(this, 1.0));
        field_6201.method_6277(6, new class_1361(this, class_1657.class, 10f));
        field_6201.method_6277(7, new class_1376(this));
        
        field_6185.method_6277(1, new class_1399(this));
        field_6185.method_6277(2, new class_1400<>(this, class_1657.class, true));
    }

    @Override
    public void method_5773() {
        // Calling super first keeps the base's per-call work intact; dropping it would stop
        // whatever the base does on each call.
        super.method_5773();
        
        // Particle trail every 10 ticks
        if (this.method_37908() instanceof class_3218 serverWorld) {
            // The test reads the world's method_8510 rather than a per-entity counter, so every
            // instance in the same world emits on the same calls. For example, 120 passes and 125
            // does not.
            if (this.method_37908().method_8510() % 10 == 0) {
                // Arguments after the particle constant: method_23317, method_23318 plus 0.5,
                // method_23321, then 4, three 0.3 values and 0.1.
                serverWorld.method_14199(
                        class_2398.field_11215,
                        this.method_23317(), this.method_23318() + 0.5, this.method_23321(),
                        4, 0.3, 0.3, 0.3, 0.1
                );
            }
        }
    }

    @Override
    public net.dalsavik.cosmicrpg.mob.MobAffinity getMobAffinity() {
        return net.dalsavik.cosmicrpg.mob.MobAffinity.HOLY;
    }

    @Override
    protected class_3414 method_5994() {
        return class_3417.field_15119;
    }

    @Override
    protected class_3414 method_6011(class_1282 source) {
        // The source is ignored; this constant and the one below appear in no other entity here.
        return class_3417.field_26980;
    }

    @Override
    protected class_3414 method_6002() {
        return class_3417.field_26979;
    }
}
