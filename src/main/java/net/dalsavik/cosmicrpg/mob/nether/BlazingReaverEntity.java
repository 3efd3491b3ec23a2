/*
 * Defines a fire-affinity hostile mob on BaseNetherRpgMob whose attack goals run in a fixed order
 * of precedence: HellfireChargeGoal first, SulfuricShockwaveGoal second and plain melee third.
 * Base stats come from the static builder and the experience reward from the constructor. The
 * affinity and sounds come from constant overrides that hold no state of their own.
 */
package net.dalsavik.cosmicrpg.mob.nether;

import net.dalsavik.cosmicrpg.mob.MobAffinity;
import net.dalsavik.cosmicrpg.mob.ai.nether.HellfireChargeGoal;
import net.dalsavik.cosmicrpg.mob.ai.nether.SulfuricShockwaveGoal;
import net.dalsavik.cosmicrpg.mob.base.BaseNetherRpgMob;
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
 * Blazing Reaver
 * Fire-affine nether mob with hellfire charge, shockwave and melee attacks.
 */
public class BlazingReaverEntity extends BaseNetherRpgMob {

    public BlazingReaverEntity(class_1299<? extends class_1588> entityType, class_1937 world) {
        super(entityType, world);
        // Assigned after super, so it overrides any reward the base constructor set.
        this.field_6194 = 75; // Experience reward
    }

    // --- ATTRIBUTES ---

    public static class_5132.class_5133 createAttributes() {
        // Begins from class_1588.method_26918() and sets six base values on top, with 100.0 on
        // field_23716 and 16.0 on field_23717.
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, 100.0)
                .method_26868(class_5134.field_23724, 8.0)
                .method_26868(class_5134.field_23721, 15.0)
                .method_26868(class_5134.field_23719, 0.30)
                .method_26868(class_5134.field_23718, 0.5)
                .method_26868(class_5134.field_23717, 16.0);
    }

    // --- AI ---

    @Override
    protected void method_5959() {
        this.field_6201.method_6277(0, new class_1347(this));
        // The charge at 1 is preferred over the shockwave at 2 and melee at 3 whenever it can
        // start; changing these numbers changes which attack the mob opens with.
        this.field_6201.method_6277(1, new HellfireChargeGoal(this, 1.3, 16f));
        this.field_6201.method_6277(2, new SulfuricShockwaveGoal(this, 18f, 4.5));
        this.field_6201.method_6277(3, new class_1366(this, 1.25, false));
        this.field_6201.method_6277(5, new class_1394(this, 1.0));
        this.field_6201.method_6277(6, new class_1361(this, class_1657.class, 8f));
        this.field_6201.method_6277(7, new class_1376(this));

        // Striking back at whatever hurt it (priority 1) beats searching for a class_1657
        // (priority 2).
        this.field_6185.method_6277(1, new class_1399(this));
        this.field_6185.method_6277(2, new class_1400(this, class_1657.class, true));
    }

    // --- RPG HOOK ---

    @Override
    public MobAffinity getMobAffinity() {
        return MobAffinity.FIRE;
    }

    // --- SOUNDS ---

    @Override
    protected class_3414 method_5994() {
        return class_3417.field_25728;
    }

    @Override
    protected class_3414 method_6011(class_1282 source) {
        // The source is ignored, so every kind of damage gives the same sound.
        return class_3417.field_25731;
    }

    @Override
    protected class_3414 method_6002() {
        return class_3417.field_25730;
    }
}
