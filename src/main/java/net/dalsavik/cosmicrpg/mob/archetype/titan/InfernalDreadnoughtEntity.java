/*
 * Configures a titan boss that hands a translated title and a class_1259.class_1260 colour to
 * BaseTitanRpgMob, builds seven fixed attribute entries, and registers the four titan goals at
 * slots 1 to 4. Beyond the constant affinity and hook overrides, it and the Obsidian Colossus are
 * the titans that override method_5753 to return true. It carries the largest field_23716,
 * field_23724 and field_23721 values of all six titans: 460.0, 24.0 and 27.0.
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

public class InfernalDreadnoughtEntity extends BaseTitanRpgMob {
    public InfernalDreadnoughtEntity(class_1299<? extends class_1588> entityType, class_1937 world) {
        // field_5784 as barColor is shared with the Cursed Iron Golem and the Obsidian Colossus.
        super(entityType, world, class_2561.method_43471("entity.dalsavik_rpg.infernal_dreadnought"), class_1259.class_1260.field_5784);
    }

    public static class_5132.class_5133 createAttributes() {
        // field_23725 of 10.0 matches only the Obsidian Colossus, against 8.0 elsewhere, and
        // field_23719 of 0.21 is the lowest of the titans.
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, 460.0D)
                .method_26868(class_5134.field_23724, 24.0D)
                .method_26868(class_5134.field_23725, 10.0D)
                .method_26868(class_5134.field_23721, 27.0D)
                .method_26868(class_5134.field_23718, 1.0D)
                .method_26868(class_5134.field_23719, 0.21D)
                .method_26868(class_5134.field_23717, 16.0D);
    }

    @Override
    protected void method_5959() {
        this.field_6201.method_6277(0, new class_1347(this));
        this.field_6201.method_6277(1, new TitanMultiPhaseGoal(this));
        // 28.0F and 10.0D equal the Obsidian Colossus's values. field_11239 here is the constant
        // that the Obsidian Colossus uses for its barrier instead.
        this.field_6201.method_6277(2, new GroundShockwaveImpactGoal(this, 28.0F, 10.0D, class_2398.field_11239));
        this.field_6201.method_6277(3, new HeavyBoulderThrowGoal(this, 24.0F));
        // field_11240 is the Sun Golem's barrier argument and the Obsidian Colossus's shockwave
        // argument.
        this.field_6201.method_6277(4, new ElementalBarrierGoal(this, class_2398.field_11240));
        this.field_6201.method_6277(5, new class_1366(this, 1.20D, false));
        this.field_6201.method_6277(7, new class_1394(this, 1.00D));
        this.field_6201.method_6277(8, new class_1361(this, class_1657.class, 14.0F));
        this.field_6201.method_6277(9, new class_1376(this));
        this.field_6185.method_6277(1, new class_1399(this));
        this.field_6185.method_6277(2, new class_1400<>(this, class_1657.class, true));
    }

    /**
     * Returns true regardless of entity state.
     */
    @Override
    public boolean method_5753() {
        return true;
    }

    @Override
    public MobAffinity getMobAffinity() {
        // FIRE, shared only with the Obsidian Colossus.
        return MobAffinity.FIRE;
    }

    @Override
    protected class_3414 method_5994() {
        return class_3417.field_14991;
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
