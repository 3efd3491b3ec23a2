/*
 * Defines an entity on top of BaseEndRpgMob. A static attribute builder fixes its stats, and
 * method_5959 fills the two selectors field_6201 and field_6185 with stock goals only. It reports
 * MobAffinity.DARK and returns a constant sound event from each of three overrides.
 * createAttributes reads no instance state, while the other methods run on a constructed entity.
 * Unlike the other entities in this package, it registers no custom goal, so class_1366 takes
 * priority 1 itself.
 */
package net.dalsavik.cosmicrpg.mob.end;

import net.dalsavik.cosmicrpg.mob.MobAffinity;
import net.dalsavik.cosmicrpg.mob.base.BaseEndRpgMob;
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

public class NullParasiteEntity extends BaseEndRpgMob {
    public NullParasiteEntity(class_1299<? extends class_1588> entityType, class_1937 world) {
        super(entityType, world);
        // Assigned after super returns, so 20 replaces whatever the base constructor stored in
        // field_6194. It is the lowest value among the five entities here, which otherwise range
        // from 30 to 150.
        this.field_6194 = 20;
    }

    /**
     * Sets six keys once each on the builder returned by class_1588.method_26918. field_23718 is
     * 0.0D here, the lowest of the five entities, and field_23716 at 28.0D is also the smallest.
     */
    public static class_5132.class_5133 createAttributes() {
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, 28.0D)
                .method_26868(class_5134.field_23724, 1.0D)
                .method_26868(class_5134.field_23721, 7.0D)
                .method_26868(class_5134.field_23719, 0.38D)
                .method_26868(class_5134.field_23718, 0.0D)
                .method_26868(class_5134.field_23717, 16.0D);
    }

    /**
     * Priorities run 0, 1, 5, 6 and 7 on field_6201, and 1 and 2 on field_6185. Slots 2 to 4 stay
     * empty because no custom goal precedes class_1366.
     */
    @Override
    protected void method_5959() {
        this.field_6201.method_6277(0, new class_1347(this));
        this.field_6201.method_6277(1, new class_1366(this, 1.35D, false));
        this.field_6201.method_6277(5, new class_1394(this, 1.0D));
        this.field_6201.method_6277(6, new class_1361(this, class_1657.class, 6.0F));
        this.field_6201.method_6277(7, new class_1376(this));
        // The empty Class array passes no extra classes to class_1399.
        this.field_6185.method_6277(1, new class_1399(this, new Class[0]));
        this.field_6185.method_6277(2, new class_1400(this, class_1657.class, true));
    }

    @Override
    public MobAffinity getMobAffinity() {
        return MobAffinity.DARK;
    }

    @Override
    protected class_3414 method_5994() {
        return class_3417.field_14786;
    }

    /**
     * The source argument is ignored, so every source yields field_14593.
     */
    @Override
    protected class_3414 method_6011(class_1282 source) {
        return class_3417.field_14593;
    }

    @Override
    protected class_3414 method_6002() {
        return class_3417.field_14673;
    }
}
