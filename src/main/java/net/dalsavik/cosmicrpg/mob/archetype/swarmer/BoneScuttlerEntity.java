/*
 * Sets up a DARK swarmer that registers SwarmFlockingGoal, keyed to its own class, at field_6201
 * priority 1. This pushes its class_1366 goal down to priority 2. Everything else is fixed data:
 * field_6194 of 25, an attribute set, two field_6185 goals and three sound constants. The only
 * overrides besides goal setup are the affinity and sound getters.
 */
package net.dalsavik.cosmicrpg.mob.archetype.swarmer;

import net.dalsavik.cosmicrpg.mob.MobAffinity;
import net.dalsavik.cosmicrpg.mob.ai.swarmer.SwarmFlockingGoal;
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
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_5132;
import net.minecraft.class_5134;

/**
 * Bone scuttler: coordinates with its kind to swarm.
 */
public class BoneScuttlerEntity extends BaseSwarmerRpgMob {

    public BoneScuttlerEntity(class_1299<? extends class_1588> entityType, class_1937 world) {
        super(entityType, world);
        // Written after super so it wins over the base; 25 lies between the lowest value here (15)
        // and ShadowFiendEntity's 35.
        this.field_6194 = 25;
    }

    /**
     * Its field_23724 of 4.0 is the figure MossSlimeEntity's inline note compares against. Its
     * field_23718 of 0.1 is the only value between the 0.0 and 0.2 its siblings use.
     */
    public static class_5132.class_5133 createAttributes() {
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, 32.0)
                .method_26868(class_5134.field_23721, 7.0)
                .method_26868(class_5134.field_23724, 4.0)
                .method_26868(class_5134.field_23719, 0.36)
                .method_26868(class_5134.field_23718, 0.1)
                .method_26868(class_5134.field_23717, 16.0);
    }

    @Override
    protected void method_5959() {
        field_6201.method_6277(0, new class_1347(this));
        // The goal receives this exact class, as RotImpEntity and SparkMiteEntity pass theirs.
        // Each flocking species therefore hands the goal a different class argument.
        field_6201.method_6277(1, new SwarmFlockingGoal(this, BoneScuttlerEntity.class));
        // Sits at 2 only because flocking holds slot 1; the 1.25 and false arguments match the
        // non-flocking BloodLeechEntity.
        field_6201.method_6277(2, new class_1366(this, 1.25, false));
        field_6201.method_6277(5, new class_1394(this, 1.0));
        field_6201.method_6277(6, new class_1361(this, class_1657.class, 8f));
        field_6201.method_6277(7, new class_1376(this));

        field_6185.method_6277(1, new class_1399(this));
        field_6185.method_6277(2, new class_1400<>(this, class_1657.class, true));
    }

    @Override
    public net.dalsavik.cosmicrpg.mob.MobAffinity getMobAffinity() {
        return net.dalsavik.cosmicrpg.mob.MobAffinity.DARK;
    }

    @Override
    protected class_3414 method_5994() {
        return class_3417.field_15200;
    }

    @Override
    protected class_3414 method_6011(class_1282 source) {
        return class_3417.field_15069;
    }

    @Override
    protected class_3414 method_6002() {
        return class_3417.field_14877;
    }
}
