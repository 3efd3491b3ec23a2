/*
 * A GeckoLib-animated mob whose size, stats, per-tick effects, hit effects and animation names all
 * follow a ZombieVariant, kept as a byte in the synced tracker. setZombieVariant is the full
 * switch: it writes the id, resets four attributes and health, and re-sizes the mob. Loading
 * writes only the tracker. On spawn without a saved Variant, a random variant is picked. LEAPING
 * is shared with GhoulLeapLungeGoal, which sets it for the jump and calls executeGroundSlam on
 * landing. method_6121 and the combat animation both read it.
 */
package net.dalsavik.cosmicrpg.mob.archetype.zombie;

import java.util.List;

import net.minecraft.class_1266;
import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1315;
import net.minecraft.class_1347;
import net.minecraft.class_1361;
import net.minecraft.class_1376;
import net.minecraft.class_1394;
import net.minecraft.class_1396;
import net.minecraft.class_1399;
import net.minecraft.class_1400;
import net.minecraft.class_1408;
import net.minecraft.class_1410;
import net.minecraft.class_1439;
import net.minecraft.class_1588;
import net.minecraft.class_1642;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_2487;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3730;
import net.minecraft.class_3988;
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

public class RpgGhoulEntity extends class_1642 implements GeoEntity {
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    /**
     * Four synced keys: VARIANT holds ZombieVariant.id, CLIMBING uses only bit 1 of its byte, and
     * ENRAGED and LEAPING are flags. method_5693 gives each key its default.
     */
    private static final class_2940<Byte> VARIANT = class_2945.method_12791(RpgGhoulEntity.class, class_2943.field_13319);
    private static final class_2940<Byte> CLIMBING = class_2945.method_12791(RpgGhoulEntity.class, class_2943.field_13319);
    private static final class_2940<Boolean> ENRAGED = class_2945.method_12791(RpgGhoulEntity.class, class_2943.field_13323);
    private static final class_2940<Boolean> LEAPING = class_2945.method_12791(RpgGhoulEntity.class, class_2943.field_13323);

    public RpgGhoulEntity(class_1299<? extends RpgGhoulEntity> entityType, class_1937 world) {
        super(entityType, world);
    }

    public static class_5132.class_5133 createGhoulAttributes() {
        // The first four values are overwritten by updateVariantAttributes when a variant is set.
        // That happens on every spawn without a saved Variant, so for those ghouls they act only
        // as placeholders. The last two keep these values.
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, 28.0)
                .method_26868(class_5134.field_23719, 0.28)
                .method_26868(class_5134.field_23721, 6.0)
                .method_26868(class_5134.field_23724, 4.0)
                .method_26868(class_5134.field_23717, 16.0)
                .method_26868(class_5134.field_23727, 0.0);
    }

    @Override
    protected class_1408 method_5965(class_1937 world) {
        return new class_1410(this, world);
    }

    @Override
    protected void method_5693() {
        super.method_5693();
        this.field_6011.method_12784(VARIANT, (byte) 0);
        this.field_6011.method_12784(CLIMBING, (byte) 0);
        this.field_6011.method_12784(ENRAGED, false);
        this.field_6011.method_12784(LEAPING, false);
    }

    public ZombieVariant getZombieVariant() {
        // Out-of-range bytes, negatives included, fall back to PLAGUE_GHOUL in byId, so this never
        // returns null.
        byte id = this.field_6011.method_12789(VARIANT);
        return ZombieVariant.byId(id);
    }

    public void setZombieVariant(ZombieVariant variant) {
        // Null is ignored. The tracker is written before method_18382 so that method_18377 reads
        // the new variant when re-sizing. updateVariantAttributes also refills method_6033 to the
        // new maximum.
        if (variant != null) {
            this.field_6011.method_12778(VARIANT, (byte) variant.id);
            updateVariantAttributes(variant);
            this.method_18382();
        }
    }

    @Override
    public void method_5674(class_2940<?> data) {
        super.method_5674(data);
        // Re-sizes whenever this hook reports VARIANT, not only when the change comes through
        // setZombieVariant.
        if (VARIANT.equals(data)) {
            this.method_18382();
        }
    }

    @Override
    public class_4048 method_18377(class_4050 pose) {
        // The pose is ignored and size depends only on the variant. PLAGUE_GHOUL, CRYPT_STALKER
        // and FROST_REVENANT share 0.6 by 1.44.
        ZombieVariant variant = getZombieVariant();
        if (variant == ZombieVariant.BLOODFORGED_BERSERKER) {
            return class_4048.method_18384(0.9F, 2.15F);
        }
        if (variant == ZombieVariant.ABYSSAL_JUGGERNAUT) {
            return class_4048.method_18384(0.95F, 2.25F);
        }
        return class_4048.method_18384(0.6F, 1.44F);
    }

    private void updateVariantAttributes(ZombieVariant variant) {
        // Each attribute is null-checked on its own, so a missing one is skipped while the others
        // still update. When the first one exists, method_6033 is refilled to the variant's
        // maxHealth, for example 48 for ABYSSAL_JUGGERNAUT.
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

    public boolean isEnraged() { return this.field_6011.method_12789(ENRAGED); }
    public void setEnraged(boolean enraged) { this.field_6011.method_12778(ENRAGED, enraged); }
    public boolean isLeaping() { return this.field_6011.method_12789(LEAPING); }
    public void setLeaping(boolean leaping) { this.field_6011.method_12778(LEAPING, leaping); }

    public boolean isClimbingWall() {
        return (this.field_6011.method_12789(CLIMBING) & 1) != 0;
    }

    public void setClimbingWall(boolean climbing) {
        // Read-modify-write keeps the other seven bits of the byte unchanged.
        byte b = this.field_6011.method_12789(CLIMBING);
        if (climbing) b |= 1;
        else b &= ~1;
        this.field_6011.method_12778(CLIMBING, b);
    }

    @Override
    public boolean method_6101() {
        return isClimbingWall();
    }

    @Override
    public void method_5773() {
        super.method_5773();
        // Climb while pressed against a wall, like a spider
        if (!this.method_37908().method_8608()) {
            // Copied from field_5976 on every call where method_8608 is false, so the flag drops
            // as soon as field_5976 does. method_6101 reads it back.
            this.setClimbingWall(this.field_5976);
        }
    }

    @Override
    public void method_5958() {
        super.method_5958();

        ZombieVariant variant = getZombieVariant();
        if (variant == ZombieVariant.BLOODFORGED_BERSERKER) {
            // The threshold is half of method_6063, for example 16 for a 32-max
            // BLOODFORGED_BERSERKER. The sound plays only when ENRAGED flips from false to true.
            // The two 40-tick effects are reapplied on every call below the threshold, so they
            // lapse about 40 ticks after method_6032 returns to half or more.
            if (this.method_6032() < this.method_6063() * 0.5F) {
                if (!isEnraged()) {
                    setEnraged(true);
                    this.method_37908().method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
                            class_3417.field_15168, class_3419.field_15251, 1.0F, 1.6F);
                }
                this.method_6092(new class_1293(class_1294.field_5904, 40, 1, false, false, false));
                this.method_6092(new class_1293(class_1294.field_5910, 40, 1, false, false, false));
            } else {
                setEnraged(false);
            }
        }

        // Pulses once every 20 values of field_6012. Each 40-tick effect lasts longer than that
        // gap, so targets that stay inside keep it.
        if (variant == ZombieVariant.FROST_REVENANT && this.field_6012 % 20 == 0) {
            class_238 auraBox = this.method_5829().method_1009(6.0, 3.0, 6.0);
            // Excludes this ghoul, any class_1588 instance, and entities failing method_5805.
            List<class_1309> targets = this.method_37908().method_8390(class_1309.class, auraBox,
                    e -> e != this && !(e instanceof class_1588) && e.method_5805());

            for (class_1309 target : targets) {
                target.method_6092(new class_1293(class_1294.field_5909, 40, 0, false, true, true));
                // Adds 60 but caps at method_32312 plus 40. With method_32312 at 140, 100 becomes
                // 160 and 170 becomes 180.
                target.method_32317(Math.min(target.method_32315() + 60, target.method_32312() + 40));
            }
        }
    }

    public void executeGroundSlam() {
        // Does nothing where method_8608 is true. GhoulLeapLungeGoal calls it when an
        // ABYSSAL_JUGGERNAUT lands.
        if (this.method_37908().method_8608()) return;

        this.method_37908().method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
                class_3417.field_15152, class_3419.field_15251, 0.9F, 0.7F);
        this.method_37908().method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
                class_3417.field_14670, class_3419.field_15251, 1.0F, 0.8F);

        // Uses the same victim filter as the frost aura, in a box grown by 4.5, 2 and 4.5. Each
        // victim takes 8 from a source built from this ghoul, gets an upward 0.45 push, and has
        // field_6037 set.
        class_238 slamBox = this.method_5829().method_1009(4.5, 2.0, 4.5);
        List<class_1309> targets = this.method_37908().method_8390(class_1309.class, slamBox,
                e -> e != this && !(e instanceof class_1588) && e.method_5805());

        for (class_1309 target : targets) {
            target.method_5643(this.method_48923().method_48812(this), 8.0F);
            target.method_5762(0.0, 0.45, 0.0);
            target.field_6037 = true;
        }
    }

    @Override
    public boolean method_6121(class_1297 target) {
        boolean attacked = super.method_6121(target);
        // The extras apply only when super reports a landed hit on a class_1309.
        if (attacked && target instanceof class_1309 living) {
            ZombieVariant variant = getZombieVariant();
            switch (variant) {
                case PLAGUE_GHOUL -> {
                    living.method_6092(new class_1293(class_1294.field_5899, 100, 0, false, true, true));
                    living.method_6092(new class_1293(class_1294.field_5916, 80, 0, false, true, true));
                }
                case FROST_REVENANT -> {
                    living.method_6092(new class_1293(class_1294.field_5909, 80, 1, false, true, true));
                    // The same capped increase as the aura, here adding 80 up to method_32312 plus
                    // 60.
                    living.method_32317(Math.min(living.method_32315() + 80, living.method_32312() + 60));
                }
                case CRYPT_STALKER -> {
                    // Applies only while LEAPING. field_6008 is zeroed first, then a second
                    // method_5643 call deals the variant's attackDamage, 6.0, on top of the normal
                    // hit.
                    if (this.isLeaping()) {
                        living.field_6008 = 0;
                        living.method_5643(this.method_48923().method_48812(this), (float) variant.attackDamage);
                    }
                }
                case ABYSSAL_JUGGERNAUT -> {
                    target.method_5762(0.0, 0.2, 0.0);
                    target.field_6037 = true;
                }
                default -> {
                }
            }
        }
        return attacked;
    }

    @Override
    public void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        // Only Variant and Enraged are stored, so CLIMBING and LEAPING start from their
        // method_5693 defaults after loading.
        nbt.method_10567("Variant", this.field_6011.method_12789(VARIANT));
        nbt.method_10556("Enraged", this.field_6011.method_12789(ENRAGED));
    }

    @Override
    public void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        if (nbt.method_10545("Variant")) {
            // Loading writes the tracker directly instead of calling setZombieVariant, so saved health
            // is not reset to the variant maximum. Unknown ids read as PLAGUE_GHOUL through byId.
            this.field_6011.method_12778(VARIANT, nbt.method_10571("Variant"));
        }
        if (nbt.method_10545("Enraged")) {
            this.setEnraged(nbt.method_10577("Enraged"));
        }
    }

    @Override
    public class_1315 method_5943(class_5425 world, class_1266 difficulty, class_3730 spawnReason, @Nullable class_1315 entityData, @Nullable class_2487 entityNbt) {
        class_1315 data = super.method_5943(world, difficulty, spawnReason, entityData, entityNbt);
        // A spawn NBT carrying Variant is left alone here. Otherwise an index is drawn with
        // method_43048 over all five values and applied through setZombieVariant, which also sets
        // stats and full health.
        if (entityNbt == null || !entityNbt.method_10545("Variant")) {
            ZombieVariant[] variants = ZombieVariant.values();
            ZombieVariant randomVariant = variants[this.field_5974.method_43048(variants.length)];
            this.setZombieVariant(randomVariant);
        }
        return data;
    }

    @Override
    protected void method_5959() {
        this.field_6201.method_6277(1, new class_1347(this));
        this.field_6201.method_6277(2, new GhoulLeapLungeGoal(this, 1.25));
        this.field_6201.method_6277(3, new class_1396(this, 1.15, false));
        this.field_6201.method_6277(4, new class_1394(this, 1.0));
        this.field_6201.method_6277(5, new class_1361(this, class_1657.class, 8.0F));
        this.field_6201.method_6277(6, new class_1376(this));

        this.field_6185.method_6277(1, new class_1399(this, new Class[0]));
        this.field_6185.method_6277(2, new class_1400<>(this, class_1657.class, true));
        this.field_6185.method_6277(3, new class_1400<>(this, class_3988.class, false));
        this.field_6185.method_6277(4, new class_1400<>(this, class_1439.class, true));
    }

    @Override
    public boolean method_5747(float fallDistance, float damageMultiplier, class_1282 damageSource) {
        // Falls of 7 or less skip super entirely. Longer falls count 5 less, so 10 is passed on as
        // 5 and 7.5 as 2.5.
        if (fallDistance <= 7.0F) {
            return false;
        }
        return super.method_5747(fallDistance - 5.0F, damageMultiplier, damageSource);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(new AnimationController<>(this, "locomotion", 5, state -> {
            if (this.method_29504() || this.method_6032() <= 0.0F) return PlayState.STOP;

            String prefix = this.getAnimationPrefix();
            // Idle needs all three conditions: state not moving, field_42108.method_48566 at most
            // 0.015, and method_37268 of method_18798 at most 0.0004. Anything else loops walk.
            // Clip names are the prefix plus a suffix, such as
            // animation.ghoul_frost_revenant.walk.
            if (!state.isMoving() && !(this.field_42108.method_48566() > 0.015F) && !(this.method_18798().method_37268() > 0.0004)) {
                return state.setAndContinue(RawAnimation.begin().thenLoop(prefix + ".idle"));
            } else {
                return state.setAndContinue(RawAnimation.begin().thenLoop(prefix + ".walk"));
            }
        }));

        controllers.add(new AnimationController<>(this, "combat", 2, state -> {
            // Runs while field_6252 is set or LEAPING is on, so a leap also plays the attack clip.
            // Once both are off, the controller is reset so the next swing starts from the first
            // frame.
            if (!this.field_6252 && !this.isLeaping()) {
                state.getController().forceAnimationReset();
                return PlayState.STOP;
            }

            String prefix = this.getAnimationPrefix();

            if (this.getZombieVariant() == ZombieVariant.ABYSSAL_JUGGERNAUT) {
                return state.setAndContinue(RawAnimation.begin().thenPlay(prefix + ".hammer_smash"));
            }
            if (this.getZombieVariant() == ZombieVariant.BLOODFORGED_BERSERKER) {
                return state.setAndContinue(RawAnimation.begin().thenPlay(prefix + ".attack_frenzy"));
            }
            return state.setAndContinue(RawAnimation.begin().thenPlay(prefix + ".attack"));
        }));

        controllers.add(new AnimationController<>(this, "death", 0, state -> {
            // The inverse of the locomotion stop check. It plays the death clip once and holds the
            // last frame.
            if (!this.method_29504() && !(this.method_6032() <= 0.0F)) return PlayState.STOP;
            String prefix = this.getAnimationPrefix();
            return state.setAndContinue(RawAnimation.begin().thenPlayAndHold(prefix + ".death"));
        }));
    }

    public String getAnimationPrefix() {
        // PLAGUE_GHOUL gets the final default.
        ZombieVariant v = this.getZombieVariant();
        if (v == ZombieVariant.ABYSSAL_JUGGERNAUT) return "animation.zombie_abyssal_juggernaut";
        if (v == ZombieVariant.BLOODFORGED_BERSERKER) return "animation.zombie_bloodforged";
        if (v == ZombieVariant.CRYPT_STALKER) return "animation.ghoul_crypt_stalker";
        if (v == ZombieVariant.FROST_REVENANT) return "animation.ghoul_frost_revenant";
        return "animation.ghoul_plague";
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
}
