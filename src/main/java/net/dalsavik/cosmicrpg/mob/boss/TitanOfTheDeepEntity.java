/*
 * Defines the Titan of the Deep boss on BaseCelestialRpgMob. The constructor passes a
 * translation-key name and class_1260.field_5780 upward. createAttributes builds the static base
 * values, and method_5959 fills field_6201 and field_6185 with this boss's goals. Besides the
 * fixed affinity and sound overrides, it is the only boss shown that also overrides method_6094.
 */
package net.dalsavik.cosmicrpg.mob.boss;

import net.dalsavik.core.magic.MagicElement;
import net.dalsavik.cosmicrpg.mob.MobAffinity;
import net.dalsavik.cosmicrpg.mob.base.BaseCelestialRpgMob;
import net.dalsavik.cosmicrpg.mob.boss.ai.BossGroundShockwaveGoal;
import net.dalsavik.cosmicrpg.mob.boss.ai.BossMultiPhaseGoal;
import net.dalsavik.cosmicrpg.mob.boss.ai.BossSpellBarrageGoal;
import net.dalsavik.cosmicrpg.mob.boss.ai.BossUltimateAttackGoal;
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

public class TitanOfTheDeepEntity extends BaseCelestialRpgMob {

    public TitanOfTheDeepEntity(final class_1299<? extends class_1588> entityType, final class_1937 world) {
        super(entityType, world, class_2561.method_43471("entity.dalsavik_rpg.titan_of_the_deep"), class_1259.class_1260.field_5780);
    }

    public static class_5132.class_5133 createAttributes() {
        // The first slot's 1350.0 is second only to PrimordialDragonEntity's 1500.0. The other
        // values match SolarColossusEntity's except field_23719, which is 0.23 here against 0.21
        // there.
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, 1350.0)
                .method_26868(class_5134.field_23724, 30.0)
                .method_26868(class_5134.field_23725, 18.0)
                .method_26868(class_5134.field_23721, 44.0)
                .method_26868(class_5134.field_23718, 1.0)
                .method_26868(class_5134.field_23719, 0.23)
                .method_26868(class_5134.field_23717, 24.0);
    }

    @Override
    protected void method_5959() {
        this.field_6201.method_6277(0, new class_1347(this));
        this.field_6201.method_6277(1, new BossMultiPhaseGoal(this));
        // field_28013 leads both this ultimate and the shockwave, and the boolean is true. The
        // trailing 280 and 130 equal SolarColossusEntity's, so 280 / 130 ≈ 2.15 here as well.
        this.field_6201.method_6277(2, new BossUltimateAttackGoal(this,
                "Abyssal Tsunami",
                24.0F,
                42.0F,
                class_2398.field_28013,
                class_2398.field_11202,
                true,
                280));
        this.field_6201.method_6277(3, new BossGroundShockwaveGoal(this,
                20.0F,
                26.0F,
                class_2398.field_28013,
                130));
        // MagicElement.FROST pairs with the FROST affinity below; among the bosses shown, only the
        // fire bosses also match element to affinity.
        this.field_6201.method_6277(4, new BossSpellBarrageGoal(this,
                MagicElement.FROST,
                16.0F,
                5,
                1.4F,
                0.1F,
                90));
        this.field_6201.method_6277(5, new class_1366(this, 1.25, false));
        this.field_6201.method_6277(7, new class_1394(this, 1.0));
        this.field_6201.method_6277(8, new class_1361(this, class_1657.class, 16.0F));
        this.field_6201.method_6277(9, new class_1376(this));

        this.field_6185.method_6277(1, new class_1399(this));
        this.field_6185.method_6277(2, new class_1400<>(this, class_1657.class, true));
    }

    /**
     * Returns true unconditionally, whatever the entity's state.
     */
    @Override
    public boolean method_6094() {
        return true;
    }

    @Override
    public MobAffinity getMobAffinity() {
        return MobAffinity.FROST;
    }

    @Override
    protected class_3414 method_5994() {
        return class_3417.field_15127;
    }

    @Override
    protected class_3414 method_6011(class_1282 source) {
        // The class_1282 source is never read, so one sound covers all damage.
        return class_3417.field_14868;
    }

    @Override
    protected class_3414 method_6002() {
        return class_3417.field_15052;
    }
}
