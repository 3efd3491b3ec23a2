/*
 * Defines the heaviest entity in this package on BaseEndRpgMob. Its attribute builder gives the
 * largest field_23716, field_23724, field_23721 and field_23718 values and the slowest
 * field_23719. method_5959 puts EventHorizonVortexGoal at priority 1, before class_1366 at 2, and
 * keeps the same stock goals and target goals as its siblings. Affinity is DARK, and each of the
 * three sound overrides returns one fixed field of class_3417.
 */
package net.dalsavik.cosmicrpg.mob.end;

import net.dalsavik.cosmicrpg.mob.MobAffinity;
import net.dalsavik.cosmicrpg.mob.ai.end.EventHorizonVortexGoal;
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

public class SingularityGolemEntity extends BaseEndRpgMob {
    public SingularityGolemEntity(class_1299<? extends class_1588> entityType, class_1937 world) {
        super(entityType, world);
        // Set after super returns. 150 is the highest field_6194 value among the five entities,
        // more than double RiftWalker's 70.
        this.field_6194 = 150;
    }

    /**
     * Sets the largest field_23716 (270.0D), field_23724 (17.0D) and field_23721 (24.0D) among
     * these entities, and the lowest field_23719 (0.20D). field_23718 at 1.0D is the only value of
     * that key above 0.4D.
     */
    public static class_5132.class_5133 createAttributes() {
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, 270.0D)
                .method_26868(class_5134.field_23724, 17.0D)
                .method_26868(class_5134.field_23721, 24.0D)
                .method_26868(class_5134.field_23719, 0.20D)
                .method_26868(class_5134.field_23718, 1.0D)
                .method_26868(class_5134.field_23717, 16.0D);
    }

    @Override
    protected void method_5959() {
        this.field_6201.method_6277(0, new class_1347(this));
        // EventHorizonVortexGoal receives 30.0F and 9.0D, its only inputs besides this entity. How
        // each one is used is decided inside that goal.
        this.field_6201.method_6277(1, new EventHorizonVortexGoal(this, 30.0F, 9.0D));
        // 1.15D is the smallest speed argument passed to class_1366 in this package, against 1.35D
        // for NullParasite.
        this.field_6201.method_6277(2, new class_1366(this, 1.15D, false));
        this.field_6201.method_6277(5, new class_1394(this, 1.0D));
        // 10.0F matches VoidRay and is the widest class_1361 argument among these entities.
        this.field_6201.method_6277(6, new class_1361(this, class_1657.class, 10.0F));
        this.field_6201.method_6277(7, new class_1376(this));
        this.field_6185.method_6277(1, new class_1399(this, new Class[0]));
        this.field_6185.method_6277(2, new class_1400(this, class_1657.class, true));
    }

    @Override
    public MobAffinity getMobAffinity() {
        return MobAffinity.DARK;
    }

    @Override
    protected class_3414 method_5994() {
        return class_3417.field_14802;
    }

    /**
     * The source argument is ignored, so every source returns field_14959.
     */
    @Override
    protected class_3414 method_6011(class_1282 source) {
        return class_3417.field_14959;
    }

    @Override
    protected class_3414 method_6002() {
        return class_3417.field_15136;
    }
}
