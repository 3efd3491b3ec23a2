/*
 * Sets up a HOLY swarmer that registers PickpocketDistractGoal at field_6201 priority 1, ahead of
 * its class_1366 goal at 2. It also passes 10f rather than 8f to class_1361. Its field_6194 of 30
 * is second only to ShadowFiendEntity's 35. Beyond that it is fixed attribute, goal and sound
 * data, with no callback overridden.
 */
package net.dalsavik.cosmicrpg.mob.archetype.swarmer;

import net.dalsavik.cosmicrpg.mob.MobAffinity;
import net.dalsavik.cosmicrpg.mob.ai.swarmer.PickpocketDistractGoal;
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
 * Pygmy Goblin Trickster: HOLY affinity mini thief.
 * Runs a pickpocket/distract goal ahead of its melee attack.
 */
public class PygmyGoblinTricksterEntity extends BaseSwarmerRpgMob {
    public PygmyGoblinTricksterEntity(class_1299<? extends class_1588> entityType, class_1937 world) {
        super(entityType, world);
        // Assigned after super so it overrides the base value.
        this.field_6194 = 30;
    }

    public static class_5132.class_5133 createAttributes() {
        // Its 42.0 field_23716 and 8.0 field_23721 trail only ShadowFiendEntity. Its 0.38
        // field_23719 ties SparkMiteEntity for the top value here.
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, 42.0)
                .method_26868(class_5134.field_23721, 8.0)
                .method_26868(class_5134.field_23724, 3.0)
                .method_26868(class_5134.field_23719, 0.38)
                .method_26868(class_5134.field_23718, 0.2)
                .method_26868(class_5134.field_23717, 16.0);
    }

    @Override
    protected void method_5959() {
        field_6201.method_6277(0, new class_1347(this));
        // No other entity here registers this goal. It receives only this, so any tuning lives
        // inside the goal.
        field_6201.method_6277(1, new PickpocketDistractGoal(this));
        field_6201.method_6277(2, new class_1366(this, 1.25, false));
        field_6201.method_6277(5, new class_1394(this, 1.0));
        // 10f here, in RunicAnomalyEntity and in ShadowFiendEntity; the other swarmers pass 8f.
        field_6201.method_6277(6, new class_1361(this, class_1657.class, 10f));
        field_6201.method_6277(7, new class_1376(this));

        field_6185.method_6277(1, new class_1399(this));
        field_6185.method_6277(2, new class_1400<>(this, class_1657.class, true));
    }

    @Override
    public net.dalsavik.cosmicrpg.mob.MobAffinity getMobAffinity() {
        return net.dalsavik.cosmicrpg.mob.MobAffinity.HOLY;
    }

    @Override
    protected class_3414 method_5994() {
        // The three sound constants in this class are used by no other entity in this package.
        return class_3417.field_22264;
    }

    @Override
    protected class_3414 method_6011(class_1282 source) {
        return class_3417.field_22269;
    }

    @Override
    protected class_3414 method_6002() {
        return class_3417.field_22267;
    }
}
