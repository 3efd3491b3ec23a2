/*
 * A ranged spider mob whose variant, held in a one-byte tracked value, sets its stats, its
 * projectile element and damage, its animation names and its extra behavior. A spawn picks a
 * random variant unless the spawn NBT already has "Variant". Saving and loading write that byte
 * back and forth. SpiderSpitAttackGoal and method_7105 both fire through spitProjectile, which
 * needs a mob level of 10 or higher. Three GeckoLib controllers build their clip names from the
 * variant's prefix. SHADOW spiders get homing shots and can teleport when hurt.
 */
package net.dalsavik.cosmicrpg.mob.archetype.spider;

import net.dalsavik.core.entity.MagicProjectileEntity;
import net.dalsavik.cosmicrpg.mob.MobScalingManager;
import net.minecraft.class_1266;
import net.minecraft.class_1268;
import net.minecraft.class_1282;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1315;
import net.minecraft.class_1347;
import net.minecraft.class_1359;
import net.minecraft.class_1361;
import net.minecraft.class_1366;
import net.minecraft.class_1376;
import net.minecraft.class_1394;
import net.minecraft.class_1399;
import net.minecraft.class_1400;
import net.minecraft.class_1439;
import net.minecraft.class_1588;
import net.minecraft.class_1603;
import net.minecraft.class_1628;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3532;
import net.minecraft.class_3730;
import net.minecraft.class_4048;
import net.minecraft.class_4050;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_5425;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class ShootingSpiderEntity extends class_1628 implements class_1603, GeoEntity {

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Stores SpiderVariant.id. method_5693 registers it with a default of 0, so a spider that
     * never gets a variant reads as TANGLEWEB.
     */
    private static final class_2940<Byte> VARIANT = class_2945.method_12791(
            ShootingSpiderEntity.class, class_2943.field_13319);

    public ShootingSpiderEntity(class_1299<? extends ShootingSpiderEntity> entityType, class_1937 world) {
        super((class_1299<? extends class_1628>) entityType, world);
    }

    /**
     * Base attributes for the entity type. updateVariantAttributes later overwrites field_23716
     * (24.0 here) and field_23719 (0.32) per variant, for example with 22.0 and 0.30 for
     * TANGLEWEB.
     */
    public static class_5132.class_5133 createSpiderAttributes() {
        return class_1588.method_26918()
            .method_26868(class_5134.field_23716, 24.0)
            .method_26868(class_5134.field_23719, 0.32)
            .method_26868(class_5134.field_23721, 4.0)
            .method_26868(class_5134.field_23717, 16.0)
            .method_26868(class_5134.field_23724, 3.0);
    }

    @Override
    protected void method_5693() {
        super.method_5693();
        this.field_6011.method_12784(VARIANT, (byte) 0);
    }

    /**
     * Bytes outside 0..4, such as from edited NBT, fall back to TANGLEWEB in byId instead of
     * throwing.
     */
    public SpiderVariant getSpiderVariant() {
        byte id = this.field_6011.method_12789(VARIANT);
        return SpiderVariant.byId((int) id);
    }

    /**
     * Ignores null. Otherwise it stores the id, rewrites both stat attributes, sets health to the
     * new maximum, and calls method_18382, which is the same call method_5674 makes when VARIANT
     * changes.
     */
    public void setSpiderVariant(SpiderVariant variant) {
        if (variant != null) {
            this.field_6011.method_12778(VARIANT, (byte) variant.id);
            this.updateVariantAttributes(variant);
            this.method_18382();
        }
    }

    @Override
    public void method_5674(class_2940<?> data) {
        super.method_5674(data);
        // Only a change to VARIANT triggers method_18382; updates to other tracked values don't.
        if (VARIANT.equals(data)) {
            this.method_18382();
        }
    }

    @Override
    public class_4048 method_18377(class_4050 pose) {
        return class_4048.method_18384(1.45F, 0.95F);
    }

    /**
     * Checks each attribute for null before using it. Health is set to the full new maximum, so a
     * SHADOW spider ends at 30.0 of 30.0.
     */
    private void updateVariantAttributes(SpiderVariant variant) {
        if (this.method_5996(class_5134.field_23716) != null) {
            this.method_5996(class_5134.field_23716).method_6192(variant.maxHealth);
            this.method_6033((float) variant.maxHealth);
        }
        if (this.method_5996(class_5134.field_23719) != null) {
            this.method_5996(class_5134.field_23719).method_6192(variant.movementSpeed);
        }
    }

    @Override
    public void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        nbt.method_10567("Variant", this.field_6011.method_12789(VARIANT));
    }

    @Override
    public void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        // Loading sets only the tracked byte and does not call updateVariantAttributes.
        if (nbt.method_10545("Variant")) {
            this.field_6011.method_12778(VARIANT, nbt.method_10571("Variant"));
        }
    }

    @Override
    @Nullable
    public class_1315 method_5943(class_5425 world, class_1266 difficulty,
                               class_3730 spawnReason, @Nullable class_1315 entityData,
                               @Nullable class_2487 entityNbt) {
        class_1315 data = super.method_5943(world, difficulty, spawnReason, entityData, entityNbt);
        // A "Variant" key in the spawn NBT is kept. Otherwise method_43048(5) picks an index from
        // 0 to 4 among the five values, and setSpiderVariant applies that variant's stats after
        // the parent call.
        if (entityNbt == null || !entityNbt.method_10545("Variant")) {
            SpiderVariant[] variants = SpiderVariant.values();
            SpiderVariant randomVariant = variants[this.field_5974.method_43048(variants.length)];
            this.setSpiderVariant(randomVariant);
        }
        return data;
    }

    @Override
    protected void method_5959() {
        this.field_6201.method_6277(1, new class_1347(this));
        this.field_6201.method_6277(2, new class_1359(this, 0.4F));
        // This goal starts only when the spider is below full health, at level 10 or higher, and
        // has a target that passes method_5805(). It keeps within a range of 16.0.
        this.field_6201.method_6277(2, new SpiderSpitAttackGoal(this, 1.0, 16.0F));
        this.field_6201.method_6277(3, new class_1366(this, 1.0, false));
        this.field_6201.method_6277(4, new class_1394(this, 1.0));
        this.field_6201.method_6277(5, new class_1361(this, class_1657.class, 8.0F));
        this.field_6201.method_6277(6, new class_1376(this));
        this.field_6185.method_6277(1, new class_1399(this, new Class[0]));
        this.field_6185.method_6277(2, new class_1400<>(this, class_1657.class, true));
        this.field_6185.method_6277(3, new class_1400<>(this, class_1439.class, true));
    }

    public void spitProjectile(class_1309 target) {
        // Returns with no shot when the world's method_8608() is true, when the target is null, or
        // when the level is under 10, so callers don't need these checks.
        if (this.method_37908().method_8608() || target == null) return;

        if (MobScalingManager.calculateMobLevel(this) < 10) return;

        SpiderVariant variant = this.getSpiderVariant();
        // Damage and element come from the variant; for example, VOLCANIC fires FIRE shots at 7.0.
        MagicProjectileEntity projectile = new MagicProjectileEntity(
                this.method_37908(), this, variant.getElement(), variant.baseDamage);

        double dx = target.method_23317() - this.method_23317();
        // dy is measured from the projectile's own start height to the target's method_23323(0.5)
        // point, while dist counts only horizontal distance.
        double dy = target.method_23323(0.5) - projectile.method_23318();
        double dz = target.method_23321() - this.method_23321();
        double dist = Math.sqrt(dx * dx + dz * dz);

        float speed = 1.35F;
        float divergence = 1.0F;

        if (variant == SpiderVariant.SHADOW) {
            projectile.setHomingTarget(target, 0.09F);
        }

        // Raises the aim by 5% of the horizontal distance: at dist 12, dy grows by 0.6. The shot
        // leaves at speed 1.35 with spread 1.0.
        projectile.method_7485(dx, dy + dist * 0.05, dz, speed, divergence);

        this.method_6104(class_1268.field_5808);
        this.method_37908().method_8649(projectile);
        this.method_37908().method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
                class_3417.field_14657, class_3419.field_15251, 0.9F, 1.8F);
    }

    @Override
    public void method_7105(class_1309 target, float pullProgress) {
        if (MobScalingManager.calculateMobLevel(this) < 10) return;

        this.spitProjectile(target);
    }

    @Override
    public boolean method_5643(class_1282 source, float amount) {
        boolean damaged = super.method_5643(source, amount);
        // Extra behavior runs only after real damage and when method_8608() is false. A SHADOW
        // spider then teleports on 30% of hits, when method_43057 comes out below 0.30.
        if (!damaged || this.method_37908().method_8608()) return damaged;

        SpiderVariant variant = this.getSpiderVariant();

        if (variant == SpiderVariant.SHADOW && this.field_5974.method_43057() < 0.30F) {
            this.teleportRandomly();
        }

        return damaged;
    }

    private void teleportRandomly() {
        if (this.method_37908().method_8608()) return;

        // Makes up to 16 tries. Each picks x and z within 5 of the current spot, and y 2 below to
        // 2 above, kept one block inside the method_31607/method_31600 bounds. The first spot
        // method_6082 accepts plays a sound at the position read after the move and ends the loop.
        // If all 16 fail, nothing changes.
        for (int i = 0; i < 16; i++) {
            double x = this.method_23317() + (this.field_5974.method_43058() - 0.5) * 10.0;
            double y = class_3532.method_15350(this.method_23318() + (this.field_5974.method_43048(5) - 2),
                    (double) this.method_37908().method_31607() + 1,
                    (double) this.method_37908().method_31600() - 1);
            double z = this.method_23321() + (this.field_5974.method_43058() - 0.5) * 10.0;

            if (this.method_6082(x, y, z, true)) {
                this.method_37908().method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
                        class_3417.field_14879, class_3419.field_15251, 1.0F, 1.0F);
                break;
            }
        }
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(new AnimationController<>(this, "locomotion", 5, state -> {
            // Gives way to the death controller, which plays under the same dead or zero-health
            // condition.
            if (this.method_29504() || this.method_6032() <= 0) return PlayState.STOP;

            String prefix = getAnimationPrefix();
            // Walks when GeckoLib reports movement, when field_42108.method_48566() exceeds 0.015,
            // or when method_37268 of the velocity exceeds 0.0004; otherwise it idles.
            if (state.isMoving() || this.field_42108.method_48566() > 0.015F || this.method_18798().method_37268() > 0.0004) {
                return state.setAndContinue(RawAnimation.begin().thenLoop(prefix + ".walk"));
            }
            return state.setAndContinue(RawAnimation.begin().thenLoop(prefix + ".idle"));
        }));

        controllers.add(new AnimationController<>(this, "combat", 2, state -> {
            // While field_6252 is set, VENOMFANG plays attack_pincer, VOLCANIC plays attack_bite,
            // and the others play attack, each once. Once it clears, the reset makes the next
            // attack start its clip from the beginning.
            if (this.field_6252) {
                String prefix = getAnimationPrefix();
                if (getSpiderVariant() == SpiderVariant.VENOMFANG) {
                    return state.setAndContinue(RawAnimation.begin().thenPlay(prefix + ".attack_pincer"));
                }
                if (getSpiderVariant() == SpiderVariant.VOLCANIC) {
                    return state.setAndContinue(RawAnimation.begin().thenPlay(prefix + ".attack_bite"));
                }
                return state.setAndContinue(RawAnimation.begin().thenPlay(prefix + ".attack"));
            }
            state.getController().forceAnimationReset();
            return PlayState.STOP;
        }));

        controllers.add(new AnimationController<>(this, "death", 0, state -> {
            // Plays the death clip once and holds the last frame, with no transition time.
            if (!this.method_29504() && !(this.method_6032() <= 0.0F)) return PlayState.STOP;

            String prefix = getAnimationPrefix();
            return state.setAndContinue(RawAnimation.begin().thenPlayAndHold(prefix + ".death"));
        }));
    }

    /**
     * Gives a prefix such as "animation.spider_volcanic", which gets ".walk", ".idle", ".death"
     * and so on appended. SHADOW maps to spider_voidlurker, matching its textureName, and null
     * falls back to tangleweb.
     */
    public String getAnimationPrefix() {
        SpiderVariant v = getSpiderVariant();
        if (v == null) return "animation.spider_tangleweb";
        return switch (v) {
            case TANGLEWEB -> "animation.spider_tangleweb";
            case VENOMFANG -> "animation.spider_venomfang";
            case FROSTBITE -> "animation.spider_frostbite";
            case VOLCANIC -> "animation.spider_volcanic";
            case SHADOW -> "animation.spider_voidlurker";
        };
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
}
