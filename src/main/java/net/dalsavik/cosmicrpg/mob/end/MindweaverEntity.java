/*
 * Defines a DARK-affinity End mob that also implements WyrdMob and attacks with
 * EnderBlinkStrikeGoal. Beyond the shared layout of attributes, goals and fixed sounds, it
 * overrides method_6144 and method_5979 to return constants. createAttributes sets field_23717 to
 * 28.0, well above the 16.0 used by the other End mobs.
 */
package net.dalsavik.cosmicrpg.mob.end;

import net.dalsavik.cosmicrpg.mob.MobAffinity;
import net.dalsavik.cosmicrpg.mob.ai.end.EnderBlinkStrikeGoal;
import net.dalsavik.cosmicrpg.mob.base.BaseEndRpgMob;
import net.dalsavik.realm.entity.wyrd.WyrdMob;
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
import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3730;
import net.minecraft.class_4538;
import net.minecraft.class_5132;
import net.minecraft.class_5134;

/**
 * MindweaverEntity
 * -----------------
 * Wyrd-aligned End mob built around blink strikes.
 */
public class MindweaverEntity extends BaseEndRpgMob implements WyrdMob {

    /**
     * 50 is the smallest field_6194 value among these End mobs.
     */
    public MindweaverEntity(class_1299<? extends class_1588> entityType, class_1937 world) {
        super(entityType, world);
        this.field_6194 = 50;
    }

    // No position is preferred over another.
    @Override
    public float method_6144(class_2338 pos, class_4538 world) {
        // Neither pos nor world is read, so every position scores the same 0.0F.
        return 0.0F;
    }

    // Spawn checks always pass.
    @Override
    public boolean method_5979(class_1936 world, class_3730 spawnReason) {
        // Neither world nor spawnReason is read; the result is fixed.
        return true;
    }

    public static class_5132.class_5133 createAttributes() {
        // 82.0 is the lowest field_23716 here. 28.0 for field_23717 is the only value that differs
        // from the 16.0 every other mob in this package uses.
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, 82.0)
                .method_26868(class_5134.field_23724, 5.0)
                .method_26868(class_5134.field_23721, 14.0)
                .method_26868(class_5134.field_23719, 0.3)
                .method_26868(class_5134.field_23718, 0.4)
                .method_26868(class_5134.field_23717, 28.0);
    }

    @Override
    protected void method_5959() {
        this.field_6201.method_6277(0, new class_1347(this));
        // 12.0F is the smallest blink argument of the three EnderBlinkStrikeGoal users.
        this.field_6201.method_6277(1, new EnderBlinkStrikeGoal(this, 12.0F));
        this.field_6201.method_6277(2, new class_1366(this, 1.25, false));
        this.field_6201.method_6277(5, new class_1394(this, 1.0));
        this.field_6201.method_6277(6, new class_1361(this, class_1657.class, 10.0F));
        this.field_6201.method_6277(7, new class_1376(this));

        // Same two targeting entries as every mob in this package.
        this.field_6185.method_6277(1, new class_1399(this));
        this.field_6185.method_6277(2, new class_1400<>(this, class_1657.class, true));
    }

    @Override
    public MobAffinity getMobAffinity() {
        // Returns DARK on every call.
        return MobAffinity.DARK;
    }

    @Override
    protected class_3414 method_5994() {
        return class_3417.field_15127;
    }

    @Override
    protected class_3414 method_6011(class_1282 damageSource) {
        // field_14868 regardless of damageSource, which is never read.
        return class_3417.field_14868;
    }

    @Override
    protected class_3414 method_6002() {
        return class_3417.field_15052;
    }
}
