/*
 * Builds the Void Arbiter boss on BaseCelestialRpgMob. The constructor gives the superclass a
 * translation-key name and class_1260.field_5783, a constant no other boss uses. createAttributes
 * supplies static base values. method_5959 registers the Boss goals with stock class_ goals in
 * field_6201 and targeting in field_6185, and the remaining overrides return fixed constants.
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

public class VoidArbiterEntity extends BaseCelestialRpgMob {

    public VoidArbiterEntity(final class_1299<? extends class_1588> entityType, final class_1937 world) {
        super(entityType, world, class_2561.method_43471("entity.dalsavik_rpg.void_arbiter"), class_1259.class_1260.field_5783);
    }

    public static class_5132.class_5133 createAttributes() {
        // Its 1000.0 first value sits mid-range, between TempestSovereignEntity's 920.0 and
        // SolarColossusEntity's 1250.0.
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, 1000.0)
                .method_26868(class_5134.field_23724, 28.0)
                .method_26868(class_5134.field_23725, 16.0)
                .method_26868(class_5134.field_23721, 38.0)
                .method_26868(class_5134.field_23718, 1.0)
                .method_26868(class_5134.field_23719, 0.24)
                .method_26868(class_5134.field_23717, 24.0);
    }

    @Override
    protected void method_5959() {
        this.field_6201.method_6277(0, new class_1347(this));
        this.field_6201.method_6277(1, new BossMultiPhaseGoal(this));
        // The second particle, field_23190, is the constant ChronoWeaverEntity leads with. The
        // trailing ints divide exactly: 250 is twice the shockwave's 125.
        this.field_6201.method_6277(2, new BossUltimateAttackGoal(this,
                "Black Hole Singularity",
                22.0F,
                36.0F,
                class_2398.field_38002,
                class_2398.field_23190,
                true,
                250));
        this.field_6201.method_6277(3, new BossGroundShockwaveGoal(this,
                18.0F,
                24.0F,
                class_2398.field_38002,
                125));
        // The VOID element is reported as DARK affinity, which ChronoWeaverEntity also uses. Here
        // 0.2F is the highest value in that slot and 1.3F the lowest in the one before it.
        this.field_6201.method_6277(4, new BossSpellBarrageGoal(this,
                MagicElement.VOID,
                15.0F,
                4,
                1.3F,
                0.2F,
                85));
        this.field_6201.method_6277(5, new class_1366(this, 1.25, false));
        this.field_6201.method_6277(7, new class_1394(this, 1.0));
        this.field_6201.method_6277(8, new class_1361(this, class_1657.class, 16.0F));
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
        return class_3417.field_15163;
    }

    @Override
    protected class_3414 method_6011(class_1282 source) {
        // The source argument is ignored, so every damage source gives the same sound.
        return class_3417.field_14688;
    }

    @Override
    protected class_3414 method_6002() {
        return class_3417.field_15136;
    }
}
