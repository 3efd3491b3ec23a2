/*
 * Declares the Primordial Dragon boss as a BaseCelestialRpgMob. Its constructor passes up a name
 * built from a translation key and class_1260.field_5784, the same constant SolarColossusEntity
 * uses. createAttributes returns a static builder of base values. method_5959 wires the boss goals
 * and targeting into field_6201 and field_6185, and the other overrides answer with fixed affinity
 * and sound constants.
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

public class PrimordialDragonEntity extends BaseCelestialRpgMob {

    public PrimordialDragonEntity(final class_1299<? extends class_1588> entityType, final class_1937 world) {
        super(entityType, world, class_2561.method_43471("entity.dalsavik_rpg.primordial_dragon"), class_1259.class_1260.field_5784);
    }

    public static class_5132.class_5133 createAttributes() {
        // These values are the largest, or tied for largest, among the six bosses in every slot
        // except field_23719. For example, the first slot's 1500.0 beats TitanOfTheDeepEntity's
        // 1350.0. In field_23719, 0.26 trails the 0.28 used by ChronoWeaverEntity and
        // TempestSovereignEntity.
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, 1500.0)
                .method_26868(class_5134.field_23724, 32.0)
                .method_26868(class_5134.field_23725, 20.0)
                .method_26868(class_5134.field_23721, 48.0)
                .method_26868(class_5134.field_23718, 1.0)
                .method_26868(class_5134.field_23719, 0.26)
                .method_26868(class_5134.field_23717, 24.0);
    }

    @Override
    protected void method_5959() {
        this.field_6201.method_6277(0, new class_1347(this));
        this.field_6201.method_6277(1, new BossMultiPhaseGoal(this));
        // The ultimate and the shockwave both lead with field_11216. The ultimate's second
        // constant, field_11240, is the one SolarColossusEntity leads with. The trailing 300 and
        // 140 are the highest values in those slots across the bosses shown.
        this.field_6201.method_6277(2, new BossUltimateAttackGoal(this,
                "Primordial Cataclysm",
                26.0F,
                45.0F,
                class_2398.field_11216,
                class_2398.field_11240,
                true,
                300));
        this.field_6201.method_6277(3, new BossGroundShockwaveGoal(this,
                22.0F,
                28.0F,
                class_2398.field_11216,
                140));
        // Six is the largest count any barrage here receives, and 0.12F matches the value
        // TempestSovereignEntity passes.
        this.field_6201.method_6277(4, new BossSpellBarrageGoal(this,
                MagicElement.FIRE,
                18.0F,
                6,
                1.5F,
                0.12F,
                95));
        this.field_6201.method_6277(5, new class_1366(this, 1.3, false));
        this.field_6201.method_6277(7, new class_1394(this, 1.0));
        // 18.0F is the only value other than 16.0F that any boss shown passes to class_1361.
        this.field_6201.method_6277(8, new class_1361(this, class_1657.class, 18.0F));
        this.field_6201.method_6277(9, new class_1376(this));

        this.field_6185.method_6277(1, new class_1399(this));
        this.field_6185.method_6277(2, new class_1400<>(this, class_1657.class, true));
    }

    @Override
    public MobAffinity getMobAffinity() {
        return MobAffinity.FIRE;
    }

    @Override
    protected class_3414 method_5994() {
        return class_3417.field_15024;
    }

    @Override
    protected class_3414 method_6011(class_1282 source) {
        // The class_1282 source is ignored, so one sound serves every source.
        return class_3417.field_15086;
    }

    @Override
    protected class_3414 method_6002() {
        return class_3417.field_14773;
    }
}
