/*
 * Defines a DARK-affinity End mob whose fighting centres on VoidDisintegrationBeamGoal, with
 * class_1366 and lower-slot goals behind it. createAttributes supplies its stat builder,
 * method_5959 registers goals into the field_6201 and field_6185 selectors, and the other
 * overrides return a fixed affinity and fixed sounds.
 */
package net.dalsavik.cosmicrpg.mob.end;

import net.dalsavik.cosmicrpg.mob.MobAffinity;
import net.dalsavik.cosmicrpg.mob.ai.end.VoidDisintegrationBeamGoal;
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

/**
 * AbyssalEyeEntity
 * -----------------
 * Beam-focused End threat with disintegration pressure.
 */
public class AbyssalEyeEntity extends BaseEndRpgMob {

    /**
     * Stores 65 in field_6194 after the super call; the other End mobs here use values from 50 to
     * 95.
     */
    public AbyssalEyeEntity(class_1299<? extends class_1588> entityType, class_1937 world) {
        super(entityType, world);
        this.field_6194 = 65;
    }

    public static class_5132.class_5133 createAttributes() {
        // This is the only builder among these mobs that sets field_23720 (0.38). Its field_23716
        // of 85.0 sits just above the Mindweaver's 82.0.
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, 85.0)
                .method_26868(class_5134.field_23724, 4.0)
                .method_26868(class_5134.field_23721, 13.0)
                .method_26868(class_5134.field_23719, 0.28)
                .method_26868(class_5134.field_23720, 0.38)
                .method_26868(class_5134.field_23718, 0.3)
                .method_26868(class_5134.field_23717, 16.0);
    }

    @Override
    protected void method_5959() {
        this.field_6201.method_6277(0, new class_1347(this));
        // Takes slot 1 with 20.0F and 14.0, the largest beam arguments here; CosmicLurkerEntity
        // passes 12.0F and 10.0.
        this.field_6201.method_6277(1, new VoidDisintegrationBeamGoal(this, 20.0F, 14.0));
        this.field_6201.method_6277(2, new class_1366(this, 1.2, false));
        this.field_6201.method_6277(5, new class_1394(this, 1.0));
        this.field_6201.method_6277(6, new class_1361(this, class_1657.class, 12.0F));
        this.field_6201.method_6277(7, new class_1376(this));

        // The same two entries, class_1399 at 1 and class_1400 aimed at class_1657, appear in
        // every mob in this package.
        this.field_6185.method_6277(1, new class_1399(this));
        this.field_6185.method_6277(2, new class_1400<>(this, class_1657.class, true));
    }

    @Override
    public MobAffinity getMobAffinity() {
        // Returns DARK no matter what state the mob is in.
        return MobAffinity.DARK;
    }

    @Override
    protected class_3414 method_5994() {
        return class_3417.field_14714;
    }

    @Override
    protected class_3414 method_6011(class_1282 damageSource) {
        // damageSource is never read, so every source yields field_14679.
        return class_3417.field_14679;
    }

    @Override
    protected class_3414 method_6002() {
        return class_3417.field_15138;
    }
}
