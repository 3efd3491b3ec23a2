/*
 * Configures a titan boss that forwards a translated title and a class_1259.class_1260 colour to
 * BaseTitanRpgMob. createAttributes returns seven fixed entries, method_5959 registers four titan
 * goals at slots 1 to 4 before the generic goals, and the remaining overrides return constants. It
 * is the only titan with FROST affinity and class_1260.field_5780. With the Obsidian Colossus, it
 * is one of the two titans whose field_23717 is 24.0 rather than 16.0.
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

public class FrostTitanEntity extends BaseTitanRpgMob {
    public FrostTitanEntity(class_1299<? extends class_1588> entityType, class_1937 world) {
        // The key becomes bossTitle and field_5780 becomes barColor.
        super(entityType, world, class_2561.method_43471("entity.dalsavik_rpg.frost_titan"), class_1259.class_1260.field_5780);
    }

    public static class_5132.class_5133 createAttributes() {
        // field_23719 of 0.22 equals the Obsidian Colossus's value; only the Infernal
        // Dreadnought's 0.21 is lower.
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, 420.0D)
                .method_26868(class_5134.field_23724, 20.0D)
                .method_26868(class_5134.field_23725, 8.0D)
                .method_26868(class_5134.field_23721, 25.0D)
                .method_26868(class_5134.field_23718, 1.0D)
                .method_26868(class_5134.field_23719, 0.22D)
                .method_26868(class_5134.field_23717, 24.0D);
    }

    @Override
    protected void method_5959() {
        this.field_6201.method_6277(0, new class_1347(this));
        this.field_6201.method_6277(1, new TitanMultiPhaseGoal(this));
        // Uses the same 26.0F and 9.0D as the Crypt Devourer, with class_2398.field_28013 as the
        // distinguishing constant.
        this.field_6201.method_6277(2, new GroundShockwaveImpactGoal(this, 26.0F, 9.0D, class_2398.field_28013));
        this.field_6201.method_6277(3, new HeavyBoulderThrowGoal(this, 22.0F));
        // field_11230 is a barrier argument no other titan passes.
        this.field_6201.method_6277(4, new ElementalBarrierGoal(this, class_2398.field_11230));
        this.field_6201.method_6277(5, new class_1366(this, 1.20D, false));
        this.field_6201.method_6277(7, new class_1394(this, 1.00D));
        this.field_6201.method_6277(8, new class_1361(this, class_1657.class, 14.0F));
        this.field_6201.method_6277(9, new class_1376(this));
        this.field_6185.method_6277(1, new class_1399(this));
        this.field_6185.method_6277(2, new class_1400<>(this, class_1657.class, true));
    }

    @Override
    public MobAffinity getMobAffinity() {
        return MobAffinity.FROST;
    }

    @Override
    protected class_3414 method_5994() {
        return class_3417.field_14769;
    }

    @Override
    protected class_3414 method_6011(class_1282 source) {
        // field_15081 is used by no other titan's method_6011. method_6002 below returns
        // field_15055, which four other titans share.
        return class_3417.field_15081;
    }

    @Override
    protected class_3414 method_6002() {
        return class_3417.field_15055;
    }
}
