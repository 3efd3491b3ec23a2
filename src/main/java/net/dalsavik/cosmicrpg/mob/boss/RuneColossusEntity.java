/*
 * Defines a BaseCelestialRpgMob subclass: the constructor hands the superclass a translatable name
 * and a class_1259.class_1260 value, createAttributes adds a field_23725 entry the other mobs
 * lack, and method_5959 places four boss goals ahead of the ordinary ones. It never assigns
 * field_6194, so the superclass value stays.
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

/**
 * Runic boss with a dark affinity. Its attributes are those of the realm's rune colossus; its
 * attacks are the shared boss goals, with an arcane barrage.
 */
public class RuneColossusEntity extends BaseCelestialRpgMob {

    public RuneColossusEntity(class_1299<? extends class_1588> entityType, class_1937 world) {
        // The name argument is built from a key string by method_43471, unlike the literal string
        // the ultimate goal receives.
        super(entityType, world, class_2561.method_43471("entity.dalsavik_rpg.rune_colossus"), class_1259.class_1260.field_5783);
    }

    public static class_5132.class_5133 createAttributes() {
        // field_23725 appears only in this builder, and field_23716 at 1200.0 is eight times the
        // largest ordinary value of 150.0.
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, 1200.0)
                .method_26868(class_5134.field_23724, 34.0)
                .method_26868(class_5134.field_23725, 18.0)
                .method_26868(class_5134.field_23721, 40.0)
                .method_26868(class_5134.field_23719, 0.22)
                .method_26868(class_5134.field_23718, 1.0)
                .method_26868(class_5134.field_23717, 32.0);
    }

    @Override
    protected void method_5959() {
        this.field_6201.method_6277(0, new class_1347(this));
        // BossMultiPhaseGoal at priority 1 precedes every attack goal. The three attacks then take
        // 2, 3 and 4 with trailing ints of 260, 140 and 100, falling as the priority number rises.
        this.field_6201.method_6277(1, new BossMultiPhaseGoal(this));
        // This goal takes two different class_2398 arguments, while BossGroundShockwaveGoal reuses
        // only the first of them.
        this.field_6201.method_6277(2, new BossUltimateAttackGoal(this, "Runic Cataclysm", 20.0f, 36.0f, class_2398.field_11215, class_2398.field_11214, true, 260));
        this.field_6201.method_6277(3, new BossGroundShockwaveGoal(this, 18.0f, 24.0f, class_2398.field_11215, 140));
        // ARCANE is the only MagicElement this class chooses; the 4 and the two small floats go to
        // BossSpellBarrageGoal unchanged.
        this.field_6201.method_6277(4, new BossSpellBarrageGoal(this, MagicElement.ARCANE, 14.0f, 4, 1.3f, 0.12f, 100));
        // class_1366 sits at 6, after the boss goals, with 5 left unused; the later goals shift to
        // 7 through 9.
        this.field_6201.method_6277(6, new class_1366(this, 1.2, false));
        this.field_6201.method_6277(7, new class_1394(this, 1.0));
        this.field_6201.method_6277(8, new class_1361(this, class_1657.class, 16.0f));
        this.field_6201.method_6277(9, new class_1376(this));
        this.field_6185.method_6277(1, new class_1399(this));
        this.field_6185.method_6277(2, new class_1400<>(this, class_1657.class, true));
    }

    @Override
    public MobAffinity getMobAffinity() {
        return MobAffinity.DARK;
    }

    @Override
    protected class_3414 method_5994() { return class_3417.field_14649; }
    @Override
    protected class_3414 method_6011(class_1282 source) { return class_3417.field_14959; }
    @Override
    protected class_3414 method_6002() { return class_3417.field_15055; }
}
