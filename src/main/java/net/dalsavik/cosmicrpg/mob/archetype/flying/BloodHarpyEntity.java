/*
 * Defines a lightly armored dark-affinity flyer with 65 max health, 4 armor, 10 attack damage and
 * a flying speed of 0.38, which drops 45 experience. Its swoop sits at priority 1, directly after
 * swimming, so it ranks above the other movement goals. Targeting retaliates against attackers
 * first and then seeks visible players. The sound overrides give it its own ambient, hurt and
 * death sounds.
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

public class BloodHarpyEntity extends BaseFlyingRpgMob {

    public BloodHarpyEntity(class_1299<? extends class_1588> entityType, class_1937 world) {
        super(entityType, world);
        // Experience dropped on death, set after super() so it takes effect.
        this.field_6194 = 45;
    }

    public static class_5132.class_5133 createAttributes() {
        // Same attribute order as the other flyers. Knockback resistance is only 0.2, so this mob
        // is pushed back more easily than the Dreadwing at 0.4.
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, 65.0)
                .method_26868(class_5134.field_23724, 4.0)
                .method_26868(class_5134.field_23721, 10.0)
                .method_26868(class_5134.field_23720, 0.38)
                .method_26868(class_5134.field_23719, 0.28)
                .method_26868(class_5134.field_23718, 0.2)
                .method_26868(class_5134.field_23717, 18.0);
    }

    @Override
    protected void method_5959() {
        this.field_6201.method_6277(0, new class_1347(this));
        // Priority 1 ranks this swoop one step higher than the Dreadwing's. Its 10.0F equals this
        // mob's attack damage.
        this.field_6201.method_6277(1, new AerialSwoopGoal(this, 1.3, 10.0F));
        this.field_6201.method_6277(5, new class_1394(this, 1.0));
        // Looks at players within 10 blocks whenever no higher goal holds the look control.
        this.field_6201.method_6277(6, new class_1361(this, class_1657.class, 10.0F));
        this.field_6201.method_6277(7, new class_1376(this));

        // With priority 1, revenge targeting is tried before the player search and excludes no
        // attacker type.
        this.field_6185.method_6277(1, new class_1399(this, new Class[0]));
        this.field_6185.method_6277(2, new class_1400(this, class_1657.class, true));
    }

    @Override
    public MobAffinity getMobAffinity() {
        return MobAffinity.DARK;
    }

    @Override
    protected class_3414 method_5994() { return class_3417.field_14813; }
    @Override
    protected class_3414 method_6011(class_1282 source) { return class_3417.field_15149; }
    @Override
    protected class_3414 method_6002() { return class_3417.field_14974; }
}
