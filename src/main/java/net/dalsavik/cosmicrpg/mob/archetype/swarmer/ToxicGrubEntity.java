/*
 * Sets up a NATURE swarmer with no extra goals that extends method_6078 with a particle burst
 * after the base handling. It uses the same particle constant and call shape as RotImpEntity, but
 * with smaller numbers. It is the slowest swarmer here at 0.28 field_23719, passes 1.2 to
 * class_1366, and shares all three sound constants with SparkMiteEntity.
 */
package net.dalsavik.cosmicrpg.mob.archetype.swarmer;

import net.dalsavik.cosmicrpg.mob.MobAffinity;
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
 * Toxic grub: bursts into particles on death.
 */
public class ToxicGrubEntity extends BaseSwarmerRpgMob {

    public ToxicGrubEntity(class_1299<? extends class_1588> entityType, class_1937 world) {
        super(entityType, world);
        // 15 after super, so it overrides whatever the base set.
        this.field_6194 = 15;
    }

    public static class_5132.class_5133 createAttributes() {
        // Its 26.0 field_23716 falls between RotImpEntity's 28.0 and BloodLeechEntity's 22.0;
        // field_23718 stays at 0.0.
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, 26.0)
                .method_26868(class_5134.field_23721, 5.0)
                .method_26868(class_5134.field_23724, 2.0)
                .method_26868(class_5134.field_23719, 0.28)
                .method_26868(class_5134.field_23718, 0.0)
                .method_26868(class_5134.field_23717, 16.0);
    }

    @Override
    protected void method_5959() {
        field_6201.method_6277(0, new class_1347(this));
        // 1.2, as in MossSlimeEntity, below the 1.25 most siblings use.
        field_6201.method_6277(1, new class_1366(this, 1.2, false));
        field_6201.method_6277(5, new class_1394(this, 1.0));
        field_6201.method_6277(6, new class_1361(this, class_1657.class, 8f));
        field_6201.method_6277(7, new class_1376(this));

        field_6185.method_6277(1, new class_1399(this));
        field_6185.method_6277(2, new class_1400<>(this, class_1657.class, true));
    }

    @Override
    public void method_6078(class_1282 damageSource) {
        // The base handles the call first; if it throws, no particles follow.
        super.method_6078(damageSource);
        
        // Particle burst where the grub died
        if (this.method_37908() instanceof class_3218 serverWorld) {
            // Emitted only through a class_3218. The arguments are the method_23317 and
            // method_23321 coordinates with method_23318 plus 0.2, then 10, three 0.3 values and
            // 0.05. In any other world type nothing is emitted.
            serverWorld.method_14199(
                    class_2398.field_11246,
                    this.method_23317(), this.method_23318() + 0.2, this.method_23321(),
                    10, 0.3, 0.3, 0.3, 0.05
            );
        }
    }

    @Override
    public net.dalsavik.cosmicrpg.mob.MobAffinity getMobAffinity() {
        return net.dalsavik.cosmicrpg.mob.MobAffinity.NATURE;
    }

    @Override
    protected class_3414 method_5994() {
        // Same constant as SparkMiteEntity and BloodLeechEntity; the two getters below match
        // SparkMiteEntity too.
        return class_3417.field_14786;
    }

    @Override
    protected class_3414 method_6011(class_1282 source) {
        return class_3417.field_14593;
    }

    @Override
    protected class_3414 method_6002() {
        return class_3417.field_14673;
    }
}
