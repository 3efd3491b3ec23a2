/*
 * Celestial Archon boss built on BaseCelestialRpgMob. Its constructor passes the translated
 * entity.dalsavik_rpg.celestial_archon title and class_1259.class_1260.field_5782 to the base
 * class. It has the highest field_23716 of the three bosses and registers the full set of boss
 * goals, including BossSupportAuraGoal. The remaining overrides give a HOLY affinity and three
 * sounds.
 */
package net.dalsavik.cosmicrpg.mob.boss;

import net.dalsavik.core.magic.MagicElement;
import net.dalsavik.cosmicrpg.mob.MobAffinity;
import net.dalsavik.cosmicrpg.mob.base.BaseCelestialRpgMob;
import net.dalsavik.cosmicrpg.mob.boss.ai.BossGroundShockwaveGoal;
import net.dalsavik.cosmicrpg.mob.boss.ai.BossMultiPhaseGoal;
import net.dalsavik.cosmicrpg.mob.boss.ai.BossSpellBarrageGoal;
import net.dalsavik.cosmicrpg.mob.boss.ai.BossSupportAuraGoal;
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

public class CelestialArchonEntity extends BaseCelestialRpgMob {
    public CelestialArchonEntity(class_1299<? extends class_1588> entityType, class_1937 world) {
        super(entityType, world, class_2561.method_43471("entity.dalsavik_rpg.celestial_archon"), class_1259.class_1260.field_5782);
    }

    public static class_5132.class_5133 createAttributes() {
        // Starts from class_1588.method_26918. field_23716 is 950, field_23725 is 15 and
        // field_23721 is 36, each one above the sentinel and the seraph. field_23719 is 0.25,
        // between their values.
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, 950.0)
                .method_26868(class_5134.field_23724, 25.0)
                .method_26868(class_5134.field_23725, 15.0)
                .method_26868(class_5134.field_23721, 36.0)
                .method_26868(class_5134.field_23718, 1.0)
                .method_26868(class_5134.field_23719, 0.25)
                .method_26868(class_5134.field_23717, 24.0);
    }

    @Override
    protected void method_5959() {
        // All ten priorities from 0 to 9 are filled, with the custom goals at 1 to 5 ahead of
        // class_1366 at 6.
        this.field_6201.method_6277(0, new class_1347(this));
        this.field_6201.method_6277(1, new BossMultiPhaseGoal(this));
        // The ultimate's numbers are 22.0, 35.0 and 280, each higher than the matching values for
        // the other two bosses. Its boolean is false, as for the seraph.
        this.field_6201.method_6277(2, new BossUltimateAttackGoal(this, "Supernova Judgment", 22.0f, 35.0f, class_2398.field_11207, class_2398.field_28479, false, 280));
        this.field_6201.method_6277(3, new BossGroundShockwaveGoal(this, 16.0f, 24.0f, class_2398.field_11207, 130));
        // The barrage is HOLY, matching getMobAffinity, with the integer 5 and 0.1 as its second
        // float.
        this.field_6201.method_6277(4, new BossSpellBarrageGoal(this, MagicElement.HOLY, 14.0f, 5, 1.6f, 0.1f, 90));
        // The aura's last argument is 150, ten less than the sentinel's 160, with the same 18.0
        // float.
        this.field_6201.method_6277(5, new BossSupportAuraGoal(this, 18.0f, 150));
        this.field_6201.method_6277(6, new class_1366(this, 1.3, false));
        this.field_6201.method_6277(7, new class_1394(this, 1.0));
        this.field_6201.method_6277(8, new class_1361(this, class_1657.class, 16.0f));
        this.field_6201.method_6277(9, new class_1376(this));
        // The target list is the same two-goal pair used by every boss here.
        this.field_6185.method_6277(1, new class_1399(this));
        this.field_6185.method_6277(2, new class_1400<>(this, class_1657.class, true));
    }

    @Override
    public MobAffinity getMobAffinity() {
        return MobAffinity.HOLY;
    }

    @Override
    protected class_3414 method_5994() {
        return class_3417.field_15045;
    }

    @Override
    protected class_3414 method_6011(class_1282 source) {
        return class_3417.field_19344;
    }

    @Override
    protected class_3414 method_6002() {
        return class_3417.field_15195;
    }
}
