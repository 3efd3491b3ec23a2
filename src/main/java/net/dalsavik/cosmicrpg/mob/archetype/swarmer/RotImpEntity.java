/*
 * Sets up a NATURE swarmer that flocks through SwarmFlockingGoal, keyed to its own class, and
 * extends method_6078. That override lets the base handle the call first. Then, only when
 * method_37908 returns a class_3218, it has that world emit class_2398.field_11246 particles at
 * the entity's position. ToxicGrubEntity runs the same pattern with smaller numbers. All three
 * sound constants are the ones ShadowFiendEntity returns.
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
import net.minecraft.class_2398;
import net.minecraft.class_3218;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_5132;
import net.minecraft.class_5134;

/**
 * Rot imp: flocks with its kind and releases a particle puff when slain.
 */
public class RotImpEntity extends BaseSwarmerRpgMob {

    public RotImpEntity(class_1299<? extends class_1588> entityType, class_1937 world) {
        super(entityType, world);
        // 20 after super, as in MossSlimeEntity.
        this.field_6194 = 20;
    }

    public static class_5132.class_5133 createAttributes() {
        // Its 0.36 field_23719 matches BoneScuttlerEntity. Its field_23718 is 0.0, against that
        // sibling's 0.1.
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, 28.0)
                .method_26868(class_5134.field_23721, 6.0)
                .method_26868(class_5134.field_23724, 2.0)
                .method_26868(class_5134.field_23719, 0.36)
                .method_26868(class_5134.field_23718, 0.0)
                .method_26868(class_5134.field_23717, 16.0);
    }

    @Override
    protected void method_5959() {
        field_6201.method_6277(0, new class_1347(this));
        // Own class as the key, so this goal instance is given a different class argument than
        // BoneScuttlerEntity's or SparkMiteEntity's.
        field_6201.method_6277(1, new SwarmFlockingGoal(this, RotImpEntity.class));
        field_6201.method_6277(2, new class_1366(this, 1.25, false));
        field_6201.method_6277(5, new class_1394(this, 1.0));
        field_6201.method_6277(6, new class_1361(this, class_1657.class, 8f));
        field_6201.method_6277(7, new class_1376(this));

        field_6185.method_6277(1, new class_1399(this));
        field_6185.method_6277(2, new class_1400<>(this, class_1657.class, true));
    }

    @Override
    public void method_6078(class_1282 damageSource) {
        // Base handling completes first; if it throws, the particle step below is never reached.
        super.method_6078(damageSource);
        
        // In any world that is not a class_3218 the method ends after super with no effect. The
        // binding also supplies the typed reference that method_14199 needs.
        if (this.method_37908() instanceof class_3218 serverWorld) {
            // Arguments, in order: the particle constant, then the three coordinates from
            // method_23317, method_23318 plus 0.3 and method_23321, then 15, three 0.4 values and
            // 0.1. Against ToxicGrubEntity's 0.2, 10, 0.3 and 0.05, every number here is larger.
            serverWorld.method_14199(
                    class_2398.field_11246,
                    this.method_23317(), this.method_23318() + 0.3, this.method_23321(),
                    15, 0.4, 0.4, 0.4, 0.1
            );
        }
    }

    @Override
    public net.dalsavik.cosmicrpg.mob.MobAffinity getMobAffinity() {
        return net.dalsavik.cosmicrpg.mob.MobAffinity.NATURE;
    }

    @Override
    protected class_3414 method_5994() {
        // Same constant as ShadowFiendEntity, as are the two below.
        return class_3417.field_14812;
    }

    @Override
    protected class_3414 method_6011(class_1282 source) {
        return class_3417.field_15072;
    }

    @Override
    protected class_3414 method_6002() {
        return class_3417.field_14964;
    }
}
