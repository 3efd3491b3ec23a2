/*
 * Defines an entity on BaseEndRpgMob that also implements WyrdMob. It adds two constant overrides,
 * method_6144 and method_5979, that the other entities here lack. Apart from them, it follows the
 * same pattern: a static attribute builder, EnderBlinkStrikeGoal at priority 1 with 9.0F, then
 * class_1366 and the stock goals. It reports DARK affinity. The hurt and death sound fields match
 * RiftWalkerEntity's; only method_5994 returns a different one.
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

public class WarpSeekerEntity extends BaseEndRpgMob implements WyrdMob {
    public WarpSeekerEntity(class_1299<? extends class_1588> entityType, class_1937 world) {
        super(entityType, world);
        // Overwrites field_6194 after super returns. 30 is the second-lowest value here, above
        // NullParasite's 20.
        this.field_6194 = 30;
    }

    /**
     * Returns 0.0F for every position and world and reads neither argument, so through this method
     * no position scores higher than another.
     */
    @Override
    public float method_6144(class_2338 pos, class_4538 world) {
        return 0.0F;
    }

    /**
     * Returns true for any world and class_3730 reason without inspecting either, so this override
     * never rejects a call.
     */
    @Override
    public boolean method_5979(class_1936 world, class_3730 spawnReason) {
        return true;
    }

    /**
     * The values fall between NullParasite's and RiftWalker's: field_23716 44.0D against 28.0D and
     * 105.0D, field_23719 0.36D against 0.38D and 0.31D.
     */
    public static class_5132.class_5133 createAttributes() {
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, 44.0D)
                .method_26868(class_5134.field_23724, 2.0D)
                .method_26868(class_5134.field_23721, 8.0D)
                .method_26868(class_5134.field_23719, 0.36D)
                .method_26868(class_5134.field_23718, 0.1D)
                .method_26868(class_5134.field_23717, 16.0D);
    }

    @Override
    protected void method_5959() {
        this.field_6201.method_6277(0, new class_1347(this));
        // 9.0F is the value RiftWalker sets to 16.0F for the same goal class. It is the only
        // argument that differs between the two registrations.
        this.field_6201.method_6277(1, new EnderBlinkStrikeGoal(this, 9.0F));
        this.field_6201.method_6277(2, new class_1366(this, 1.25D, false));
        this.field_6201.method_6277(5, new class_1394(this, 1.0D));
        this.field_6201.method_6277(6, new class_1361(this, class_1657.class, 8.0F));
        this.field_6201.method_6277(7, new class_1376(this));
        this.field_6185.method_6277(1, new class_1399(this, new Class[0]));
        // The class_1399 and class_1400 registrations match every entity in this package.
        this.field_6185.method_6277(2, new class_1400(this, class_1657.class, true));
    }

    @Override
    public MobAffinity getMobAffinity() {
        return MobAffinity.DARK;
    }

    @Override
    protected class_3414 method_5994() {
        return class_3417.field_14696;
    }

    /**
     * The source is ignored. field_14797 here and field_14608 in method_6002 are the same fields
     * RiftWalker returns.
     */
    @Override
    protected class_3414 method_6011(class_1282 source) {
        return class_3417.field_14797;
    }

    @Override
    protected class_3414 method_6002() {
        return class_3417.field_14608;
    }
}
