/*
 * Defines the Solar Colossus boss on BaseCelestialRpgMob. The constructor forwards a name from a
 * translation key and class_1260.field_5784. createAttributes builds the static base values.
 * method_5959 loads field_6201 with three Boss goals plus stock class_ goals, and loads field_6185
 * with two more. The rest of the overrides return fixed constants: FIRE affinity and three sounds.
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

public class SolarColossusEntity extends BaseCelestialRpgMob {

    public SolarColossusEntity(final class_1299<? extends class_1588> entityType, final class_1937 world) {
        super(entityType, world, class_2561.method_43471("entity.dalsavik_rpg.solar_colossus"), class_1259.class_1260.field_5784);
    }

    public static class_5132.class_5133 createAttributes() {
        // The 0.21 in field_23719 is the lowest value any boss shown gives that slot. The
        // remaining values sit between ChronoWeaverEntity's and PrimordialDragonEntity's.
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, 1250.0)
                .method_26868(class_5134.field_23724, 30.0)
                .method_26868(class_5134.field_23725, 18.0)
                .method_26868(class_5134.field_23721, 42.0)
                .method_26868(class_5134.field_23718, 1.0)
                .method_26868(class_5134.field_23719, 0.21)
                .method_26868(class_5134.field_23717, 24.0);
    }

    @Override
    protected void method_5959() {
        this.field_6201.method_6277(0, new class_1347(this));
        this.field_6201.method_6277(1, new BossMultiPhaseGoal(this));
        // This ultimate passes false for its boolean, as TempestSovereignEntity does, while the
        // other four bosses pass true. Its lead constant, field_11240, also feeds the shockwave
        // below.
        this.field_6201.method_6277(2, new BossUltimateAttackGoal(this,
                "Supernova Eruption",
                24.0F,
                40.0F,
                class_2398.field_11240,
                class_2398.field_11239,
                false,
                280));
        this.field_6201.method_6277(3, new BossGroundShockwaveGoal(this,
                20.0F,
                26.0F,
                class_2398.field_11240,
                130));
        // The trailing ints 280, 130 and 100 keep no fixed ratio: 280 / 130 ≈ 2.15, whereas
        // VoidArbiterEntity's 250 / 125 is exactly 2. The 0.08F is the smallest value in that slot
        // across all barrages.
        this.field_6201.method_6277(4, new BossSpellBarrageGoal(this,
                MagicElement.FIRE,
                16.0F,
                5,
                1.4F,
                0.08F,
                100));
        // 1.2 is the smallest first double passed to class_1366 by any boss shown.
        this.field_6201.method_6277(5, new class_1366(this, 1.2, false));
        this.field_6201.method_6277(7, new class_1394(this, 1.0));
        this.field_6201.method_6277(8, new class_1361(this, class_1657.class, 16.0F));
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
        return class_3417.field_14991;
    }

    @Override
    protected class_3414 method_6011(class_1282 source) {
        // The source parameter is not read, so the sound is the same for every source.
        return class_3417.field_14959;
    }

    @Override
    protected class_3414 method_6002() {
        return class_3417.field_15055;
    }
}
