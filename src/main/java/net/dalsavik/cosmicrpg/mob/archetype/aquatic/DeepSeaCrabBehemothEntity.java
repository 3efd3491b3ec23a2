/*
 * Sets up a frost-affinity aquatic brute whose 220 health, 18 armor, 22 attack damage and 120
 * experience are each the highest in this package. It has no charge goal. A whirlpool vortex at
 * priority 1 leads, then melee, idle roaming and looking. The target list retaliates first, then
 * hunts visible players.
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

public class DeepSeaCrabBehemothEntity extends BaseAquaticRpgMob {
    public DeepSeaCrabBehemothEntity(class_1299<? extends class_1588> entityType, class_1937 world) {
        super(entityType, world);
        // Experience on kill, overwriting the base value after construction.
        field_6194 = 120;
    }

    /**
     * Slow at 0.3 speed but nearly immovable with 0.9 knockback resistance; follow range is 16
     * blocks.
     */
    public static class_5132.class_5133 createAttributes() {
        return class_1588.method_26918()
            .method_26868(class_5134.field_23716, 220.0)
            .method_26868(class_5134.field_23724, 18.0)
            .method_26868(class_5134.field_23721, 22.0)
            .method_26868(class_5134.field_23719, 0.3)
            .method_26868(class_5134.field_23718, 0.9)
            .method_26868(class_5134.field_23717, 16.0);
    }

    protected void method_5959() {
        // The vortex float 22.0 is the largest passed to that goal in any file, and it exceeds the
        // 16-block follow range.
        field_6201.method_6277(1, new WhirlpoolVortexGoal(this, 22.0F));
        // Melee at 1.2 times speed runs only when the vortex above leaves room for it.
        field_6201.method_6277(2, new class_1366(this, 1.2, false));
        field_6201.method_6277(5, new class_1378(this, 1.0, 10));
        field_6201.method_6277(6, new class_1361(this, class_1657.class, 12.0F));
        field_6201.method_6277(7, new class_1376(this));
        // Retaliation outranks the player search at priority 2.
        field_6185.method_6277(1, new class_1399(this));
        field_6185.method_6277(2, new class_1400<>(this, class_1657.class, true));
    }

    @Override
    public MobAffinity getMobAffinity() {
        return MobAffinity.FROST;
    }

    /**
     * Ambient, hurt and death events are each returned without reference to the damage source.
     */
    protected class_3414 method_5994() {
        return class_3417.field_15170;
    }

    protected class_3414 method_6011(class_1282 damageSource) {
        return class_3417.field_14657;
    }

    protected class_3414 method_6002() {
        return class_3417.field_14579;
    }
}
