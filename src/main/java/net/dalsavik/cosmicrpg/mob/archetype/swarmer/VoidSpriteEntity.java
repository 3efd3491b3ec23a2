/*
 * Defines a swarmer mob on top of BaseSwarmerRpgMob. The constructor forwards to the parent and
 * then sets field_6194, and createAttributes builds a fixed attribute builder with six entries.
 * method_5959 fills field_6201 with six goals and field_6185 with two. The remaining overrides
 * return constants: DARK as affinity and one class_3417 value per hook, so no instance state
 * changes what they give.
 */
package net.dalsavik.cosmicrpg.mob.archetype.swarmer;

import net.dalsavik.cosmicrpg.mob.MobAffinity;
import net.dalsavik.cosmicrpg.mob.ai.swarmer.EvasiveBlinkDodgeGoal;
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

public class VoidSpriteEntity extends BaseSwarmerRpgMob {
    public VoidSpriteEntity(class_1299<? extends class_1588> entityType, class_1937 world) {
        super(entityType, world);
        // This runs after super(...) returns, so 20 replaces whatever value the parent
        // constructors left in field_6194.
        this.field_6194 = 20;
    }

    public static class_5132.class_5133 createAttributes() {
        // Static and reads no instance state. Unlike the titans, it sets no field_23725 entry, and
        // it gives field_23718 0.0 where they give 1.0.
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, 24.0D)
                .method_26868(class_5134.field_23724, 1.0D)
                .method_26868(class_5134.field_23721, 5.0D)
                .method_26868(class_5134.field_23719, 0.40D)
                .method_26868(class_5134.field_23718, 0.0D)
                .method_26868(class_5134.field_23717, 16.0D);
    }

    @Override
    protected void method_5959() {
        this.field_6201.method_6277(0, new class_1347(this));
        // The only swarmer-specific goal here, built from this entity and 0.50F; it sits between
        // slot 0 and the class_1366 goal at slot 2.
        this.field_6201.method_6277(1, new EvasiveBlinkDodgeGoal(this, 0.50F));
        this.field_6201.method_6277(2, new class_1366(this, 1.30D, false));
        this.field_6201.method_6277(5, new class_1394(this, 1.00D));
        this.field_6201.method_6277(6, new class_1361(this, class_1657.class, 8.0F));
        this.field_6201.method_6277(7, new class_1376(this));
        this.field_6185.method_6277(1, new class_1399(this));
        this.field_6185.method_6277(2, new class_1400<>(this, class_1657.class, true));
    }

    @Override
    public MobAffinity getMobAffinity() {
        return MobAffinity.DARK;
    }

    @Override
    protected class_3414 method_5994() {
        return class_3417.field_15137;
    }

    @Override
    protected class_3414 method_6011(class_1282 source) {
        // The source is ignored, so every class_1282 passed in yields the same constant.
        return class_3417.field_14582;
    }

    @Override
    protected class_3414 method_6002() {
        return class_3417.field_15230;
    }
}
