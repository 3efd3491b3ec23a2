/*
 * Sets up a stone titan by passing BaseTitanRpgMob a translation key and a class_1259.class_1260
 * constant. It also exposes a static builder of seven attribute values and registers the shared
 * titan goals with slightly lower numbers than its siblings. Apart from these values, the particle
 * and sound constants, and the HOLY affinity, its code is identical to the other three titan
 * classes.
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

/**
 * A runic stone titan combines durability with ground shockwaves and a barrier.
 */
public class RunicGolemGuardianEntity extends BaseTitanRpgMob {
    public RunicGolemGuardianEntity(class_1299<? extends class_1588> entityType, class_1937 world) {
        // field_5780 is shared only with StormColossusEntity; the treant and behemoth pass
        // different constants.
        super(entityType, world, class_2561.method_43471("entity.dalsavik_rpg.runic_golem_guardian"), class_1259.class_1260.field_5780);
    }

    public static class_5132.class_5133 createAttributes() {
        // This is the lowest field_23716 of the four at 380, but the highest field_23724 at 19.
        // field_23725 stays at 8, as for the treant and storm colossus, while the behemoth uses
        // 10.
        return class_1588.method_26918()
            .method_26868(class_5134.field_23716, 380.0D)
            .method_26868(class_5134.field_23724, 19.0D)
            .method_26868(class_5134.field_23725, 8.0D)
            .method_26868(class_5134.field_23721, 23.0D)
            .method_26868(class_5134.field_23718, 1.0D)
            .method_26868(class_5134.field_23719, 0.25D)
            .method_26868(class_5134.field_23717, 16.0D);
    }

    @Override
    protected void method_5959() {
        // The numbers run 0 to 9 and skip 6, the same scheme as every titan here.
        this.field_6201.method_6277(0, new class_1347(this));
        this.field_6201.method_6277(1, new TitanMultiPhaseGoal(this));
        // 24.0f is the smallest shockwave float in the group, and the boulder float keeps the
        // minus-4 pattern: 24 − 4 = 20.
        this.field_6201.method_6277(2, new GroundShockwaveImpactGoal(this, 24.0f, 9.0D, class_2398.field_11215));
        this.field_6201.method_6277(3, new HeavyBoulderThrowGoal(this, 20.0f));
        // The barrier particle field_11208 is distinct from the shockwave's field_11215.
        this.field_6201.method_6277(4, new ElementalBarrierGoal(this, class_2398.field_11208));
        this.field_6201.method_6277(5, new class_1366(this, 1.2D, false));
        this.field_6201.method_6277(7, new class_1394(this, 1.0D));
        this.field_6201.method_6277(8, new class_1361(this, class_1657.class, 14.0f));
        this.field_6201.method_6277(9, new class_1376(this));
        this.field_6185.method_6277(1, new class_1399(this));
        // field_6185 holds two entries; class_1657.class here is the same type that the class_1361
        // entry above keys on.
        this.field_6185.method_6277(2, new class_1400<>(this, class_1657.class, true));
    }

    @Override public MobAffinity getMobAffinity() { return MobAffinity.HOLY; }
    @Override protected class_3414 method_5994() { return class_3417.field_15045; }
    /**
     * method_6011 and method_6002 return the same constants as StormColossusEntity, so only
     * method_5994 separates the two by sound. The source argument is ignored.
     */
    @Override protected class_3414 method_6011(class_1282 source) { return class_3417.field_14959; }
    @Override protected class_3414 method_6002() { return class_3417.field_15055; }
}
