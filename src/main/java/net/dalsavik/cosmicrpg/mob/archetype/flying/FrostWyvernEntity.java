/*
 * Defines a frost-affinity flyer and the toughest of the group: 160 max health, 10 armor, 17
 * attack damage, 0.7 knockback resistance and 90 experience. It is the only one here with two
 * attack goals, and the divebomb at priority 1 ranks above the swoop at priority 3. It watches
 * players up to 14 blocks away. Targeting takes attackers first and then visible players.
 */
package net.dalsavik.cosmicrpg.mob.archetype.flying;

import net.dalsavik.cosmicrpg.mob.MobAffinity;
import net.dalsavik.cosmicrpg.mob.ai.flying.AerialSwoopGoal;
import net.dalsavik.cosmicrpg.mob.ai.flying.DivebombAttackGoal;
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

public class FrostWyvernEntity extends BaseFlyingRpgMob {

    public FrostWyvernEntity(class_1299<? extends class_1588> entityType, class_1937 world) {
        super(entityType, world);
        // Experience dropped on death, the highest among these flyers.
        this.field_6194 = 90;
    }

    public static class_5132.class_5133 createAttributes() {
        // Its 0.7 knockback resistance is the highest in this group.
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, 160.0)
                .method_26868(class_5134.field_23724, 10.0)
                .method_26868(class_5134.field_23721, 17.0)
                .method_26868(class_5134.field_23720, 0.35)
                .method_26868(class_5134.field_23719, 0.28)
                .method_26868(class_5134.field_23718, 0.7)
                .method_26868(class_5134.field_23717, 18.0);
    }

    @Override
    protected void method_5959() {
        this.field_6201.method_6277(0, new class_1347(this));
        // The divebomb gets larger arguments than the swoop below it, 2.0 and 26.0F against 1.4
        // and 18.0F.
        this.field_6201.method_6277(1, new DivebombAttackGoal(this, 2.0, 26.0F));
        this.field_6201.method_6277(3, new AerialSwoopGoal(this, 1.4, 18.0F));
        this.field_6201.method_6277(5, new class_1394(this, 1.0));
        // Looks at players up to 14 blocks away, the widest look range among these flyers.
        this.field_6201.method_6277(6, new class_1361(this, class_1657.class, 14.0F));
        this.field_6201.method_6277(7, new class_1376(this));

        // Attackers are chosen first, then the player search runs with line of sight required.
        this.field_6185.method_6277(1, new class_1399(this, new Class[0]));
        this.field_6185.method_6277(2, new class_1400(this, class_1657.class, true));
    }

    @Override
    public MobAffinity getMobAffinity() {
        return MobAffinity.FROST;
    }

    @Override
    protected class_3414 method_5994() { return class_3417.field_14671; }
    @Override
    protected class_3414 method_6011(class_1282 source) { return class_3417.field_15086; }
    @Override
    protected class_3414 method_6002() { return class_3417.field_14550; }
}
