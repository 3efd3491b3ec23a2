/*
 * Sets up the DARK swarmer with the highest field_6194 (35), field_23716 (48.0) and field_23721
 * (9.0) in this package. Its one behaviour is in method_6121. After the inherited attempt returns
 * true against a class_1309, it gives that target a new class_1293 built from
 * class_1294.field_38092. There is no extra goal here, so class_1366 sits directly at field_6201
 * priority 1.
 */
package net.dalsavik.cosmicrpg.mob.archetype.swarmer;

import net.dalsavik.cosmicrpg.mob.MobAffinity;
import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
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
 * Shadow fiend: applies a brief status effect on hit.
 */
public class ShadowFiendEntity extends BaseSwarmerRpgMob {

    public ShadowFiendEntity(class_1299<? extends class_1588> entityType, class_1937 world) {
        super(entityType, world);
        // Assigned after super so 35 replaces the base value.
        this.field_6194 = 35;
    }

    public static class_5132.class_5133 createAttributes() {
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, 48.0)
                .method_26868(class_5134.field_23721, 9.0)
                .method_26868(class_5134.field_23724, 4.0)
                .method_26868(class_5134.field_23719, 0.37)
                .method_26868(class_5134.field_23718, 0.2)
                .method_26868(class_5134.field_23717, 16.0);
    }

    @Override
    protected void method_5959() {
        field_6201.method_6277(0, new class_1347(this));
        // 1.3 is the largest value any entity here passes to class_1366.
        field_6201.method_6277(1, new class_1366(this, 1.3, false));
        field_6201.method_6277(5, new class_1394(this, 1.0));
        // 10f, as in PygmyGoblinTricksterEntity and RunicAnomalyEntity.
        field_6201.method_6277(6, new class_1361(this, class_1657.class, 10f));
        field_6201.method_6277(7, new class_1376(this));

        field_6185.method_6277(1, new class_1399(this));
        field_6185.method_6277(2, new class_1400<>(this, class_1657.class, true));
    }

    @Override
    public boolean method_6121(class_1297 target) {
        // Super first, so the effect follows only hits it reports as successful; a false result
        // passes through untouched.
        boolean success = super.method_6121(target);
        // The pattern binding provides the class_1309 reference that method_6092 is called on; a
        // target of any other type gets the hit without the effect.
        if (success && target instanceof class_1309 living) {
            // A new class_1293 is built on every successful hit, and 60 and 0 are passed as given;
            // repeated hits each call method_6092 again.
            living.method_6092(new class_1293(class_1294.field_38092, 60, 0));
        }
        return success;
    }

    @Override
    public net.dalsavik.cosmicrpg.mob.MobAffinity getMobAffinity() {
        return net.dalsavik.cosmicrpg.mob.MobAffinity.DARK;
    }

    @Override
    protected class_3414 method_5994() {
        // Same constant as RotImpEntity, as are the two below.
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
