/*
 * Sets up a nature-affinity aquatic hostile with 90 health, 8 armor and 13 attack damage. Its
 * torpedo charge gets the smallest float value of any charge here, 16.0. The charge at priority 1
 * comes before melee, idle roaming and looking around. Targeting prefers whoever hurt it, then
 * players in sight. Its sound trio matches the drowned marauder and, for hurt and death, the
 * siren.
 */
package net.dalsavik.cosmicrpg.mob.archetype.aquatic;

import net.dalsavik.cosmicrpg.mob.MobAffinity;
import net.dalsavik.cosmicrpg.mob.ai.aquatic.AquaticTorpedoChargeGoal;
import net.minecraft.class_1282;
import net.minecraft.class_1299;
import net.minecraft.class_1361;
import net.minecraft.class_1366;
import net.minecraft.class_1376;
import net.minecraft.class_1378;
import net.minecraft.class_1399;
import net.minecraft.class_1400;
import net.minecraft.class_1588;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_5132;
import net.minecraft.class_5134;

public class CoralStalkerEntity extends BaseAquaticRpgMob {
    public CoralStalkerEntity(class_1299<? extends class_1588> entityType, class_1937 world) {
        super(entityType, world);
        // Experience on kill, overwriting the base value after construction.
        field_6194 = 65;
    }

    /**
     * Overrides hostile defaults; 0.4 knockback resistance and a 16-block follow range, equal to
     * the charge float below.
     */
    public static class_5132.class_5133 createAttributes() {
        return class_1588.method_26918()
            .method_26868(class_5134.field_23716, 90.0)
            .method_26868(class_5134.field_23724, 8.0)
            .method_26868(class_5134.field_23721, 13.0)
            .method_26868(class_5134.field_23719, 0.32)
            .method_26868(class_5134.field_23718, 0.4)
            .method_26868(class_5134.field_23717, 16.0);
    }

    protected void method_5959() {
        // The highest-priority goal, given speed value 1.4 and float 16.0.
        field_6201.method_6277(1, new AquaticTorpedoChargeGoal(this, 1.4, 16.0F));
        field_6201.method_6277(2, new class_1366(this, 1.2, false));
        field_6201.method_6277(5, new class_1378(this, 1.0, 10));
        // Looks at players within 10 blocks, shorter than the 12 used by every other file here.
        field_6201.method_6277(6, new class_1361(this, class_1657.class, 10.0F));
        field_6201.method_6277(7, new class_1376(this));
        // Retaliation outranks the visibility-checked player search at priority 2.
        field_6185.method_6277(1, new class_1399(this));
        field_6185.method_6277(2, new class_1400<>(this, class_1657.class, true));
    }

    @Override
    public MobAffinity getMobAffinity() {
        return MobAffinity.NATURE;
    }

    /**
     * Shares ambient, hurt and death events with the drowned marauder; the damage source is not
     * consulted.
     */
    protected class_3414 method_5994() {
        return class_3417.field_15030;
    }

    protected class_3414 method_6011(class_1282 damageSource) {
        return class_3417.field_14571;
    }

    protected class_3414 method_6002() {
        return class_3417.field_15066;
    }
}
