/*
 * Defines a light, fast fire-affinity mob on BaseNetherRpgMob that opens with HellfireChargeGoal
 * and falls back to melee. Stats come from the static builder, goals and targets from method_5959,
 * and affinity and sounds from constant overrides. The constructor only sets the experience
 * reward.
 */
package net.dalsavik.cosmicrpg.mob.nether;

import net.dalsavik.cosmicrpg.mob.MobAffinity;
import net.dalsavik.cosmicrpg.mob.ai.nether.HellfireChargeGoal;
import net.dalsavik.cosmicrpg.mob.base.BaseNetherRpgMob;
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
 * Cinder Ghoul
 * Lightweight fire-affine mob with hellfire charge and melee attacks.
 */
public class CinderGhoulEntity extends BaseNetherRpgMob {

    public CinderGhoulEntity(class_1299<? extends class_1588> entityType, class_1937 world) {
        super(entityType, world);
        // Set after super so that the base constructor's value is replaced.
        this.field_6194 = 35; // Experience reward
    }

    // --- ATTRIBUTES ---

    public static class_5132.class_5133 createAttributes() {
        // Low health (52.0) and armour (4.0), paired with a high speed of 0.33, make it fragile
        // but quick; field_23717 is 16.0.
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, 52.0)
                .method_26868(class_5134.field_23724, 4.0)
                .method_26868(class_5134.field_23721, 9.0)
                .method_26868(class_5134.field_23719, 0.33)
                .method_26868(class_5134.field_23718, 0.3)
                .method_26868(class_5134.field_23717, 16.0);
    }

    // --- AI ---

    @Override
    protected void method_5959() {
        this.field_6201.method_6277(0, new class_1347(this)); // Float
        // The charge at priority 1 wins over melee at 2 whenever it can start; its arguments (1.4,
        // 12f) are the highest first value and the lowest second value passed to any charge goal
        // among these mobs.
        this.field_6201.method_6277(1, new HellfireChargeGoal(this, 1.4, 12f));
        this.field_6201.method_6277(2, new class_1366(this, 1.2, false)); // Close melee
        // Priorities 3 and 4 are left empty, so wandering at 5 gives way to both attack goals.
        this.field_6201.method_6277(5, new class_1394(this, 1.0)); // Wander
        this.field_6201.method_6277(6, new class_1361(this, class_1657.class, 8f));
        this.field_6201.method_6277(7, new class_1376(this)); // Look around

        // Striking back at whatever hurt it is chosen before searching for class_1657.
        this.field_6185.method_6277(1, new class_1399(this)); // Retaliate
        this.field_6185.method_6277(2, new class_1400(this, class_1657.class, true));
    }

    // --- RPG HOOK ---

    @Override
    public MobAffinity getMobAffinity() {
        return MobAffinity.FIRE;
    }

    // --- SOUNDS ---

    @Override
    protected class_3414 method_5994() {
        return class_3417.field_15174;
    }

    @Override
    protected class_3414 method_6011(class_1282 source) {
        // The source is unused, so all damage sounds alike.
        return class_3417.field_15088;
    }

    @Override
    protected class_3414 method_6002() {
        return class_3417.field_14930;
    }
}
