/*
 * Declares a fire-affinity beast with fixed attributes, goals and sounds. BeastPounceGoal at 1
 * runs ahead of class_1366 at 2. Unlike CinderHoundEntity, it has no PackHuntCoordinationGoal, so
 * priorities 3 and 4 are empty. Target goals are class_1399 ahead of class_1400 aimed at
 * class_1657.
 */
package net.dalsavik.cosmicrpg.mob.archetype.beast;

import net.dalsavik.cosmicrpg.mob.MobAffinity;
import net.dalsavik.cosmicrpg.mob.ai.beast.BeastPounceGoal;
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
 * Desert crawler that leaps at its target once wounded and otherwise fights in plain melee.
 */
public class DuneSandcrawlerEntity extends BaseBeastRpgMob {

    public DuneSandcrawlerEntity(class_1299<? extends class_1588> entityType, class_1937 world) {
        super(entityType, world);
        // Set after super so it overrides any superclass value; 60, the same as
        // TrenchCrawlerEntity.
        this.field_6194 = 60;
    }

    public static class_5132.class_5133 createAttributes() {
        // Same six attributes in the same order as the other mobs; the first value here is 95.0.
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, 95.0)
                .method_26868(class_5134.field_23724, 9.0)
                .method_26868(class_5134.field_23721, 12.0)
                .method_26868(class_5134.field_23719, 0.30)
                .method_26868(class_5134.field_23718, 0.5)
                .method_26868(class_5134.field_23717, 16.0);
    }

    @Override
    protected void method_5959() {
        this.field_6201.method_6277(0, new class_1347(this));
        // 12.0f matches CinderHoundEntity's pounce argument.
        this.field_6201.method_6277(1, new BeastPounceGoal(this, 12.0f));
        // Speed 1.25 is slightly below CinderHoundEntity's 1.3 for the same class_1366 goal.
        this.field_6201.method_6277(2, new class_1366(this, 1.25, false));
        this.field_6201.method_6277(5, new class_1394(this, 1.0));
        this.field_6201.method_6277(6, new class_1361(this, class_1657.class, 8.0f));
        this.field_6201.method_6277(7, new class_1376(this));
        this.field_6185.method_6277(1, new class_1399(this));
        this.field_6185.method_6277(2, new class_1400<>(this, class_1657.class, true));
    }

    @Override
    public MobAffinity getMobAffinity() {
        return MobAffinity.FIRE;
    }

    /**
     * The damage sound ignores its source, so every hit plays field_14593.
     */
    @Override
    protected class_3414 method_5994() { return class_3417.field_14786; }
    @Override
    protected class_3414 method_6011(class_1282 source) { return class_3417.field_14593; }
    @Override
    protected class_3414 method_6002() { return class_3417.field_14673; }
}
