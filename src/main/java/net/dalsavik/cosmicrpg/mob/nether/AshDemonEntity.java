/*
 * Defines a fire-affinity hostile mob built on BaseNetherRpgMob. A static builder supplies its
 * base stats, and method_5959 registers movement and targeting goals that mix close melee with a
 * NetherMagmaBurstGoal. Constant overrides supply its affinity and three sounds. The constructor
 * only adjusts the experience reward, so what it does in play comes from the goals and from the
 * base class.
 */
package net.dalsavik.cosmicrpg.mob.nether;

import net.dalsavik.cosmicrpg.mob.MobAffinity;
import net.dalsavik.cosmicrpg.mob.ai.nether.NetherMagmaBurstGoal;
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
 * Ash Demon
 * Fire-affine nether mob with melee and magma burst attacks.
 */
public class AshDemonEntity extends BaseNetherRpgMob {

    public AshDemonEntity(class_1299<? extends class_1588> entityType, class_1937 world) {
        super(entityType, world);
        // Set after super so that it replaces any value the base constructor assigned.
        this.field_6194 = 60; // Experience reward
    }

    // --- ATTRIBUTES ---

    public static class_5132.class_5133 createAttributes() {
        // Starts from the class_1588.method_26918() defaults and sets six base values on top; the
        // unlabelled field_23717 gets 16.0.
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, 95.0)    // Max HP
                .method_26868(class_5134.field_23724, 6.0)     // Armor
                .method_26868(class_5134.field_23721, 13.0)    // Attack damage
                .method_26868(class_5134.field_23719, 0.31)    // Speed
                .method_26868(class_5134.field_23718, 0.4)     // Knockback resistance
                .method_26868(class_5134.field_23717, 16.0);
    }

    // --- AI ---

    @Override
    protected void method_5959() {
        this.field_6201.method_6277(0, new class_1347(this)); // Float
        // Goals with lower numbers take precedence, so melee at 1 outranks the magma burst at 2
        // when both could run; 1.25 is the chase speed given to class_1366.
        this.field_6201.method_6277(1, new class_1366(this, 1.25, false)); // Melee
        this.field_6201.method_6277(2, new NetherMagmaBurstGoal(this, 12f, 10.0)); // Magma burst
        this.field_6201.method_6277(5, new class_1394(this, 1.0)); // Wander
        this.field_6201.method_6277(6, new class_1361(this, class_1657.class, 8f));
        this.field_6201.method_6277(7, new class_1376(this)); // Look around

        // Striking back at whatever hurt it (priority 1) comes before seeking out any class_1657
        // (priority 2).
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
        return class_3417.field_14991;
    }

    @Override
    protected class_3414 method_6011(class_1282 source) {
        // The source is ignored, so every hit plays the same sound.
        return class_3417.field_14842;
    }

    @Override
    protected class_3414 method_6002() {
        return class_3417.field_14580;
    }
}
