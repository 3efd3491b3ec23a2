/*
 * A hostile mob built on BaseNetherRpgMob with FIRE affinity. The constructor sets field_6194,
 * createAttributes builds its stat set, and method_5959 fills the two selectors field_6201 and
 * field_6185 with goals by priority. Three overrides each return one fixed sound. Compared with
 * SoulStalkerEntity it has larger values, one more attribute entry, and a NetherMagmaBurstGoal
 * placed ahead of its class_1366 goal.
 */
package net.dalsavik.cosmicrpg.mob.nether;

import net.dalsavik.cosmicrpg.mob.MobAffinity;
import net.dalsavik.cosmicrpg.mob.ai.nether.NetherMagmaBurstGoal;
import net.dalsavik.cosmicrpg.mob.base.BaseNetherRpgMob;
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
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_5132;
import net.minecraft.class_5134;

public class PyreDrakeEntity extends BaseNetherRpgMob {

    public PyreDrakeEntity(class_1299<? extends class_1588> entityType, class_1937 world) {
        super(entityType, world);
        // Assigned after super, so this value replaces whatever the base constructor stored;
        // SoulStalkerEntity uses 55.
        this.field_6194 = 90;
    }

    public static class_5132.class_5133 createAttributes() {
        // Each method_26868 call adds one attribute key with its value and returns the same
        // builder, so the chain yields the base set from method_26918 plus seven entries.
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, 150.0D)
                .method_26868(class_5134.field_23724, 9.0D)
                .method_26868(class_5134.field_23721, 17.0D)
                .method_26868(class_5134.field_23719, 0.28D)
                .method_26868(class_5134.field_23720, 0.4D)
                .method_26868(class_5134.field_23718, 0.6D)
                .method_26868(class_5134.field_23717, 18.0D);
    }

    @Override
    protected void method_5959() {
        this.field_6201.method_6277(0, new class_1347(this));
        // Registered at priority 1, so the class_1366 goal sits at 2, one slot lower than in
        // SoulStalkerEntity.
        this.field_6201.method_6277(1, new NetherMagmaBurstGoal(this, 18.0F, 16.0D));
        this.field_6201.method_6277(2, new class_1366(this, 1.25D, false));
        this.field_6201.method_6277(5, new class_1394(this, 1.0D));
        this.field_6201.method_6277(6, new class_1361(this, class_1657.class, 10.0F));
        this.field_6201.method_6277(7, new class_1376(this));

        this.field_6185.method_6277(1, new class_1399(this));
        this.field_6185.method_6277(2, new class_1400<class_1657>(this, class_1657.class, true));
    }

    @Override
    public MobAffinity getMobAffinity() {
        return MobAffinity.FIRE;
    }

    @Override
    protected class_3414 method_5994() {
        return class_3417.field_14671;
    }

    @Override
    protected class_3414 method_6011(class_1282 source) {
        // The class_1282 argument is ignored, so every damage source yields the same sound.
        return class_3417.field_15086;
    }

    @Override
    protected class_3414 method_6002() {
        return class_3417.field_14803;
    }
}
