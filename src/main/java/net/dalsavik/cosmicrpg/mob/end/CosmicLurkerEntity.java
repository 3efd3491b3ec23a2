/*
 * Defines a mid-weight DARK-affinity End mob that pairs VoidDisintegrationBeamGoal with
 * class_1366. createAttributes sets its stats, and method_5959 registers the same goal layout as
 * AbyssalEyeEntity but with smaller beam arguments. The remaining overrides return fixed
 * constants.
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
 * CosmicLurkerEntity
 * -------------------
 * End caster built around a short-range void disintegration beam.
 */
public class CosmicLurkerEntity extends BaseEndRpgMob {

    /**
     * Sets field_6194 to 75, the same value as EnderMantisEntity.
     */
    public CosmicLurkerEntity(class_1299<? extends class_1588> entityType, class_1937 world) {
        super(entityType, world);
        this.field_6194 = 75;
    }

    public static class_5132.class_5133 createAttributes() {
        // 110.0 puts it between the Abyssal Eye (85.0) and the Mantis (125.0). field_23719 at 0.30
        // matches the Mindweaver's.
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, 110.0)
                .method_26868(class_5134.field_23724, 6.0)
                .method_26868(class_5134.field_23721, 14.0)
                .method_26868(class_5134.field_23719, 0.30)
                .method_26868(class_5134.field_23718, 0.5)
                .method_26868(class_5134.field_23717, 16.0);
    }

    @Override
    protected void method_5959() {
        this.field_6201.method_6277(0, new class_1347(this));
        // 12.0F and 10.0 are below the Abyssal Eye's 20.0F and 14.0 for the same goal class.
        this.field_6201.method_6277(1, new VoidDisintegrationBeamGoal(this, 12.0F, 10.0));
        this.field_6201.method_6277(2, new class_1366(this, 1.25, false));
        this.field_6201.method_6277(5, new class_1394(this, 1.0));
        this.field_6201.method_6277(6, new class_1361(this, class_1657.class, 8.0F));
        this.field_6201.method_6277(7, new class_1376(this));

        // Matches every other mob here: class_1399 at 1, then class_1400 hunting class_1657 at 2.
        this.field_6185.method_6277(1, new class_1399(this));
        this.field_6185.method_6277(2, new class_1400<>(this, class_1657.class, true));
    }

    @Override
    public MobAffinity getMobAffinity() {
        // Constant DARK; nothing about the mob changes it.
        return MobAffinity.DARK;
    }

    @Override
    protected class_3414 method_5994() {
        return class_3417.field_15034;
    }

    @Override
    protected class_3414 method_6011(class_1282 damageSource) {
        // Returns field_15212 without reading damageSource.
        return class_3417.field_15212;
    }

    @Override
    protected class_3414 method_6002() {
        return class_3417.field_15124;
    }
}
