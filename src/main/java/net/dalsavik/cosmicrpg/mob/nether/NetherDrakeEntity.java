/*
 * Defines a fire-affinity mob on BaseNetherRpgMob that ranks a NetherMagmaBurstGoal above melee.
 * Its static builder is the only one among these mobs that sets field_23720, and it raises
 * field_23717 to 18.0. The goals, targets, affinity and sounds follow the same layout as the other
 * nether mobs.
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
 * Nether Drake
 * Fire-affine mob with magma burst and melee attacks.
 */
public class NetherDrakeEntity extends BaseNetherRpgMob {

    public NetherDrakeEntity(class_1299<? extends class_1588> entityType, class_1937 world) {
        super(entityType, world);
        // Assigned after super, so it replaces any value set by the base constructor.
        this.field_6194 = 110; // Experience reward
    }

    // --- ATTRIBUTES ---

    public static class_5132.class_5133 createAttributes() {
        // Sets seven base values: besides the usual six it sets field_23720 to 0.41, and
        // field_23717 rises to 18.0 from the 16.0 used elsewhere.
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, 165.0)
                .method_26868(class_5134.field_23724, 10.0)
                .method_26868(class_5134.field_23721, 18.0)
                .method_26868(class_5134.field_23719, 0.27)
                .method_26868(class_5134.field_23720, 0.41)
                .method_26868(class_5134.field_23718, 0.7)
                .method_26868(class_5134.field_23717, 18.0);
    }

    // --- AI ---

    @Override
    protected void method_5959() {
        this.field_6201.method_6277(0, new class_1347(this));
        // The magma burst (22f, 18.0, the largest burst arguments of these mobs) at 1 outranks
        // melee at 2, so the burst is tried first.
        this.field_6201.method_6277(1, new NetherMagmaBurstGoal(this, 22f, 18.0));
        this.field_6201.method_6277(2, new class_1366(this, 1.3, false));
        this.field_6201.method_6277(5, new class_1394(this, 1.0));
        // Watches class_1657 out to 12f, further than the 8f most of these mobs use.
        this.field_6201.method_6277(6, new class_1361(this, class_1657.class, 12f));
        this.field_6201.method_6277(7, new class_1376(this));

        // Striking back at whatever hurt it at 1 comes before hunting class_1657 at 2.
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
        return class_3417.field_14671;
    }

    @Override
    protected class_3414 method_6011(class_1282 source) {
        // The source is unused, so all hits sound alike.
        return class_3417.field_15086;
    }

    @Override
    protected class_3414 method_6002() {
        return class_3417.field_14803;
    }
}
