/*
 * Sets up a dark-affinity aquatic tank with 200 health, 15 armor and 21 attack damage. It has the
 * slowest movement, 0.24, and full knockback resistance of 1.0. A whirlpool vortex at priority 1
 * leads, then a slower melee, idle roaming and looking around players. Targeting retaliates first,
 * then hunts visible players.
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

public class SunkenJuggernautEntity extends BaseAquaticRpgMob {
    public SunkenJuggernautEntity(class_1299<? extends class_1588> entityType, class_1937 world) {
        super(entityType, world);
        // Experience on kill, overwriting the base value after construction.
        field_6194 = 110;
    }

    /**
     * Knockback resistance 1.0 is the top of its 0-to-1 scale; follow range is 16 blocks.
     */
    public static class_5132.class_5133 createAttributes() {
        return class_1588.method_26918()
            .method_26868(class_5134.field_23716, 200.0)
            .method_26868(class_5134.field_23724, 15.0)
            .method_26868(class_5134.field_23721, 21.0)
            .method_26868(class_5134.field_23719, 0.24)
            .method_26868(class_5134.field_23718, 1.0)
            .method_26868(class_5134.field_23717, 16.0);
    }

    protected void method_5959() {
        // Vortex float 20.0, second only to the crab behemoth's 22.0, and larger than the follow
        // range.
        field_6201.method_6277(1, new WhirlpoolVortexGoal(this, 20.0F));
        // Melee speed 1.15 is the lowest melee multiplier in this package.
        field_6201.method_6277(2, new class_1366(this, 1.15, false));
        field_6201.method_6277(5, new class_1378(this, 1.0, 10));
        field_6201.method_6277(6, new class_1361(this, class_1657.class, 12.0F));
        field_6201.method_6277(7, new class_1376(this));
        // Retaliation outranks the player search at priority 2.
        field_6185.method_6277(1, new class_1399(this));
        field_6185.method_6277(2, new class_1400<>(this, class_1657.class, true));
    }

    @Override
    public MobAffinity getMobAffinity() {
        return MobAffinity.DARK;
    }

    /**
     * Ambient, hurt and death events are not shared with any other file here; the damage source is
     * ignored.
     */
    protected class_3414 method_5994() {
        return class_3417.field_14649;
    }

    protected class_3414 method_6011(class_1282 damageSource) {
        return class_3417.field_14959;
    }

    protected class_3414 method_6002() {
        return class_3417.field_15055;
    }
}
