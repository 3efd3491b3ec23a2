/*
 * Arcane Sentinel boss built on BaseCelestialRpgMob. Its constructor translates
 * entity.dalsavik_rpg.arcane_sentinel and passes it, together with the class_1259.class_1260 value
 * field_5783, to the base class. createAttributes gives its static stat block, and method_5959
 * registers its goal lists, including all four boss goal types plus BossMultiPhaseGoal. The
 * remaining overrides set a DARK affinity and choose the sounds returned by method_5994,
 * method_6011 and method_6002.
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

public class ArcaneSentinelEntity extends BaseCelestialRpgMob {
    public ArcaneSentinelEntity(class_1299<? extends class_1588> entityType, class_1937 world) {
        super(entityType, world, class_2561.method_43471("entity.dalsavik_rpg.arcane_sentinel"), class_1259.class_1260.field_5783);
    }

    public static class_5132.class_5133 createAttributes() {
        // Starts from class_1588.method_26918 and overrides seven class_5134 entries. field_23716
        // is 850 here, against 900 for the seraph and 950 for the archon. field_23718 at 1.0 and
        // field_23717 at 24 are the same for all three bosses.
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, 850.0)
                .method_26868(class_5134.field_23724, 26.0)
                .method_26868(class_5134.field_23725, 14.0)
                .method_26868(class_5134.field_23721, 34.0)
                .method_26868(class_5134.field_23718, 1.0)
                .method_26868(class_5134.field_23719, 0.24)
                .method_26868(class_5134.field_23717, 24.0);
    }

    @Override
    protected void method_5959() {
        // Every priority from 0 to 9 is used once. The five custom goals fill 1 to 5, ahead of
        // class_1366 at 6. BossUltimateAttackGoal here is the only one of the three bosses given
        // true for its boolean.
        this.field_6201.method_6277(0, new class_1347(this));
        this.field_6201.method_6277(1, new BossMultiPhaseGoal(this));
        this.field_6201.method_6277(2, new BossUltimateAttackGoal(this, "Arcane Singularity", 20.0f, 32.0f, class_2398.field_11249, class_2398.field_11214, true, 260));
        this.field_6201.method_6277(3, new BossGroundShockwaveGoal(this, 18.0f, 22.0f, class_2398.field_11249, 140));
        this.field_6201.method_6277(4, new BossSpellBarrageGoal(this, MagicElement.ARCANE, 12.0f, 4, 1.3f, 0.15f, 100));
        this.field_6201.method_6277(5, new BossSupportAuraGoal(this, 18.0f, 160));
        this.field_6201.method_6277(6, new class_1366(this, 1.25, false));
        this.field_6201.method_6277(7, new class_1394(this, 1.0));
        this.field_6201.method_6277(8, new class_1361(this, class_1657.class, 16.0f));
        this.field_6201.method_6277(9, new class_1376(this));
        // field_6185 holds its own list: class_1399 at 1, then class_1400 aimed at class_1657 at
        // 2.
        this.field_6185.method_6277(1, new class_1399(this));
        this.field_6185.method_6277(2, new class_1400<>(this, class_1657.class, true));
    }

    @Override
    public MobAffinity getMobAffinity() {
        // The affinity is DARK, while the spell barrage above is given MagicElement.ARCANE.
        // Nothing here ties the two together.
        return MobAffinity.DARK;
    }

    @Override
    protected class_3414 method_5994() {
        return class_3417.field_23115;
    }

    @Override
    protected class_3414 method_6011(class_1282 source) {
        return class_3417.field_26982;
    }

    @Override
    protected class_3414 method_6002() {
        // comp_349 unwraps field_23117 to the class_3414 this method must return. The other two
        // sounds are returned as they are.
        return class_3417.field_23117.comp_349();
    }
}
