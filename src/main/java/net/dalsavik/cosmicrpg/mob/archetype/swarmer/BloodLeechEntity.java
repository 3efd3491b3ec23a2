/*
 * Sets up a NATURE swarmer almost entirely as fixed data: a field_6194 of 15, a class_1588
 * attribute set, goals on field_6201 and field_6185, and three sound constants. Its one added
 * behaviour is in method_6121. That method calls the inherited version first. When that returns
 * true and the target is a class_1309, it calls method_6025 with 2.0 on itself. No state is kept
 * between calls.
 */
package net.dalsavik.cosmicrpg.mob.archetype.swarmer;

import net.dalsavik.cosmicrpg.mob.MobAffinity;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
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
 * Blood leech: heals itself whenever its attack lands.
 */
public class BloodLeechEntity extends BaseSwarmerRpgMob {

    /**
     * Assigned after super, so 15 replaces anything the base constructor put in field_6194.
     */
    public BloodLeechEntity(class_1299<? extends class_1588> entityType, class_1937 world) {
        super(entityType, world);
        this.field_6194 = 15;
    }

    /**
     * Builds on class_1588.method_26918 by chaining six method_26868 calls. Its field_23716 of
     * 22.0 is the second lowest here, above SparkMiteEntity's 20.0.
     */
    public static class_5132.class_5133 createAttributes() {
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, 22.0)
                .method_26868(class_5134.field_23721, 4.0)
                .method_26868(class_5134.field_23724, 1.0)
                .method_26868(class_5134.field_23719, 0.34)
                .method_26868(class_5134.field_23718, 0.0)
                .method_26868(class_5134.field_23717, 16.0);
    }

    @Override
    protected void method_5959() {
        field_6201.method_6277(0, new class_1347(this));
        // 1.25 and false here; MossSlimeEntity and ToxicGrubEntity pass 1.2 and ShadowFiendEntity
        // 1.3 in this position.
        field_6201.method_6277(1, new class_1366(this, 1.25, false));
        field_6201.method_6277(5, new class_1394(this, 1.0));
        field_6201.method_6277(6, new class_1361(this, class_1657.class, 8f));
        field_6201.method_6277(7, new class_1376(this));

        field_6185.method_6277(1, new class_1399(this));
        field_6185.method_6277(2, new class_1400<>(this, class_1657.class, true));
    }

    @Override
    public boolean method_6121(class_1297 target) {
        // Super runs first because the heal depends on its boolean. On false, or on a target that
        // is not a class_1309, nothing extra happens and the result passes through unchanged.
        boolean success = super.method_6121(target);
        if (success && target instanceof class_1309 living) {
            // A constant 2.0 on every landed hit; nothing from the hit itself scales it.
            this.method_6025(2.0f);
        }
        return success;
    }

    @Override
    protected class_3414 method_5994() {
        return class_3417.field_14786;
    }

    @Override
    protected class_3414 method_6011(class_1282 source) {
        return class_3417.field_15014;
    }

    @Override
    protected class_3414 method_6002() {
        return class_3417.field_14763;
    }

    @Override
    public net.dalsavik.cosmicrpg.mob.MobAffinity getMobAffinity() {
        return net.dalsavik.cosmicrpg.mob.MobAffinity.NATURE;
    }
}
