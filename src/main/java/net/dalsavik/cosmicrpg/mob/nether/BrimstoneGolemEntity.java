/*
 * Defines a fire-affinity construct on BaseNetherRpgMob with low speed (0.21) and high armour
 * (16.0). Its only special attack is a SulfuricShockwaveGoal, ranked above melee. The static
 * builder holds its stats, method_5959 sets up its goals and targets, and the remaining overrides
 * return constants.
 */
package net.dalsavik.cosmicrpg.mob.nether;

import net.dalsavik.cosmicrpg.mob.MobAffinity;
import net.dalsavik.cosmicrpg.mob.ai.nether.SulfuricShockwaveGoal;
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
 * Brimstone Golem
 * Tanky fire-affine construct with shockwave and melee attacks.
 */
public class BrimstoneGolemEntity extends BaseNetherRpgMob {

    public BrimstoneGolemEntity(class_1299<? extends class_1588> entityType, class_1937 world) {
        super(entityType, world);
        // Assigned after super, so it replaces the base constructor's value; 140 is the largest
        // reward of these nether mobs.
        this.field_6194 = 140; // Experience reward
    }

    // --- ATTRIBUTES ---

    public static class_5132.class_5133 createAttributes() {
        // Knockback resistance is set to 1.0, the top of that attribute's 0 to 1 range, so hits
        // should not push it back; field_23717 stays at 16.0.
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, 240.0)
                .method_26868(class_5134.field_23724, 16.0)
                .method_26868(class_5134.field_23721, 22.0)
                .method_26868(class_5134.field_23719, 0.21)
                .method_26868(class_5134.field_23718, 1.0)
                .method_26868(class_5134.field_23717, 16.0);
    }

    // --- AI ---

    @Override
    protected void method_5959() {
        this.field_6201.method_6277(0, new class_1347(this));
        // The shockwave (28f, 7.5) at priority 1 is tried before melee at 2, and its arguments are
        // larger than the (18f, 4.5) that BlazingReaverEntity passes.
        this.field_6201.method_6277(1, new SulfuricShockwaveGoal(this, 28f, 7.5));
        this.field_6201.method_6277(2, new class_1366(this, 1.15, false));
        this.field_6201.method_6277(5, new class_1394(this, 1.0));
        // Watches class_1657 out to 10f rather than 8f.
        this.field_6201.method_6277(6, new class_1361(this, class_1657.class, 10f));
        this.field_6201.method_6277(7, new class_1376(this));

        // Striking back at whatever hurt it at 1 takes precedence over hunting class_1657 at 2.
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
        return class_3417.field_21077;
    }

    @Override
    protected class_3414 method_6011(class_1282 source) {
        // Every damage source gives the same sound.
        return class_3417.field_14959;
    }

    @Override
    protected class_3414 method_6002() {
        return class_3417.field_15055;
    }
}
