/*
 * Configures a titan boss that passes a translated title and a class_1259.class_1260 colour up
 * through BaseTitanRpgMob. Its static createAttributes holds seven entries, and method_5959 puts
 * the four titan goals at slots 1 to 4 ahead of the generic goals. The other overrides return
 * fixed constants. It pairs the lowest field_23716 among the titans, 370.0, with the highest
 * class_1366 setting, 1.25D against 1.20D in the rest.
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

public class CursedIronGolemEntity extends BaseTitanRpgMob {
    public CursedIronGolemEntity(class_1299<? extends class_1588> entityType, class_1937 world) {
        // field_5784 as barColor is shared with the Infernal Dreadnought and the Obsidian
        // Colossus.
        super(entityType, world, class_2561.method_43471("entity.dalsavik_rpg.cursed_iron_golem"), class_1259.class_1260.field_5784);
    }

    public static class_5132.class_5133 createAttributes() {
        // field_23724 of 20.0 and field_23725 of 8.0 equal the Frost Titan's; only field_23716,
        // field_23719 and field_23717 separate the two.
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, 370.0D)
                .method_26868(class_5134.field_23724, 20.0D)
                .method_26868(class_5134.field_23725, 8.0D)
                .method_26868(class_5134.field_23721, 25.0D)
                .method_26868(class_5134.field_23718, 1.0D)
                .method_26868(class_5134.field_23719, 0.25D)
                .method_26868(class_5134.field_23717, 16.0D);
    }

    @Override
    protected void method_5959() {
        this.field_6201.method_6277(0, new class_1347(this));
        this.field_6201.method_6277(1, new TitanMultiPhaseGoal(this));
        // 8.0D is the smallest double any titan gives this goal; the others pass 9.0D or 10.0D.
        this.field_6201.method_6277(2, new GroundShockwaveImpactGoal(this, 25.0F, 8.0D, class_2398.field_22248));
        this.field_6201.method_6277(3, new HeavyBoulderThrowGoal(this, 20.0F));
        // field_38002 matches the Crypt Devourer's barrier argument.
        this.field_6201.method_6277(4, new ElementalBarrierGoal(this, class_2398.field_38002));
        this.field_6201.method_6277(5, new class_1366(this, 1.25D, false));
        this.field_6201.method_6277(7, new class_1394(this, 1.00D));
        this.field_6201.method_6277(8, new class_1361(this, class_1657.class, 14.0F));
        this.field_6201.method_6277(9, new class_1376(this));
        this.field_6185.method_6277(1, new class_1399(this));
        this.field_6185.method_6277(2, new class_1400<>(this, class_1657.class, true));
    }

    @Override
    public MobAffinity getMobAffinity() {
        return MobAffinity.DARK;
    }

    @Override
    protected class_3414 method_5994() {
        // The same class_3417 constant the Obsidian Colossus returns from method_5994.
        return class_3417.field_14649;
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
