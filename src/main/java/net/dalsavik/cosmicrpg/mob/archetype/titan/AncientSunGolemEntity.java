/*
 * Configures a titan boss whose parent receives a translated title and a class_1259.class_1260
 * colour through BaseTitanRpgMob, which resolves to the deprecated forwarder in this same package.
 * createAttributes is a static builder with seven entries. method_5959 stacks the four titan goals
 * at slots 1 to 4 ahead of class_1366 at slot 5, and the other overrides return fixed constants.
 * It differs from the titans beside it by HOLY affinity and by class_1260.field_5782 as its
 * colour.
 */
package net.dalsavik.cosmicrpg.mob.archetype.titan;

import net.dalsavik.cosmicrpg.mob.MobAffinity;
import net.dalsavik.cosmicrpg.mob.ai.titan.ElementalBarrierGoal;
import net.dalsavik.cosmicrpg.mob.ai.titan.GroundShockwaveImpactGoal;
import net.dalsavik.cosmicrpg.mob.ai.titan.HeavyBoulderThrowGoal;
import net.dalsavik.cosmicrpg.mob.ai.titan.TitanMultiPhaseGoal;
import net.minecraft.class_1259;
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
import net.minecraft.class_2398;
import net.minecraft.class_2561;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_5132;
import net.minecraft.class_5134;

public class AncientSunGolemEntity extends BaseTitanRpgMob {
    public AncientSunGolemEntity(class_1299<? extends class_1588> entityType, class_1937 world) {
        // The key string, turned into a class_2561 by method_43471, becomes the bossTitle argument
        // of the forwarding constructor, and field_5782 becomes its barColor argument.
        super(entityType, world, class_2561.method_43471("entity.dalsavik_rpg.ancient_sun_golem"), class_1259.class_1260.field_5782);
    }

    public static class_5132.class_5133 createAttributes() {
        // field_23716 is 390.0 here, the second-lowest of the six titans after the Cursed Iron
        // Golem's 370.0. field_23724 is 17.0, against a range of 15.0 to 24.0 in the other titans.
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, 390.0D)
                .method_26868(class_5134.field_23724, 17.0D)
                .method_26868(class_5134.field_23725, 8.0D)
                .method_26868(class_5134.field_23721, 22.0D)
                .method_26868(class_5134.field_23718, 1.0D)
                .method_26868(class_5134.field_23719, 0.25D)
                .method_26868(class_5134.field_23717, 16.0D);
    }

    @Override
    protected void method_5959() {
        this.field_6201.method_6277(0, new class_1347(this));
        this.field_6201.method_6277(1, new TitanMultiPhaseGoal(this));
        // 24.0F is the smallest float any titan passes to this goal; the others pass 25.0F to
        // 28.0F. class_2398.field_11207 is the class_2398 argument.
        this.field_6201.method_6277(2, new GroundShockwaveImpactGoal(this, 24.0F, 9.0D, class_2398.field_11207));
        this.field_6201.method_6277(3, new HeavyBoulderThrowGoal(this, 20.0F));
        this.field_6201.method_6277(4, new ElementalBarrierGoal(this, class_2398.field_11240));
        // Slot 6 stays empty, so nothing is registered between class_1366 here and class_1394 at
        // slot 7.
        this.field_6201.method_6277(5, new class_1366(this, 1.20D, false));
        this.field_6201.method_6277(7, new class_1394(this, 1.00D));
        this.field_6201.method_6277(8, new class_1361(this, class_1657.class, 14.0F));
        this.field_6201.method_6277(9, new class_1376(this));
        this.field_6185.method_6277(1, new class_1399(this));
        this.field_6185.method_6277(2, new class_1400<>(this, class_1657.class, true));
    }

    @Override
    public MobAffinity getMobAffinity() {
        return MobAffinity.HOLY;
    }

    @Override
    protected class_3414 method_5994() {
        return class_3417.field_19167;
    }

    @Override
    protected class_3414 method_6011(class_1282 source) {
        return class_3417.field_14959;
    }

    @Override
    protected class_3414 method_6002() {
        return class_3417.field_15055;
    }
}
