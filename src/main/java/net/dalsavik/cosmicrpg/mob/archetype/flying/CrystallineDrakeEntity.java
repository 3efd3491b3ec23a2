/*
 * Defines a heavily armored holy-affinity flyer with 150 max health, 12 armor, 16 attack damage
 * and 0.6 knockback resistance, which drops 85 experience. Like the Dreadwing, it swoops at
 * priority 2, above wandering and looking. It also looks at players up to 12 blocks away.
 * Targeting favors attackers over visible players.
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

public class CrystallineDrakeEntity extends BaseFlyingRpgMob {

    public CrystallineDrakeEntity(class_1299<? extends class_1588> entityType, class_1937 world) {
        super(entityType, world);
        // Experience dropped on death, set after super().
        this.field_6194 = 85;
    }

    public static class_5132.class_5133 createAttributes() {
        // Its 12 armor is the most among these flyers, while its flying speed of 0.34 and movement
        // speed of 0.26 are the slowest.
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, 150.0)
                .method_26868(class_5134.field_23724, 12.0)
                .method_26868(class_5134.field_23721, 16.0)
                .method_26868(class_5134.field_23720, 0.34)
                .method_26868(class_5134.field_23719, 0.26)
                .method_26868(class_5134.field_23718, 0.6)
                .method_26868(class_5134.field_23717, 18.0);
    }

    @Override
    protected void method_5959() {
        this.field_6201.method_6277(0, new class_1347(this));
        // The swoop's 16.0F equals this mob's attack damage of 16.
        this.field_6201.method_6277(2, new AerialSwoopGoal(this, 1.3, 16.0F));
        this.field_6201.method_6277(5, new class_1394(this, 1.0));
        this.field_6201.method_6277(6, new class_1361(this, class_1657.class, 12.0F));
        this.field_6201.method_6277(7, new class_1376(this));

        // Revenge at priority 1 comes before the player search at priority 2.
        this.field_6185.method_6277(1, new class_1399(this, new Class[0]));
        this.field_6185.method_6277(2, new class_1400(this, class_1657.class, true));
    }

    @Override
    public MobAffinity getMobAffinity() {
        return MobAffinity.HOLY;
    }

    @Override
    protected class_3414 method_5994() { return class_3417.field_43154; }
    @Override
    protected class_3414 method_6011(class_1282 source) { return class_3417.field_15081; }
    @Override
    protected class_3414 method_6002() { return class_3417.field_26979; }
}
