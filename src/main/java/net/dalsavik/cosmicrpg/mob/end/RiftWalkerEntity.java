/*
 * Defines an entity on BaseEndRpgMob with fixed attributes, DARK affinity and constant sounds. Its
 * goal list is led by EnderBlinkStrikeGoal. method_5959 registers that goal at priority 1 with a
 * 16.0F argument, ahead of class_1366 at 2, and leaves the stock goals at the same priorities as
 * its siblings. WarpSeekerEntity uses the same goal class with 9.0F. It also returns the same
 * sound fields from method_6011 and method_6002.
 */
package net.dalsavik.cosmicrpg.mob.end;

import net.dalsavik.cosmicrpg.mob.MobAffinity;
import net.dalsavik.cosmicrpg.mob.ai.end.EnderBlinkStrikeGoal;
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

public class RiftWalkerEntity extends BaseEndRpgMob {
    public RiftWalkerEntity(class_1299<? extends class_1588> entityType, class_1937 world) {
        super(entityType, world);
        // Overwrites field_6194 after the base constructor runs. At 70 it is second only to
        // SingularityGolem's 150 among these entities.
        this.field_6194 = 70;
    }

    /**
     * field_23718 is 0.4D, between VoidRay's 0.2D and SingularityGolem's 1.0D. field_23717 is
     * 16.0D, the same value every entity in this package sets.
     */
    public static class_5132.class_5133 createAttributes() {
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, 105.0D)
                .method_26868(class_5134.field_23724, 6.0D)
                .method_26868(class_5134.field_23721, 14.0D)
                .method_26868(class_5134.field_23719, 0.31D)
                .method_26868(class_5134.field_23718, 0.4D)
                .method_26868(class_5134.field_23717, 16.0D);
    }

    @Override
    protected void method_5959() {
        this.field_6201.method_6277(0, new class_1347(this));
        // The 16.0F argument is the only per-entity input given to EnderBlinkStrikeGoal.
        // WarpSeeker passes 9.0F to the same class.
        this.field_6201.method_6277(1, new EnderBlinkStrikeGoal(this, 16.0F));
        // The speed argument 1.25D matches WarpSeeker. All five entities pass false as the third
        // argument.
        this.field_6201.method_6277(2, new class_1366(this, 1.25D, false));
        this.field_6201.method_6277(5, new class_1394(this, 1.0D));
        this.field_6201.method_6277(6, new class_1361(this, class_1657.class, 8.0F));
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
        return class_3417.field_14967;
    }

    /**
     * The source is ignored. field_14797 is also what WarpSeeker returns here.
     */
    @Override
    protected class_3414 method_6011(class_1282 source) {
        return class_3417.field_14797;
    }

    @Override
    protected class_3414 method_6002() {
        return class_3417.field_14608;
    }
}
