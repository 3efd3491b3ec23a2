/*
 * Defines a sturdy fire-affinity mob on BaseNetherRpgMob that ranks melee above its
 * NetherMagmaBurstGoal, the reverse of NetherDrakeEntity. Base stats come from the static builder
 * and the experience reward from the constructor. The affinity and sounds are constant overrides.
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
 * Magma Wurm
 * Fire-affine mob with melee and magma burst attacks.
 */
public class MagmaWurmEntity extends BaseNetherRpgMob {

    public MagmaWurmEntity(class_1299<? extends class_1588> entityType, class_1937 world) {
        super(entityType, world);
        // Set after super so that it replaces the base constructor's value.
        this.field_6194 = 65; // Experience reward
    }

    // --- ATTRIBUTES ---

    public static class_5132.class_5133 createAttributes() {
        // Sets 110.0 health, 10.0 armour and 0.7 knockback resistance on a slow 0.28 speed;
        // field_23717 stays at 16.0.
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, 110.0)
                .method_26868(class_5134.field_23724, 10.0)
                .method_26868(class_5134.field_23721, 14.0)
                .method_26868(class_5134.field_23719, 0.28)
                .method_26868(class_5134.field_23718, 0.7)
                .method_26868(class_5134.field_23717, 16.0);
    }

    // --- AI ---

    @Override
    protected void method_5959() {
        this.field_6201.method_6277(0, new class_1347(this));
        // Melee at 1 takes precedence over the magma burst (16f, 12.0) at 2; swapping the two
        // would make the burst the opening attack, as in NetherDrakeEntity.
        this.field_6201.method_6277(1, new class_1366(this, 1.2, false));
        this.field_6201.method_6277(2, new NetherMagmaBurstGoal(this, 16f, 12.0));
        this.field_6201.method_6277(5, new class_1394(this, 1.0));
        this.field_6201.method_6277(6, new class_1361(this, class_1657.class, 8f));
        this.field_6201.method_6277(7, new class_1376(this));

        // Striking back at whatever hurt it outranks seeking out class_1657.
        this.field_6185.method_6277(1, new class_1399(this));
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
        return class_3417.field_14949;
    }

    @Override
    protected class_3414 method_6011(class_1282 source) {
        // The damage source is ignored, so every hit sounds the same.
        return class_3417.field_14747;
    }

    @Override
    protected class_3414 method_6002() {
        return class_3417.field_14662;
    }
}
