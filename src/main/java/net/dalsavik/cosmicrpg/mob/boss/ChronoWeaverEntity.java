/*
 * Builds the Chrono Weaver boss on top of BaseCelestialRpgMob. The constructor hands the
 * superclass a name text and a class_1260 constant. The static createAttributes supplies the base
 * attribute values separately from any instance. method_5959 fills field_6201 and field_6185 with
 * goals built around this instance, and the remaining overrides return fixed constants for the
 * affinity and three sounds.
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

public class ChronoWeaverEntity extends BaseCelestialRpgMob {

    public ChronoWeaverEntity(final class_1299<? extends class_1588> entityType, final class_1937 world) {
        // The key keeps the entity.dalsavik_rpg.<name> shape used by every boss here.
        // TitanOfTheDeepEntity passes the same class_1260 constant.
        super(entityType, world, class_2561.method_43471("entity.dalsavik_rpg.chrono_weaver"), class_1259.class_1260.field_5780);
    }

    public static class_5132.class_5133 createAttributes() {
        // Seven values are chained onto the class_1588 builder. The 0.9 given to field_23718 is
        // the only value below 1.0 that any boss shown puts in that slot, and the closing 24.0 is
        // the same for all six bosses.
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, 800.0)
                .method_26868(class_5134.field_23724, 22.0)
                .method_26868(class_5134.field_23725, 12.0)
                .method_26868(class_5134.field_23721, 30.0)
                .method_26868(class_5134.field_23718, 0.9)
                .method_26868(class_5134.field_23719, 0.28)
                .method_26868(class_5134.field_23717, 24.0);
    }

    @Override
    protected void method_5959() {
        this.field_6201.method_6277(0, new class_1347(this));
        this.field_6201.method_6277(1, new BossMultiPhaseGoal(this));
        // The ultimate takes a literal name string, not a translation key like the constructor's.
        // field_23190 is its first class_2398 constant and also the shockwave's. The trailing ints
        // relate simply: 240 is twice the shockwave's 120 and three times the barrage's 80.
        this.field_6201.method_6277(2, new BossUltimateAttackGoal(this,
                "Temporal Collapse",
                18.0F,
                30.0F,
                class_2398.field_23190,
                class_2398.field_11214,
                true,
                240));
        this.field_6201.method_6277(3, new BossGroundShockwaveGoal(this,
                16.0F,
                20.0F,
                class_2398.field_23190,
                120));
        // The barrage uses MagicElement.ARCANE while getMobAffinity reports DARK. The two values
        // come from separate enums and are set independently of each other.
        this.field_6201.method_6277(4, new BossSpellBarrageGoal(this,
                MagicElement.ARCANE,
                11.0F,
                4,
                1.5F,
                0.18F,
                80));
        // Registration numbers in field_6201 run from 0 to 5 and then from 7 to 9, so nothing is
        // registered at 6.
        this.field_6201.method_6277(5, new class_1366(this, 1.35, false));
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
        return class_3417.field_14802;
    }

    /**
     * The source argument is never read, so every damage source yields the same sound.
     */
    @Override
    protected class_3414 method_6011(class_1282 source) {
        return class_3417.field_14716;
    }

    @Override
    protected class_3414 method_6002() {
        return class_3417.field_14981;
    }
}
