/*
 * Astral Seraph boss built on BaseCelestialRpgMob. Its constructor sends the translated
 * entity.dalsavik_rpg.astral_seraph title and class_1259.class_1260.field_5788 to the base class.
 * It has a HOLY affinity, and its spell barrage is also HOLY. Unlike the other two bosses, it
 * registers no BossSupportAuraGoal, so its goal list has one fewer entry.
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

public class AstralSeraphEntity extends BaseCelestialRpgMob {
    public AstralSeraphEntity(class_1299<? extends class_1588> entityType, class_1937 world) {
        super(entityType, world, class_2561.method_43471("entity.dalsavik_rpg.astral_seraph"), class_1259.class_1260.field_5788);
    }

    public static class_5132.class_5133 createAttributes() {
        // Starts from class_1588.method_26918. field_23716 is 900 and field_23719 is 0.26, the
        // highest of the three bosses, while field_23721 is 35 and field_23724 is 24.
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, 900.0)
                .method_26868(class_5134.field_23724, 24.0)
                .method_26868(class_5134.field_23725, 14.0)
                .method_26868(class_5134.field_23721, 35.0)
                .method_26868(class_5134.field_23718, 1.0)
                .method_26868(class_5134.field_23719, 0.26)
                .method_26868(class_5134.field_23717, 24.0);
    }

    @Override
    protected void method_5959() {
        // Priority 6 is left unused. class_1366 sits at 5 with speed argument 1.3, since no
        // support aura takes that slot.
        this.field_6201.method_6277(0, new class_1347(this));
        this.field_6201.method_6277(1, new BossMultiPhaseGoal(this));
        // The ultimate gets false for its boolean and 260 as its last argument, the same final
        // value as the sentinel's.
        this.field_6201.method_6277(2, new BossUltimateAttackGoal(this, "Stellar Ascendance", 20.0f, 34.0f, class_2398.field_11220, class_2398.field_11207, false, 260));
        this.field_6201.method_6277(3, new BossGroundShockwaveGoal(this, 16.0f, 22.0f, class_2398.field_11220, 120));
        // The barrage gets the integer 6, against 4 for the sentinel and 5 for the archon. Its
        // last argument, 85, is the lowest of the three.
        this.field_6201.method_6277(4, new BossSpellBarrageGoal(this, MagicElement.HOLY, 13.0f, 6, 1.5f, 0.16f, 85));
        this.field_6201.method_6277(5, new class_1366(this, 1.3, false));
        this.field_6201.method_6277(7, new class_1394(this, 1.0));
        this.field_6201.method_6277(8, new class_1361(this, class_1657.class, 16.0f));
        this.field_6201.method_6277(9, new class_1376(this));
        // The target list matches the other bosses: class_1399 first, then class_1400 for
        // class_1657.
        this.field_6185.method_6277(1, new class_1399(this));
        this.field_6185.method_6277(2, new class_1400<>(this, class_1657.class, true));
    }

    @Override
    public MobAffinity getMobAffinity() {
        return MobAffinity.HOLY;
    }

    @Override
    protected class_3414 method_5994() {
        // All three sound overrides return class_3417 fields directly, with no unwrapping step.
        return class_3417.field_38366;
    }

    @Override
    protected class_3414 method_6011(class_1282 source) {
        return class_3417.field_38369;
    }

    @Override
    protected class_3414 method_6002() {
        return class_3417.field_14931;
    }
}
