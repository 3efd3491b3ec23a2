/*
 * Defines the plainest fire-affinity mob here on BaseNetherRpgMob: it registers no custom attack
 * goal, so all its damage comes from class_1366 melee. Base stats come from the static builder and
 * the experience reward from the constructor. The affinity and sounds come from constant
 * overrides.
 */
package net.dalsavik.cosmicrpg.mob.nether;

import net.dalsavik.cosmicrpg.mob.MobAffinity;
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
 * Lava Strider Fiend
 * Fast fire-affine mob — no special attacks, fast melee rush.
 */
public class LavaStriderFiendEntity extends BaseNetherRpgMob {

    public LavaStriderFiendEntity(class_1299<? extends class_1588> entityType, class_1937 world) {
        super(entityType, world);
        // Assigned after super, so it replaces any base-constructor value; 30 is the lowest reward
        // among these mobs.
        this.field_6194 = 30; // Experience reward
    }

    // --- ATTRIBUTES ---

    public static class_5132.class_5133 createAttributes() {
        // Trades durability for speed: 48.0 health, 3.0 armour and 0.2 knockback resistance
        // against a speed of 0.34, the fastest base value among these mobs; field_23717 is 16.0.
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, 48.0)
                .method_26868(class_5134.field_23724, 3.0)
                .method_26868(class_5134.field_23721, 8.0)
                .method_26868(class_5134.field_23719, 0.34)
                .method_26868(class_5134.field_23718, 0.2)
                .method_26868(class_5134.field_23717, 16.0);
    }

    // --- AI ---

    @Override
    protected void method_5959() {
        this.field_6201.method_6277(0, new class_1347(this)); // Float
        // With no special goal, melee at 1 is the only attack, and wandering at 5 comes next in
        // line.
        this.field_6201.method_6277(1, new class_1366(this, 1.3, false)); // Fast melee rush
        this.field_6201.method_6277(5, new class_1394(this, 1.0)); // Wander
        this.field_6201.method_6277(6, new class_1361(this, class_1657.class, 8f));
        this.field_6201.method_6277(7, new class_1376(this)); // Look around

        // Striking back at whatever hurt it at 1 is chosen before hunting class_1657 at 2.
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
        return class_3417.field_23200;
    }

    @Override
    protected class_3414 method_6011(class_1282 source) {
        // The sound is the same for every damage source.
        return class_3417.field_23204;
    }

    @Override
    protected class_3414 method_6002() {
        return class_3417.field_23203;
    }
}
