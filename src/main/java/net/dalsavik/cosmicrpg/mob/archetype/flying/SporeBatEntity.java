/*
 * Defines a small nature-affinity flyer with 55 max health, 3 armor and 7 attack damage, which
 * drops 35 experience. Its flying speed of 0.42 is second only to the wisp's. Its swoop sits at
 * priority 1, directly after swimming, ahead of wandering and looking. Targeting picks attackers
 * first and then visible players.
 */
package net.dalsavik.cosmicrpg.mob.archetype.flying;

import net.dalsavik.cosmicrpg.mob.MobAffinity;
import net.dalsavik.cosmicrpg.mob.ai.flying.AerialSwoopGoal;
import net.minecraft.class_1282;
import net.minecraft.class_1299;
import net.minecraft.class_1347;
import net.minecraft.class_1361;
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

public class SporeBatEntity extends BaseFlyingRpgMob {

    public SporeBatEntity(class_1299<? extends class_1588> entityType, class_1937 world) {
        super(entityType, world);
        // Experience dropped on death, set after super().
        this.field_6194 = 35;
    }

    public static class_5132.class_5133 createAttributes() {
        // Attack damage of 7 is the lowest in this group, and knockback resistance is only 0.1.
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, 55.0)
                .method_26868(class_5134.field_23724, 3.0)
                .method_26868(class_5134.field_23721, 7.0)
                .method_26868(class_5134.field_23720, 0.42)
                .method_26868(class_5134.field_23719, 0.30)
                .method_26868(class_5134.field_23718, 0.1)
                .method_26868(class_5134.field_23717, 18.0);
    }

    @Override
    protected void method_5959() {
        this.field_6201.method_6277(0, new class_1347(this));
        // Swoops at priority 1 with 1.4, the same first argument as the Wyvern's swoop. Its 7.0F
        // matches this mob's attack damage.
        this.field_6201.method_6277(1, new AerialSwoopGoal(this, 1.4, 7.0F));
        this.field_6201.method_6277(5, new class_1394(this, 1.0));
        this.field_6201.method_6277(6, new class_1361(this, class_1657.class, 10.0F));
        this.field_6201.method_6277(7, new class_1376(this));

        // Revenge excludes no attacker type and ranks before the player search.
        this.field_6185.method_6277(1, new class_1399(this, new Class[0]));
        this.field_6185.method_6277(2, new class_1400(this, class_1657.class, true));
    }

    @Override
    public MobAffinity getMobAffinity() {
        return MobAffinity.NATURE;
    }

    @Override
    protected class_3414 method_5994() { return class_3417.field_15009; }
    @Override
    protected class_3414 method_6011(class_1282 source) { return class_3417.field_14746; }
    @Override
    protected class_3414 method_6002() { return class_3417.field_14911; }
}
