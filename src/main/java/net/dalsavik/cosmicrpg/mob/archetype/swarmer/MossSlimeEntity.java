/*
 * Sets up a NATURE swarmer with no custom behaviour, only data overrides for field_6194,
 * attributes, goals, affinity and sounds. Its field_23719 of 0.30 is the slowest after
 * ToxicGrubEntity's 0.28. It passes 1.2 to class_1366, and its method_6011 and method_6002 return
 * the same constants as BloodLeechEntity.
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
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_5132;
import net.minecraft.class_5134;

/**
 * Moss slime: a spongy nature-born swarmer with moderate defense.
 */
public class MossSlimeEntity extends BaseSwarmerRpgMob {

    public MossSlimeEntity(class_1299<? extends class_1588> entityType, class_1937 world) {
        super(entityType, world);
        // 20 after super, matching RotImpEntity.
        this.field_6194 = 20;
    }

    public static class_5132.class_5133 createAttributes() {
        // Its field_23718 of 0.2 ties PygmyGoblinTricksterEntity and ShadowFiendEntity for highest
        // here. Its 30.0 field_23716 sits just below BoneScuttlerEntity's 32.0.
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, 30.0)
                .method_26868(class_5134.field_23721, 5.0)
                .method_26868(class_5134.field_23724, 2.0)  // Lower armor than bone, spongier
                .method_26868(class_5134.field_23719, 0.30)
                .method_26868(class_5134.field_23718, 0.2)
                .method_26868(class_5134.field_23717, 16.0);
    }

    @Override
    protected void method_5959() {
        // Same priorities as BloodLeechEntity: nothing is registered between 1 and 5 on
        // field_6201.
        field_6201.method_6277(0, new class_1347(this));
        // 1.2, as in ToxicGrubEntity, instead of the 1.25 most siblings pass.
        field_6201.method_6277(1, new class_1366(this, 1.2, false));
        field_6201.method_6277(5, new class_1394(this, 1.0));
        field_6201.method_6277(6, new class_1361(this, class_1657.class, 8f));
        field_6201.method_6277(7, new class_1376(this));

        field_6185.method_6277(1, new class_1399(this));
        field_6185.method_6277(2, new class_1400<>(this, class_1657.class, true));
    }

    @Override
    public net.dalsavik.cosmicrpg.mob.MobAffinity getMobAffinity() {
        return net.dalsavik.cosmicrpg.mob.MobAffinity.NATURE;
    }

    @Override
    protected class_3414 method_5994() {
        return class_3417.field_15095;
    }

    @Override
    protected class_3414 method_6011(class_1282 source) {
        return class_3417.field_15014;
    }

    @Override
    protected class_3414 method_6002() {
        return class_3417.field_14763;
    }
}
