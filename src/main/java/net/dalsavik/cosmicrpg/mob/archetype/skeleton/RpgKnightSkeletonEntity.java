/*
 * Defines a skeleton mob with six variants from SkeletonVariant, each changing stats, hitbox,
 * equipment, combat effects and GeckoLib animation names. The variant is held in the VARIANT
 * tracked byte, so every method reads it through getSkeletonVariant. setSkeletonVariant is the one
 * path that also rewrites attributes and health. Blocking is a tracked flag set by
 * SkeletonShieldBlockGoal and read by method_6039, method_5643 and the combat animation. On spawn,
 * method_5943 settles the variant before method_5964 equips it.
 */
package net.dalsavik.cosmicrpg.mob.archetype.skeleton;

import net.dalsavik.core.effect.SpellStatusEffects;
import net.dalsavik.core.entity.MagicProjectileEntity;
import net.dalsavik.core.magic.MagicElement;
import net.minecraft.class_1266;
import net.minecraft.class_1268;
import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1315;
import net.minecraft.class_1347;
import net.minecraft.class_1361;
import net.minecraft.class_1366;
import net.minecraft.class_1376;
import net.minecraft.class_1394;
import net.minecraft.class_1399;
import net.minecraft.class_1400;
import net.minecraft.class_1439;
import net.minecraft.class_1588;
import net.minecraft.class_1613;
import net.minecraft.class_1657;
import net.minecraft.class_1743;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3730;
import net.minecraft.class_4048;
import net.minecraft.class_4050;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_5425;
import net.minecraft.class_5819;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class RpgKnightSkeletonEntity extends class_1613 implements GeoEntity {

    /**
     * GeckoLib animation state for this instance, returned by getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Variant id as a byte, registered with a default of 0 in method_5693 and decoded by
     * SkeletonVariant.byId.
     */
    private static final class_2940<Byte> VARIANT =
            class_2945.method_12791(RpgKnightSkeletonEntity.class, class_2943.field_13319);
    private static final class_2940<Boolean> IS_BLOCKING =
            class_2945.method_12791(RpgKnightSkeletonEntity.class, class_2943.field_13323);
    /**
     * Read and written only through isParrying and setParrying here, and not written to NBT.
     */
    private static final class_2940<Boolean> IS_PARRYING =
            class_2945.method_12791(RpgKnightSkeletonEntity.class, class_2943.field_13323);
    /**
     * Countdown for the LICH_KNIGHT projectile, lowered once per method_5958 call. It is not
     * saved, so a reloaded entity starts again at 100.
     */
    private int deathWaveCooldown = 100;

    public RpgKnightSkeletonEntity(class_1299<? extends RpgKnightSkeletonEntity> entityType, class_1937 world) {
        super(entityType, world);
    }

    /**
     * Base values for registration. setSkeletonVariant later overwrites four of them per variant,
     * while field_23718 (0.25) and field_23717 (16.0) keep these values for every variant.
     */
    public static class_5132.class_5133 createKnightAttributes() {
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, 32.0)
                .method_26868(class_5134.field_23719, 0.28)
                .method_26868(class_5134.field_23721, 6.0)
                .method_26868(class_5134.field_23724, 6.0)
                .method_26868(class_5134.field_23718, 0.25)
                .method_26868(class_5134.field_23717, 16.0);
    }

    @Override
    protected void method_5693() {
        // super runs first so the inherited tracked entries exist before these three are added.
        // The defaults decode as BONE_VANGUARD, not blocking and not parrying.
        super.method_5693();
        this.field_6011.method_12784(VARIANT, (byte) 0);
        this.field_6011.method_12784(IS_BLOCKING, false);
        this.field_6011.method_12784(IS_PARRYING, false);
    }

    public SkeletonVariant getSkeletonVariant() {
        // Signed byte, so any id outside 0..5, negatives included, decodes to BONE_VANGUARD.
        byte id = this.field_6011.method_12789(VARIANT);
        return SkeletonVariant.byId(id);
    }

    public void setSkeletonVariant(SkeletonVariant variant) {
        // A null variant is ignored, leaving the tracker, attributes and health unchanged.
        if (variant != null) {
            this.field_6011.method_12778(VARIANT, (byte) variant.id);
            // Resets health to the new variant's maximum, so calling this on a hurt mob fully
            // heals it.
            updateVariantAttributes(variant);
            // Recomputes the hitbox, because method_18377 depends on the variant.
            this.method_18382();
        }
    }

    @Override
    public void method_5674(class_2940<?> data) {
        super.method_5674(data);
        // Also runs when the tracker is written directly, as in method_5749, so the hitbox follows
        // variant changes that skip setSkeletonVariant.
        if (VARIANT.equals(data)) {
            this.method_18382();
        }
    }

    @Override
    public class_4048 method_18377(class_4050 pose) {
        SkeletonVariant variant = getSkeletonVariant();
        // The two heavy variants get 0.85 by 2.35. All other variants get 0.8 by 2.3. The pose
        // argument is not used.
        if (variant == SkeletonVariant.DREAD_EXECUTIONER || variant == SkeletonVariant.GRAVE_CLEAVER) {
            return class_4048.method_18384(0.85f, 2.35f);
        }
        return class_4048.method_18384(0.8f, 2.3f);
    }

    /**
     * Each attribute is null-checked before its base value is set. Health is set only when the
     * max-health attribute exists; for LICH_KNIGHT it becomes 45.0.
     */
    private void updateVariantAttributes(SkeletonVariant variant) {
        if (this.method_5996(class_5134.field_23716) != null) {
            this.method_5996(class_5134.field_23716).method_6192(variant.maxHealth);
            this.method_6033((float) variant.maxHealth);
        }
        if (this.method_5996(class_5134.field_23719) != null) {
            this.method_5996(class_5134.field_23719).method_6192(variant.movementSpeed);
        }
        if (this.method_5996(class_5134.field_23721) != null) {
            this.method_5996(class_5134.field_23721).method_6192(variant.attackDamage);
        }
        if (this.method_5996(class_5134.field_23724) != null) {
            this.method_5996(class_5134.field_23724).method_6192(variant.armor);
        }
    }

    @Override
    public boolean method_6039() {
        return this.field_6011.method_12789(IS_BLOCKING);
    }

    public void setBlocking(boolean blocking) {
        this.field_6011.method_12778(IS_BLOCKING, blocking);
    }

    public boolean isParrying() {
        return this.field_6011.method_12789(IS_PARRYING);
    }

    public void setParrying(boolean parrying) {
        this.field_6011.method_12778(IS_PARRYING, parrying);
    }

    @Override
    public void method_5958() {
        super.method_5958();

        // Runs only when method_8608 is false and the mob is a LICH_KNIGHT. Other variants never
        // touch the cooldown.
        if (!this.method_37908().method_8608() && getSkeletonVariant() == SkeletonVariant.LICH_KNIGHT) {
            // The counter keeps falling below zero while no shot is possible, so a shot fires on
            // the first call where all the conditions hold again.
            if (--deathWaveCooldown <= 0) {
                class_1309 target = this.method_5968();
                if (target != null && target.method_5805()) {
                    double distSq = this.method_5858(target);
                    // Squared distances from 25 to 324 mean 5 to 18 blocks. A target 4 blocks away
                    // (16) or 20 blocks away (400) is skipped.
                    if (distSq >= 25.0 && distSq <= 324.0) {
                        if (this.method_5985().method_6369(target)) {
                            launchDeathWave(target);
                            // The counter is reset only after a shot, so shots are at least 140
                            // calls apart.
                            deathWaveCooldown = 140;
                        }
                    }
                }
            }
        }
    }

    private void launchDeathWave(class_1309 target) {
        if (this.method_37908().method_8608() || target == null) return;

        this.method_6104(class_1268.field_5808);

        // VOID projectile carrying 7.5. Its starting position comes from the MagicProjectileEntity
        // constructor, which is why dy is measured from wave rather than from this mob.
        MagicProjectileEntity wave = new MagicProjectileEntity(this.method_37908(), this, MagicElement.VOID, 7.5f);

        double dx = target.method_23317() - this.method_23317();
        // Aims at half the target's height: method_23323(0.5) on the target minus the projectile's
        // own y.
        double dy = target.method_23323(0.5) - wave.method_23318();
        double dz = target.method_23321() - this.method_23321();

        // The raw, unnormalised offset is passed as the direction, with 1.35 and 0.5 as the two
        // trailing arguments.
        wave.method_7485(dx, dy, dz, 1.35f, 0.5f);
        this.method_37908().method_8649(wave);

        this.method_37908().method_43128(
                null, this.method_23317(), this.method_23318(), this.method_23321(),
                class_3417.field_14588, class_3419.field_15251, 0.9f, 1.4f
        );
    }

    @Override
    public boolean method_5643(class_1282 source, float amount) {
        // Every variant defence runs only when method_8608 is false. Otherwise the damage goes to
        // super unchanged.
        if (!this.method_37908().method_8608()) {
            SkeletonVariant variant = getSkeletonVariant();

            // Only a hit whose method_5529 is a class_1309 can trigger the dodge. Such hits are
            // cancelled 35% of the time, whenever method_43057 returns below 0.35.
            if (variant == SkeletonVariant.PHANTOM_DUELIST && source.method_5529() instanceof class_1309 attacker) {
                if (this.field_5974.method_43057() < 0.35f) {
                    this.method_37908().method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(), class_3417.field_15150, class_3419.field_15251, 1.0f, 1.8f);
                    this.method_37908().method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(), class_3417.field_14879, class_3419.field_15251, 0.8f, 1.5f);

                    // Lands 1.5 units behind the attacker along its method_5720 vector in x and z,
                    // at the attacker's y. Example: an attacker at x=10 with vector x=1 puts the
                    // duelist at x=8.5.
                    double behindX = attacker.method_23317() - (attacker.method_5720().field_1352 * 1.5);
                    double behindZ = attacker.method_23321() - (attacker.method_5720().field_1350 * 1.5);
                    this.method_6082(behindX, attacker.method_23318(), behindZ, true);

                    // Returning false skips super entirely, so the hit deals no damage and the
                    // blocking check below never runs.
                    return false;
                }
            }

            // Blocking only affects hits with a non-null method_5529. A source without one passes
            // through at the full amount.
            if (this.method_6039() && source.method_5529() != null) {
                // An axe breaks the block; anything else is halved
                if (source.method_5529() instanceof class_1309 attacker
                        && attacker.method_6047().method_7909() instanceof class_1743) {
                    // Breaking the block leaves amount unchanged, so the hit lands in full.
                    this.setBlocking(false);
                    this.method_37908().method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(), class_3417.field_15239, class_3419.field_15251, 1.0f, 0.8f);
                } else {
                    // Example: a blocked 8.0 hit reaches super as 4.0.
                    amount *= 0.5f;
                    this.method_37908().method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(), class_3417.field_15150, class_3419.field_15251, 1.0f, 1.0f);
                }
            }
        }
        return super.method_5643(source, amount);
    }

    @Override
    public boolean method_6121(class_1297 target) {
        // Extra effects apply only when super reports a hit and the target is a class_1309. The
        // value returned is always super's result.
        boolean attacked = super.method_6121(target);
        if (attacked && target instanceof class_1309 living) {
            SkeletonVariant variant = getSkeletonVariant();

            // BONE_VANGUARD, PHANTOM_DUELIST and BONE_SNIPER have no case here, so their hits
            // carry no extra effect.
            switch (variant) {
                case GRAVE_CLEAVER -> {
                    // field_6008 is zeroed right before the second method_5643 call. That call
                    // deals a flat 3.5 on top of the normal hit.
                    living.field_6008 = 0;
                    living.method_5643(this.method_48923().method_48831(), 3.5f);
                    // Only a player whose method_6039 is true gets method_7284(true).
                    if (living instanceof class_1657 player && player.method_6039()) {
                        player.method_7284(true);
                    }
                    this.method_37908().method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(), class_3417.field_29541, class_3419.field_15251, 1.0f, 1.0f);
                }
                case DREAD_EXECUTIONER -> {
                    // Stun for 35 ticks, plus field_5909 for 40 ticks at amplifier 2.
                    SpellStatusEffects.applyStun(living, 35, 0);
                    living.method_6092(new class_1293(class_1294.field_5909, 40, 2, false, true, true));
                    this.method_37908().method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(), class_3417.field_14670, class_3419.field_15251, 1.0f, 0.8f);
                }
                case LICH_KNIGHT -> {
                    // 80 ticks of field_5920 on the target, and the knight regains 2.5 health
                    // through method_6025.
                    living.method_6092(new class_1293(class_1294.field_5920, 80, 0, false, true, true));
                    this.method_6025(2.5f);
                }
            }
        }
        return attacked;
    }

    @Override
    protected void method_5964(class_5819 random, class_1266 localDifficulty) {
        // Both hands always come from the variant's items. Other slots are set only for variants
        // named in the switch. BONE_SNIPER has no case, so it gets only its hand items.
        SkeletonVariant variant = getSkeletonVariant();

        this.method_5673(class_1304.field_6173, new class_1799(variant.mainHandItem));
        this.method_5673(class_1304.field_6171, new class_1799(variant.offHandItem));

        switch (variant) {
            case GRAVE_CLEAVER -> this.method_5673(class_1304.field_6174, new class_1799(class_1802.field_8873));
            case DREAD_EXECUTIONER -> {
                this.method_5673(class_1304.field_6169, new class_1799(class_1802.field_8743));
                this.method_5673(class_1304.field_6174, new class_1799(class_1802.field_8873));
            }
            case LICH_KNIGHT -> {
                this.method_5673(class_1304.field_6169, new class_1799(class_1802.field_8805));
                this.method_5673(class_1304.field_6174, new class_1799(class_1802.field_8058));
            }
            case BONE_VANGUARD -> {
                this.method_5673(class_1304.field_6169, new class_1799(class_1802.field_8743));
                this.method_5673(class_1304.field_6174, new class_1799(class_1802.field_8523));
            }
            // Sets only field_6166, leaving field_6169 and field_6174 as method_5943 left them.
            case PHANTOM_DUELIST -> this.method_5673(class_1304.field_6166, new class_1799(class_1802.field_8313));
        }
    }

    @Override
    public void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        // The raw byte is saved. IS_PARRYING and deathWaveCooldown are not written, so they fall
        // back to their defaults after a load.
        nbt.method_10567("Variant", this.field_6011.method_12789(VARIANT));
        nbt.method_10556("IsBlocking", this.field_6011.method_12789(IS_BLOCKING));
    }

    @Override
    public void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        if (nbt.method_10545("Variant")) {
            // Loading writes the tracker directly instead of calling setSkeletonVariant, so saved health
            // is not reset to the variant maximum. An unknown id reads as BONE_VANGUARD.
            this.field_6011.method_12778(VARIANT, nbt.method_10571("Variant"));
        }
        if (nbt.method_10545("IsBlocking")) {
            // Restored directly, with no link to the shield goal, which clears the flag only from
            // its own method_6270.
            this.setBlocking(nbt.method_10577("IsBlocking"));
        }
    }

    @Override
    public class_1315 method_5943(class_5425 world, class_1266 difficulty, class_3730 spawnReason, @Nullable class_1315 entityData, @Nullable class_2487 entityNbt) {
        class_1315 data = super.method_5943(world, difficulty, spawnReason, entityData, entityNbt);

        // Spawn NBT that contains Variant keeps the tracker value and skips setSkeletonVariant, so
        // attributes and health are not reset here. Otherwise each of the six variants is equally
        // likely, since method_43048(6) returns 0 to 5.
        if (entityNbt == null || !entityNbt.method_10545("Variant")) {
            SkeletonVariant[] variants = SkeletonVariant.values();
            SkeletonVariant randomVariant = variants[this.field_5974.method_43048(variants.length)];
            this.setSkeletonVariant(randomVariant);
        }

        // Clearing these two slots first means variants that set neither, such as BONE_SNIPER,
        // spawn with them empty.
        this.method_5673(class_1304.field_6169, class_1799.field_8037);
        this.method_5673(class_1304.field_6174, class_1799.field_8037);
        // Runs after the variant is settled, so the equipment matches it.
        this.method_5964(this.field_5974, difficulty);
        return data;
    }

    @Override
    protected void method_5959() {
        // super is not called, so only these goals exist. Lower numbers take priority, which puts
        // the shield goal ahead of the class_1366 goal.
        this.field_6201.method_6277(1, new class_1347(this));
        this.field_6201.method_6277(2, new SkeletonShieldBlockGoal(this));
        this.field_6201.method_6277(3, new class_1366(this, 1.2D, false));
        this.field_6201.method_6277(4, new class_1394(this, 1.0D));
        this.field_6201.method_6277(5, new class_1361(this, class_1657.class, 8.0F));
        this.field_6201.method_6277(6, new class_1376(this));

        // The class_1399 goal comes first, then players, then class_1439 mobs.
        this.field_6185.method_6277(1, new class_1399(this));
        this.field_6185.method_6277(2, new class_1400<>(this, class_1657.class, true));
        this.field_6185.method_6277(3, new class_1400<>(this, class_1439.class, true));
    }

    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Locomotion blends over 5 ticks. It stops once method_29504 is true or health reaches 0,
        // which leaves the death controller to play.
        controllers.add(new AnimationController<>(this, "locomotion", 5, state -> {
            if (this.method_29504() || this.method_6032() <= 0.0F) {
                return PlayState.STOP;
            }
            String prefix = getAnimationPrefix();
            // Movement is detected three ways, so small moves still animate. 0.0004 as a squared
            // length means a speed above 0.02.
            if (state.isMoving() || this.field_42108.method_48566() > 0.015F || this.method_18798().method_37268() > 0.0004) {
                // method_5624 chooses run over walk, and both clips loop.
                if (this.method_5624()) {
                    return state.setAndContinue(RawAnimation.begin().thenLoop(prefix + ".run"));
                }
                return state.setAndContinue(RawAnimation.begin().thenLoop(prefix + ".walk"));
            }
            return state.setAndContinue(RawAnimation.begin().thenLoop(prefix + ".idle"));
        }));

        controllers.add(new AnimationController<>(this, "combat", 2, state -> {
            // While field_6252 is true, plays a one-shot attack chosen by variant. Only
            // BONE_VANGUARD reaches the last branch, where blocking turns the thrust into a shield
            // bash.
            if (this.field_6252) {
                String prefix = getAnimationPrefix();
                SkeletonVariant v = getSkeletonVariant();

                if (v == SkeletonVariant.DREAD_EXECUTIONER || v == SkeletonVariant.GRAVE_CLEAVER) {
                    return state.setAndContinue(RawAnimation.begin().thenPlay(prefix + ".attack_cleave"));
                } else if (v == SkeletonVariant.PHANTOM_DUELIST) {
                    return state.setAndContinue(RawAnimation.begin().thenPlay(prefix + ".attack_flurry"));
                } else if (v == SkeletonVariant.BONE_SNIPER || v == SkeletonVariant.LICH_KNIGHT) {
                    return state.setAndContinue(RawAnimation.begin().thenPlay(prefix + ".attack_snipe_draw"));
                } else {
                    if (this.method_6039()) {
                        return state.setAndContinue(RawAnimation.begin().thenPlay(prefix + ".shield_bash"));
                    }
                    return state.setAndContinue(RawAnimation.begin().thenPlay(prefix + ".attack_thrust"));
                }
            }

            // Resetting while not attacking makes the next attack start its clip from the
            // beginning.
            state.getController().forceAnimationReset();
            return PlayState.STOP;
        }));

        controllers.add(new AnimationController<>(this, "death", 0, state -> {
            // Stops until death. Then the clip plays once and holds its last frame, with no blend
            // time.
            if (!this.method_29504() && this.method_6032() > 0.0F) {
                return PlayState.STOP;
            }
            String prefix = getAnimationPrefix();
            return state.setAndContinue(RawAnimation.begin().thenPlayAndHold(prefix + ".death"));
        }));
    }

    /**
     * LICH_KNIGHT reuses the bone_sniper animation set, and BONE_VANGUARD takes the final return.
     * Only four animation sets are named in all.
     */
    public String getAnimationPrefix() {
        SkeletonVariant v = getSkeletonVariant();
        if (v == SkeletonVariant.DREAD_EXECUTIONER) return "animation.skeleton_dread_executioner";
        if (v == SkeletonVariant.GRAVE_CLEAVER) return "animation.skeleton_grave_cleaver";
        if (v == SkeletonVariant.PHANTOM_DUELIST) return "animation.skeleton_phantom_duelist";
        if (v == SkeletonVariant.BONE_SNIPER || v == SkeletonVariant.LICH_KNIGHT) return "animation.skeleton_bone_sniper";
        return "animation.skeleton_bone_vanguard";
    }

    /**
     * Empty body, so a call to method_6997 does nothing for this entity.
     */
    @Override
    public void method_6997() {
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
}
