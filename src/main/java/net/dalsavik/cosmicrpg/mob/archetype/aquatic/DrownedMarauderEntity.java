/*
 * Sets up a frost-affinity aquatic hostile with 110 health, 12 armor and 15 attack damage, moving
 * at 0.28 speed. A whirlpool vortex at priority 1 precedes melee, idle roaming and looking around
 * players. The target list prefers whoever hurt it, then players in sight. Its sounds match the
 * coral stalker's.
 */
package net.dalsavik.cosmicrpg.mob.archetype.aquatic;

import net.dalsavik.cosmicrpg.mob.MobAffinity;
import net.dalsavik.cosmicrpg.mob.ai.aquatic.WhirlpoolVortexGoal;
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

public class DrownedMarauderEntity extends BaseAquaticRpgMob {
    public DrownedMarauderEntity(class_1299<? extends class_1588> entityType, class_1937 world) {
        super(entityType, world);
        // Experience on kill, set after super so the base default is overwritten.
        field_6194 = 75;
    }

    /**
     * Knockback resistance of 0.6 sits mid-range, and the 16-block follow range equals the vortex
     * float below.
     */
    public static class_5132.class_5133 createAttributes() {
        return class_1588.method_26918()
            .method_26868(class_5134.field_23716, 110.0)
            .method_26868(class_5134.field_23724, 12.0)
            .method_26868(class_5134.field_23721, 15.0)
            .method_26868(class_5134.field_23719, 0.28)
            .method_26868(class_5134.field_23718, 0.6)
            .method_26868(class_5134.field_23717, 16.0);
    }

    protected void method_5959() {
        // Vortex float 16.0, smaller than the leviathan's 18.0 and the juggernaut's 20.0.
        field_6201.method_6277(1, new WhirlpoolVortexGoal(this, 16.0F));
        // Melee at 1.2 times speed can run only when the vortex above leaves room.
        field_6201.method_6277(2, new class_1366(this, 1.2, false));
        field_6201.method_6277(5, new class_1378(this, 1.0, 10));
        field_6201.method_6277(6, new class_1361(this, class_1657.class, 12.0F));
        field_6201.method_6277(7, new class_1376(this));
        // Retaliation outranks the visibility-checked player search.
        field_6185.method_6277(1, new class_1399(this));
        field_6185.method_6277(2, new class_1400<>(this, class_1657.class, true));
    }

    @Override
    public MobAffinity getMobAffinity() {
        return MobAffinity.FROST;
    }

    /**
     * Same ambient, hurt and death events as the coral stalker; the damage source is ignored.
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
